package com.garrilix.common.bean

class UserSignResultBean
