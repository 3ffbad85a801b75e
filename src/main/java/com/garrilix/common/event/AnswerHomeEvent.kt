/*
 * Carries a single integer type code that cannot change after construction.
 */
package com.garrilix.common.event

class AnswerHomeEvent(val type: Int)
