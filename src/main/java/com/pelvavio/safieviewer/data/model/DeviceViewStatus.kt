/*
 * Outcomes of viewStatus: CONNECTED when viewable, otherwise the first reason it is not.
 */
package com.pelvavio.safieviewer.data.model

enum class DeviceViewStatus {
    CONNECTED, NO_CONTRACT, NO_PERMISSION, NO_STREAMING, NO_CONNECTION
}
