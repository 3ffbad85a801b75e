/*
 * Carries two integers, a type code and a task type, neither of which can change.
 */
package com.garrilix.common.event

class TaskContinueEvent(val type: Int, val taskType: Int)
