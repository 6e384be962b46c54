/*
 * Converts raw string and integer fields into typed values: dates to UTC millis or DateTime,
 * numeric text to Float or Int, flags to Boolean, http URLs to https, and setting indices to skip
 * milliseconds or playback speeds. The functions are stateless and independent, so the order of
 * calls does not matter.
 */
package com.cydevan.data.entity.mapper

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

// Date format parsing
fun parseDate(strDate: String?): Long? {
    // Empty or "0" gives null; text containing T is parsed as ISO 8601, and other text as
    // yyyy-MM-dd HH:mm:ss read in UTC.
    return strDate?.let {
        if (strDate == "" || strDate == "0")
            return null
        (if (strDate.contains("T"))
            DateTime(strDate, DateTimeZone.UTC)
        else
            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseLocalDateTime(strDate).toDateTime(DateTimeZone.UTC)).millis
    }
}

fun convertLongToDate(millis: Long?): DateTime? {
    return millis?.let {
        DateTime(it)
    }
}

fun parseDateToDateTime(strDate: String?): DateTime? {
    return strDate?.let {
        if (strDate == "" || strDate == "0")
            return null
        if (strDate.contains("T"))
            DateTime(strDate, DateTimeZone.UTC)
        else
            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseLocalDateTime(strDate).toDateTime(DateTimeZone.UTC)
    }
}

fun parseStrFloat(floatStr: String?): Float? {
    return floatStr?.let {
        // Non-numeric text throws NumberFormatException rather than returning null.
        if (it.isNotEmpty()) {
            it.toFloat()
        } else null
    }
}

fun parseStrInt(intStr: String?): Int? {
    return intStr?.let {
        if (it.isNotEmpty()) {
            it.toInt()
        } else null
    }
}

// Int bools
fun parseStrIntBool(str: String?): Boolean {
    return str?.let {
        if (it.isEmpty()) false
        else {
            // Only exactly "1" is true.
            return when (it) {
                "1" -> true
                else -> false
            }
        }
    } ?: false
}

fun parseIntBool(bool: Int?): Boolean {
    // Any nonzero value, negatives included, is true.
    return bool?.let {
        if (it == 0) false
        else true
    } ?: false
}

fun httpToHttps(url: String): String {
    return url.replaceFirst("^http://".toRegex(), "https://")
}

// Conversions
fun getSkipSkipIndex(skipTimeIndex: Int): Int {
    // Index 3 and unknown indices fall to 30000.
    return when (skipTimeIndex) {
        0 -> 5000
        1 -> 10000
        2 -> 15000
        4 -> 45000
        5 -> 60000
        else -> 30000
    }
}

fun mapPlaySpeedIndex(playSpeedIndex: Int): Float {
    // Index 2 and unknown indices give 1.0, which sits between 0.75 and 1.25.
    return when (playSpeedIndex) {
        1 -> 0.75f
        3 -> 1.25f
        4 -> 1.5f
        5 -> 1.75f
        6 -> 2.0f
        0 -> 0.5f
        else -> 1.0f
    }
}
