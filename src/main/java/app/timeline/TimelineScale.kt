/*
 * Defines the timeline zoom levels. Each level pairs a pixel width, an hour count and an interval
 * count with two functions: a label function that truncates a time to its tick label and a
 * position function that maps a time to a float coordinate. The step count and duration are
 * derived from the constructor values. Each function object is a private class whose behavior is
 * chosen by an integer kind, and only its companion constants set that kind.
 */
package app.timeline

enum class TimelineScale(
    val pixelWidth: Int,
    val hours: Int,
    val intervalCount: Int,
    val labelFunction: (hour: Int, minute: Int, second: Int) -> Triple<Int, Int, Int>,
    val positionFunction: (hour: Int, minute: Int, second: Int) -> Float
) {

    TEN_MINUTES(300, 0, 1,
        MinuteFunction.EXACT,
        PositionFunction.TEN_MINUTE
    ),

    ONE_HOUR(180, 0, 10,
        MinuteFunction.SNAP_TEN_MINUTES,
        PositionFunction.HOUR
    ),

    SIX_HOURS(180, 1, 0,
        SnapFunction.SNAP_HOURS,
        PositionFunction.SIX_HOUR
    ),

    ONE_DAY(240, 3, 0,
        SnapFunction.SNAP_THREE_HOURS,
        FractionFunction.SIX_SIXTY
    ),

    THREE_DAYS(360, 6, 0,
        SnapFunction.SNAP_SIX_HOURS,
        FractionFunction.THREE_SIXTY
    );

    /**
     * ONE_HOUR gives (0 * 60 + 10) * 6 = 60, and SIX_HOURS gives (1 * 60 + 0) * 6 = 360.
     */
    val totalSteps = (hours * 60 + intervalCount) * 6
    /**
     * Everything before the 1000L factor is Int arithmetic with truncating division. ONE_HOUR
     * gives 60 * 180 / 3 = 3600, so 3,600,000 ms, and ONE_DAY gives 1080 * 240 / 3 = 86400.
     */
    val durationMillis = totalSteps * pixelWidth / 3 * 1000L

    // Keeps the hour and the (optionally ten-minute aligned) minute, drops the seconds
    private class MinuteFunction private constructor(private val kind: Int) : (Int, Int, Int) -> Triple<Int, Int, Int> {

        override fun invoke(hour: Int, minute: Int, second: Int) = when (kind) {
            0 -> Triple(hour, minute, 0)
            // Integer division floors, so minute 37 becomes 30.
            1 -> Triple(hour, minute / 10 * 10, 0)
            else -> throw NullPointerException()
        }

        companion object {

            val EXACT = MinuteFunction(0)
            val SNAP_TEN_MINUTES = MinuteFunction(1)
        }
    }

    // Keeps only the (optionally aligned) hour
    private class SnapFunction private constructor(private val kind: Int) : (Int, Int, Int) -> Triple<Int, Int, Int> {

        override fun invoke(hour: Int, minute: Int, second: Int) = when (kind) {
            0 -> Triple(hour, 0, 0)
            // Hour 17 becomes 15 here but 12 under kind 2; hour 14 becomes 12 under both.
            1 -> Triple(hour / 3 * 3, 0, 0)
            2 -> Triple(hour / 6 * 6, 0, 0)
            else -> throw NullPointerException()
        }

        companion object {

            val SNAP_HOURS = SnapFunction(0)
            val SNAP_THREE_HOURS = SnapFunction(1)
            val SNAP_SIX_HOURS = SnapFunction(2)
        }
    }

    private class PositionFunction private constructor(private val kind: Int) : (Int, Int, Int) -> Float {

        override fun invoke(hour: Int, minute: Int, second: Int) = when (kind) {
            // One unit per six seconds, so 1:02:30 gives 600 + 20 + 5 = 625.
            0 -> (hour * 600 + minute * 10 + second / 6.0f)
            1 -> (hour * 60 + minute + second / 60.0f)
            // One unit per six minutes, so 1:30:00 gives 10 + 5 = 15.
            2 -> (hour * 10 + minute / 6.0f + second / 360.0f)
            else -> throw NullPointerException()
        }

        companion object {

            val TEN_MINUTE = PositionFunction(0)
            val HOUR = PositionFunction(1)
            val SIX_HOUR = PositionFunction(2)
        }
    }

    private class FractionFunction private constructor(private val kind: Int) : (Int, Int, Int) -> Float {

        override fun invoke(hour: Int, minute: Int, second: Int) = when (kind) {
            // Seconds are dropped. 3:00 gives 180 / 36 = 5 here and 180 / 18 = 10 under kind 1.
            0 -> ((hour * 60 + minute) / 36.0f)
            1 -> ((hour * 60 + minute) / 18.0f)
            else -> throw NullPointerException()
        }

        companion object {

            val THREE_SIXTY = FractionFunction(0)
            val SIX_SIXTY = FractionFunction(1)
        }
    }
}
