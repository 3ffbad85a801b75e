/*
 * Declares no members, so an instance carries no values.
 */
package com.garrilix.common.bean

class UserProfileBean
