/*
 * Carries an integer task type and a task id string that is never null.
 */
package com.garrilix.common.event

class TaskDoneEvent(val taskType: Int, val taskId: String)
