/*
 * Checks the mapper helpers that turn text and numbers into dates, numbers, flags and URLs. Date
 * text is expected in ISO form, with a space in place of the T, or with an explicit offset, and
 * wall times without an offset are taken as UTC. Empty, "0" and null text give null. The number
 * helpers give null on empty text and throw on text of the wrong kind. The flag helpers give false
 * on null.
 */
package com.cydevan.data.entity.mapper

import org.joda.time.DateTimeZone
import org.junit.Assert.*
import org.junit.Test

class MapperUtilsTest {
    /**
     * The instant that the wall-clock texts below denote when read as UTC.
     */
    private val millis = 1797589800000L

    @Test
    fun datesReadIsoTextAndUtcWallTime() {
        assertEquals(millis, parseDate("2026-12-18T10:30:00"))
        assertEquals(millis, parseDate("2026-12-18 10:30:00"))
        // The +02:00 text is two hours later on the clock, so it lands on the same instant.
        assertEquals(millis, parseDateToDateTime("2026-12-18T12:30:00+02:00")?.millis)
        listOf("", "0", null).forEach { assertNull(parseDate(it) ?: parseDateToDateTime(it)) }
        assertThrows(IllegalArgumentException::class.java) { parseDate("18/12/2026") }
        assertEquals(millis, convertLongToDate(millis)?.millis)
    }

    @Test
    fun wallTimeInTheLocalClockChangeIsReadAsUtc() {
        // The default zone is swapped here and restored in finally, so later tests see the zone
        // they started with; the expected millis are the text read as UTC, so the local zone plays
        // no part.
        val zone = DateTimeZone.getDefault()
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/London"))
        try {
            assertEquals(1774747800000L, parseDateToDateTime("2026-03-29 01:30:00")?.millis)
        } finally {
            DateTimeZone.setDefault(zone)
        }
    }

    @Test
    fun numbersReadTextAndGiveNullForEmptyText() {
        assertEquals(listOf(2.5f, null), listOf("2.5", "").map(::parseStrFloat))
        assertEquals(listOf(42, null), listOf("42", "").map(::parseStrInt))
        assertThrows(NumberFormatException::class.java) { parseStrFloat("abc") }
        assertThrows(NumberFormatException::class.java) { parseStrInt("4.2") }
    }

    @Test
    fun flagsAreTrueForOneTextAndNonZeroInt() {
        // Only the text "1" counts as true; "2" and "true" don't.
        assertEquals(listOf("1"), listOf("1", "0", "2", "true", "", null).filter(::parseStrIntBool))
        // Any non-zero int, negative included, is true; null is false.
        assertEquals(listOf(1, -3), listOf(1, -3, 0, null).filter(::parseIntBool))
    }

    @Test
    fun httpToHttpsChangesOnlyLeadingHttp() {
        assertEquals("https://a.com/http://b", httpToHttps("http://a.com/http://b"))
    }

    @Test
    fun settingsIndexesMapToTheirValues() {
        // Skip indexes past 5 give 30000 and speed indexes past 6 give 1.0, as the last entries
        // show.
        assertEquals(listOf(5000, 10000, 15000, 30000, 45000, 60000, 30000, 30000), (0..7).map(::getSkipSkipIndex))
        assertEquals(listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 1.0f), (0..7).map(::mapPlaySpeedIndex))
    }
}
