/*
 * Opens a GATT server on the camera's Bluetooth manager and publishes one primary service holding
 * a readable, notifying characteristic with a readable and writable descriptor. CC1Writer later
 * looks up this same service and characteristic by UUID to send its notifications.
 */
package app.ble.camera.cc1

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService

class ConnectGattServerJob(private val camera: CC1Camera) {
    @SuppressLint("MissingPermission")
    fun run() {
        camera.gattServer = camera.bluetoothManager.openGattServer(camera.bleService, camera.serverCallback)
        // The non-null assertion throws if openGattServer returned null.
        camera.gattServer!!.addService(BluetoothGattService(CC1Camera.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(
                CC1Camera.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ
            ).apply {
                addDescriptor(BluetoothGattDescriptor(CC1Camera.DESCRIPTOR_UUID, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            }
            )
        }
        )
    }
}
