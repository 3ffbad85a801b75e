/*
 * Serves content URIs from an in-memory SQLite database that holds one calendar row with id 1 and
 * empty events and reminders tables. The last path segment of each URI names the table, so
 * queries, inserts and deletes go straight to that table.
 */
package testsupport

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/** The device's calendar provider (Robolectric has none): one calendar account, its events and reminders, in memory. */
class DeviceCalendar : ContentProvider() {
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY)")
        execSQL("INSERT INTO calendars VALUES (1)")
        execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart, dtend, hasAlarm, eventTimezone)")
        execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)")
    }

    override fun onCreate() = true
    override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) =
        db.query(uri.lastPathSegment, columns, where, args, null, null, order)
    /**
     * The given URI gets the new row id appended, so inserting into .../events as row 5 yields
     * .../events/5; a failed insert appends -1.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(uri.lastPathSegment, null, values))
    override fun delete(uri: Uri, where: String?, args: Array<String>?) = db.delete(uri.lastPathSegment, where, args)
    /**
     * Reports zero rows changed and leaves every table as it is.
     */
    override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}
