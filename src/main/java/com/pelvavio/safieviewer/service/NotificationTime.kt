/*
 * Converts a nullable string to a Date with Gson's ISO8601Utils, parsing from offset 0; a null
 * receiver skips the parse, and a ParseException becomes null.
 */
package com.pelvavio.safieviewer.service

import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

/**
 * The time of a push notification's "timestamp" (ISO 8601), or null when it is missing or does
 * not parse.
 */
fun String?.toNotificationTime(): Date? = try {
    this?.let { ISO8601Utils.parse(it, ParsePosition(0)) }
} catch (e: ParseException) {
    null
}
