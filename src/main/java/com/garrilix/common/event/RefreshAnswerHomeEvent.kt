/*
 * Carries a nullable Boolean, so receivers must handle true, false and null.
 */
package com.garrilix.common.event

class RefreshAnswerHomeEvent(val value: Boolean?)
