package com.garrilix.common.event

/** The user came back from answering. */
class AnswerBackEvent
