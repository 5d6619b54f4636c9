/*
 * Turns epoch seconds or the current moment into text with one of two fixed patterns, and
 * truncates epoch seconds to local midnight, all in the device's default time zone.
 */
package app.core

import StringCrypto.StringDecryptor
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar

object DateTimeUtils {

    private val DATE_FORMATTER = DateTimeFormatter.ofPattern(StringDecryptor.decrypt("", ""))
    private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern(StringDecryptor.decrypt("", ""))

    fun getDateFormatString(): String {
        return LocalDateTime.now().format(DATE_FORMATTER)
    }

    fun getDateFormatStringBySec(seconds: Long): String {
        val instant = Instant.ofEpochSecond(seconds)
        val localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
        return localDateTime.format(DATE_TIME_FORMATTER)
    }

    /**
     * Zeroes every field below the day, so a time of 14:30:15 local returns the epoch seconds of
     * 00:00:00 that same local day.
     */
    fun startOfDay(seconds: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = seconds * 1000
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis / 1000
    }
}
