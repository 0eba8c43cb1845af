/*
 * Holds pan, tilt and zoom values, each nullable and named as the field itself.
 */
package com.pelvavio.safieviewer.data.model

data class PTZStatus(
    val pan: Float?,
    val tilt: Float?,
    val zoom: Float?
)
