/*
 * Carries a single integer, adEvent, fixed when the event is built.
 */
package com.garrilix.common.event

class SeeVideoEvent(val adEvent: Int)
