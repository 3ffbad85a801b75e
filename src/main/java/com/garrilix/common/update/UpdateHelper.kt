package com.garrilix.common.update

/** The app update check; the home screen only keeps a slot for it. */
class UpdateHelper
