/*
 * Gson-mapped device resource snapshot of battery, Bluetooth audio peer and GPS; every block and
 * field is nullable, so payloads missing any part still parse with nulls.
 */
package com.pelvavio.safieviewer.data.model

import com.google.gson.annotations.SerializedName

data class DeviceResource(
        @SerializedName("battery") val battery: Battery?,
        @SerializedName("bluetooth_audio") val bluetoothAudio: BluetoothAudio?,
        @SerializedName("gps") val gps: Gps?
) {
    data class Battery(
            @SerializedName("remain") val remain: Double?,
            @SerializedName("is_charger_connected") val isChargerConnected: Boolean?
    )

    data class BluetoothAudio(
            @SerializedName("connected_device_name") val connectedDeviceName: String?
    )

    data class Gps(
            @SerializedName("state") val stateString: String?,
            @SerializedName("latitude") val latitude: Double?,
            @SerializedName("longitude") val longitude: Double?
    )
}
