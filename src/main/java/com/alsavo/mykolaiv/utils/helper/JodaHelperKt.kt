/*
 * Top-level extensions convert between milliseconds and seconds, and between ISO-8601 strings and
 * Joda DateTime values.
 */
@file:JvmName("JodaHelperKt")

package com.alsavo.mykolaiv.utils.helper

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Integer division truncates, so 1999 ms gives 1 second.
 */
fun Long._toSeconds() = (this / 1000).toInt()

/**
 * Widening to Long before multiplying keeps large second counts from overflowing Int.
 */
fun Int._toMillis() = this.toLong() * 1000

fun String._toDateTime() = DateTime.parse(this, ISODateTimeFormat.dateTime())

fun DateTime._toFullDateTime() = ISODateTimeFormat.dateTime().print(millis)
