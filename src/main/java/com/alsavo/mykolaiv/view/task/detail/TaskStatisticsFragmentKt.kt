@file:JvmName("TaskStatisticsFragmentKt")

package com.alsavo.mykolaiv.view.task.detail

import android.content.Context
import com.alsavo.mykolaiv.utils._isUkrainianOrRussian
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder

/**
 * Formats a duration in milliseconds as days, hours and minutes, dropping zero fields; 90061000 ms
 * gives "1 d 1 h 1 m".
 */
fun Long._toElapsed(context: Context): String {
    val formatter = PeriodFormatterBuilder()
            .appendDays()
            .appendSuffix("d")
            .appendSeparator(" ")
            .appendHours()
            .appendSuffix("h")
            .appendSeparator(" ")
            .appendMinutes()
            .appendSuffix("m")
            .appendSeparator(" ")
            .printZeroNever()
            .toFormatter()

    // A period between two real instants is used so the duration is split into days, hours and
    // minutes instead of one large field; only those fields, so weeks count as days and under a
    // minute reads 0 m.
    val start = DateTime.now()
    val end = DateTime(start.millis + this)
    val elapsed = formatter.print(Period(start, end, PeriodType.dayTime().withSecondsRemoved().withMillisRemoved()))
    // The one-letter suffixes are swapped for localized units after printing.
    return if (context._isUkrainianOrRussian()) {
        elapsed.replace("d", " д")
                .replace("h", " г")
                .replace("m", " х")
    } else {
        elapsed.replace("d", " d")
                .replace("h", " h")
                .replace("m", " m")
    }
}
