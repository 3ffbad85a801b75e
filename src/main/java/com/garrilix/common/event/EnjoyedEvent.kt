/*
 * Carries a single integer eventType that cannot change after construction.
 */
package com.garrilix.common.event

class EnjoyedEvent(val eventType: Int)
