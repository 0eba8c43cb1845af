package app.util

import android.content.Context
import android.text.format.DateUtils

/**
 * Writes a length in seconds as elapsed time, e.g. 65 as "01:05" and 3725 as "1:02:05".
 */
object DurationFormatter {

    fun appendDuration(builder: StringBuilder, context: Context, seconds: Int) {
        builder.append(DateUtils.formatElapsedTime(seconds.toLong()))
    }
}
