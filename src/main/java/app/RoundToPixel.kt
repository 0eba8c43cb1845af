package app

import kotlin.math.roundToInt

/**
 * This coordinate rounded to the nearest whole pixel.
 */
fun Float.roundToPixel(): Int = roundToInt()
