/*
 * Carries one Boolean flag, isShow, fixed when the event is built.
 */
package com.garrilix.common.event

class GuideEvent(val isShow: Boolean)
