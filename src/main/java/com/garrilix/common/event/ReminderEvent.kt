package com.garrilix.common.event

/** The sign-in reminder was added to (true) or removed from (false) the calendar. */
class ReminderEvent(val isSuccess: Boolean)
