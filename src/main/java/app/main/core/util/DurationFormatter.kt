/*
 * appendDuration appends to the given builder and takes each unit's text from the string
 * resources.
 */
package app.main.core.util

import android.content.Context
import com.primeapp.cloudcamera.R

/**
 * Writes a duration as hours, minutes and seconds, leaving out leading parts that are 0: 3723
 * seconds give "1 h 2 min 3 s", 59 give "59 s".
 */
object DurationFormatter {
    fun appendDuration(builder: StringBuilder, context: Context, seconds: Int) {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        if (hours > 0) {
            builder.append(context.getString(R.string.duration_hours, hours)).append(' ')
        }
        // Minutes show whenever hours do, so 3605 seconds give hours, 0 minutes and 5 seconds.
        // Negative input shows only a negative seconds part: -5 gives -5.
        if (hours > 0 || minutes > 0) {
            builder.append(context.getString(R.string.duration_minutes, minutes)).append(' ')
        }
        builder.append(context.getString(R.string.duration_seconds, seconds % 60))
    }
}
