/*
 * Opens an LE GATT client connection to the scanned device, stores the handle on the camera, then
 * calls connect.
 */
package app.ble.camera.cc1

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

class ConnectGattClientJob(private val camera: CC1Camera) {
    @SuppressLint("MissingPermission")
    fun run() {
        camera.gatt = camera.scanResult.device.connectGatt(camera.bleService, false, camera.gattCallback, BluetoothDevice.TRANSPORT_LE)
        camera.gatt?.connect()
    }
}
