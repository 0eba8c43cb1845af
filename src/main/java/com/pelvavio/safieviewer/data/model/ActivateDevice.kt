/*
 * Immutable pair of a status string and a device identifier string.
 */
package com.pelvavio.safieviewer.data.model

data class ActivateDevice(val status: String,
                        val deviceid: String)
