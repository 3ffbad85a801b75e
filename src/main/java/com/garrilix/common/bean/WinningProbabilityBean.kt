package com.garrilix.common.bean

class WinningProbabilityBean
