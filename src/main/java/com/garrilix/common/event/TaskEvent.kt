/*
 * Carries two integers, a type code and a state, neither of which can change.
 */
package com.garrilix.common.event

class TaskEvent(val type: Int, val state: Int)
