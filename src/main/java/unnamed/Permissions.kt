package unnamed

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import android.provider.Settings
import androidx.core.content.ContextCompat
import java.util.TimeZone

/** Whether the calendar may be written, and the app's reminder events in it (found by title). */
object CalendarUtils {
    @JvmStatic
    fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /** No permission, or no calendar account to write to. */
    @JvmStatic
    fun isCalendarUnavailable(context: Context) = !hasPermission(context) || calendarId(context) < 0

    private fun calendarId(context: Context): Long =
        context.contentResolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)?.use { if (it.moveToFirst()) it.getLong(0) else -1L } ?: -1L

    private fun count(context: Context, where: String, args: Array<String>): Int =
        context.contentResolver.query(Events.CONTENT_URI, arrayOf(Events._ID), where, args, null)?.use { it.count } ?: 0

    /** An event with this title is in the calendar. */
    @JvmStatic
    fun checkCalendarEvent(context: Context, title: String) = count(context, Events.TITLE + "=?", arrayOf(title)) > 0

    /** An event with this title and description is in the calendar. */
    @JvmStatic
    fun matchCalendarEvent(context: Context, title: String, description: String) =
        count(context, Events.TITLE + "=? AND " + Events.DESCRIPTION + "=?", arrayOf(title, description)) > 0

    @JvmStatic
    fun deleteCalendarEvent(context: Context, title: String) {
        context.contentResolver.delete(Events.CONTENT_URI, Events.TITLE + "=?", arrayOf(title))
    }

    /** A ten-minute event at [start] with an alert [minutesBefore] it. */
    @JvmStatic
    fun addCalendarEvent(context: Context, title: String, description: String, start: Long, minutesBefore: Int) {
        val id = calendarId(context)
        if (id < 0) return
        val event = context.contentResolver.insert(Events.CONTENT_URI, ContentValues().apply {
            put(Events.CALENDAR_ID, id)
            put(Events.TITLE, title)
            put(Events.DESCRIPTION, description)
            put(Events.DTSTART, start)
            put(Events.DTEND, start + 10 * 60 * 1000)
            put(Events.HAS_ALARM, 1)
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }) ?: return
        context.contentResolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
            put(Reminders.EVENT_ID, ContentUris.parseId(event))
            put(Reminders.MINUTES, minutesBefore)
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        })
    }
}

/** Sends the user to the app's settings page to grant a refused permission. */
object PermissionGuide {
    @JvmStatic
    fun show(activity: Context) {
        ToastUtil.show("请在设置中开启权限")
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Whether the phone-state permission the message auth needs is held. */
object PermissionChecker {
    @JvmStatic
    fun check(activity: Activity): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
}
