/*
 * Adds or removes a pair of daily calendar reminders once the calendar permission is held.
 * requestCalendarPermission is the entry point. It records the mode in pendingAdd and asks for the
 * calendar permissions if they are missing. Otherwise it runs addReminderEvents or
 * removeReminderEvents from an io-thread task. Both of those first delete events carrying either
 * reminder title, then check the calendar and, on the main thread, either post a ReminderEvent on
 * EventBus or show PermissionGuide. The companion ReminderTimeHelper turns a date and time into
 * epoch millis and reports whether either title exists.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import com.garrilix.common.event.ReminderEvent

import java.util.Calendar

class CalendarReminderManager {

    /**
     * Overwritten by every requestCalendarPermission call and read only when the io task runs, so
     * the task sees whatever the latest call stored.
     */
    private var pendingAdd = false//为true时添加提醒，否则删除提醒

    /**
     * If WRITE_CALENDAR is already granted, the add or remove work starts off the main thread. If
     * not, it only requests both calendar permissions under requestCode and does nothing more in
     * this call.
     */
    @SuppressLint("CheckResult")
    fun requestCalendarPermission(requestCode: Int, mContext: Activity, add: Boolean) {
        this.pendingAdd = add
        val checkPermission: Int
        // A RuntimeException from the permission check ends the call with nothing requested, added
        // or removed.
        try {
            checkPermission =
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR)
        } catch (throwable: RuntimeException) {
            throwable.printStackTrace()
            return
        }

        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            //未授权时申请日历读写权限
            ActivityCompat.requestPermissions(
                mContext,
                arrayOf(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
                ),
                requestCode
            )
        } else {
            Observable.create<Boolean> { emitter ->
                if (pendingAdd) {
                    // Emits true as soon as addReminderEvents returns, which only subscribes its
                    // own io work. That inner work reports its own outcome separately.
                    if (!CalendarUtils.isCalendarUnavailable(mContext)) {
                        addReminderEvents(mContext)
                        emitter.onNext(true)
                    } else {
                        emitter.onNext(false)
                    }
                } else if (!CalendarUtils.isCalendarUnavailable(mContext)) {
                    removeReminderEvents(mContext)
                    emitter.onNext(true)
                } else {
                    emitter.onNext(false)
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (!result) {
                        // Reached when CalendarUtils reports the calendar unavailable, in either
                        // mode.
                        PermissionGuide.show(mContext)
                    }
                }
        }
    }

    /**
     * Success here means the calendar is usable and the first title is no longer found. That posts
     * ReminderEvent(false); any other result opens PermissionGuide.
     */
    @SuppressLint("CheckResult")
    private fun removeReminderEvents(context: Context?) {
        // With a null context it returns silently and nothing is deleted.
        if (context == null) return
        Observable.create<Boolean> { emitter ->
            val withdrawTitle = "【掌上猜成语】🧧可以登录提现啦~最高5元，看你能提多少"
            CalendarUtils.deleteCalendarEvent(
                context,
                withdrawTitle
            )
            CalendarUtils.deleteCalendarEvent(
                context,
                "【掌上猜成语】⚠️紧急提醒，您有金额未提现，将在24时失效！"
            )
            emitter.onNext(
                !CalendarUtils.isCalendarUnavailable(context.applicationContext) &&
                    !CalendarUtils.checkCalendarEvent(context.applicationContext, withdrawTitle)
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event) {
                    EventBus.getDefault().post(ReminderEvent(false))
                } else {
                    PermissionGuide.show(context)
                }
            }
    }

    /**
     * 先删除旧的日历提醒，再重新添加七天的提醒
     */
    @SuppressLint("CheckResult")
    private fun addReminderEvents(context: Context) {
        //申请删除单一事件+补发多次事件
        val addOrDeleteState = Observable.create<Boolean> { emitter ->
            CalendarUtils.deleteCalendarEvent(
                context,
                "【掌上猜成语】🧧可以登录提现啦~最高5元，看你能提多少"
            )
            CalendarUtils.deleteCalendarEvent(
                context,
                "【掌上猜成语】⚠️紧急提醒，您有金额未提现，将在24时失效！"
            )

            //获取系统当前的时间戳
            val beginTime = System.currentTimeMillis()
            //当前日期转化（yyyyMMdd）
            val tarDate = DateFormatUtils.formatDate(beginTime, "yyyyMMdd")
            // Seven consecutive days from today, made by adding i to the yyyyMMdd number. For
            // example, a start ending in 29 plus 3 ends in 32.
            val strArr = arrayOfNulls<String>(7)
            for (i in strArr.indices) {
                strArr[i] = (Integer.valueOf(tarDate!!) + i).toString()
            }
            for (i in strArr.indices) {
                val year = Integer.parseInt(strArr[i]!!.substring(0, 4))
                // The month becomes zero-based for Calendar. A day past the month's end, at most
                // 31 + 6 = 37, is kept as is, because adding i below 7 never carries into the
                // month digits. The lenient default Calendar in toTimeMillis then rolls it over,
                // so day 32 of a 31-day month becomes the 1st of the next month.
                val month = Integer.parseInt(strArr[i]!!.substring(4, 6)) - 1
                val day = Integer.parseInt(strArr[i]!!.substring(6, 8))
                // Each day gets a 09:30 and a 20:30 event in the default time zone, so 14 events
                // are added per call.
                val morningMillis =
                    ReminderTimeHelper.toTimeMillis(year, month, day, 9, 30)
                val eveningMillis = ReminderTimeHelper.toTimeMillis(year, month, day, 20, 30)
                //先加红包提醒
                CalendarUtils.addCalendarEvent(
                    context,
                    "【掌上猜成语】🧧可以登录提现啦~最高5元，看你能提多少",
                    "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://app.example/index.html",
                    morningMillis,
                    0
                )
                //再加失效提醒
                CalendarUtils.addCalendarEvent(
                    context,
                    "【掌上猜成语】⚠️紧急提醒，您有金额未提现，将在24时失效！",
                    "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://app.example/index.html",
                    eveningMillis,
                    0
                )
            }
            // Both title and description pairs must pass matchCalendarEvent for the add to count
            // as successful.
            if (CalendarUtils.matchCalendarEvent(
                    context.applicationContext,
                    "【掌上猜成语】🧧可以登录提现啦~最高5元，看你能提多少",
                    "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://app.example/index.html"
                ) && CalendarUtils.matchCalendarEvent(
                    context.applicationContext,
                    "【掌上猜成语】⚠️紧急提醒，您有金额未提现，将在24时失效！",
                    "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://app.example/index.html"
                )
            ) {
                emitter.onNext(true)
            } else emitter.onNext(false)


        }

        // Calendar writes run on io. The EventBus post or the guide dialog happens on the main
        // thread.
        addOrDeleteState.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event) {
                    EventBus.getDefault().post(ReminderEvent(true))
                } else {
                    PermissionGuide.show(context)
                }
            }
    }

    /**
     * Named companion, so ReminderTimeHelper.toTimeMillis inside the class refers to this object.
     */
    companion object ReminderTimeHelper {

        /** true when the reminders are in the calendar; the withdraw dialogs offer to add them otherwise. */
        fun hasReminders(mContext: Context) = !isReminderNeeded(mContext)

        fun isReminderNeeded(mContext: Context): Boolean {
            // True only when neither title is found, so hasReminders is already true when just one
            // of the two exists.
            return !CalendarUtils.checkCalendarEvent(
                mContext.applicationContext,
                "【掌上猜成语】🧧可以登录提现啦~最高5元，看你能提多少"
            ) && !CalendarUtils.checkCalendarEvent(
                mContext.applicationContext,
                "【掌上猜成语】⚠️紧急提醒，您有金额未提现，将在24时失效！"
            )
        }

        fun toTimeMillis(
            year: Int,
            month: Int,
            day: Int,
            hour: Int,
            minutes: Int
        ): Long {
            // Every field down to milliseconds is set, so the result falls exactly on the minute
            // in the default time zone. For example, (year, 0, 32, 9, 30) becomes 09:30 on 1
            // February of that year.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            // month is the zero-based month index that Calendar.MONTH expects.
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minutes)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }
    }
}
