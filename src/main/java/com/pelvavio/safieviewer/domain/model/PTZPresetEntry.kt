/*
 * One PTZ preset: its name, ID, home flag and pan, tilt and zoom position.
 */
package com.pelvavio.safieviewer.domain.model

data class PTZPresetEntry(
    val name: String,
    val presetId: Int,
    val isHome: Boolean,
    val pan: Float,
    val tilt: Float,
    val zoom: Float
)
