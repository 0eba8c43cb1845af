/*
 * Formats a Date in the default time zone. Each call makes a fresh SimpleDateFormat, and Locale.US
 * fixes the digits.
 */
package app

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as text for the logs.
 */
object DateFormatter {
    fun format(date: Date): String = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(date)
}
