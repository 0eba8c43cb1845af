/*
 * Immutable record of a status string, activation, ownership and settings flags, and string fields
 * for model, serial, description, key and device token.
 */
package com.pelvavio.safieviewer.data.model

data class AuthorizeDevice(val status: String,
                           val is_activated: Boolean,
                           val is_owner: Boolean,
                           val can_device_setting: Boolean,
                           val modelid: String,
                           val serial: String,
                           val description: String,
                           val key: String,
                           val device_token: String)
