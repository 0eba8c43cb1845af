// Stand-in for a CC-1 ("PELVAVIO") Bluetooth camera, as far as Robolectric's Bluetooth shadows
// carry one (the device is not rebuilt): it advertises, serves its characteristic and takes the
// phone's subscription to it. Its half of the exchange starts on the phone's own GATT server, which
// no remote device can reach under Robolectric 4.18.1, so the app's Hello never goes out.
package stubs.camera

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf

class StandInCc1Camera(val name: String) {
    private val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("02:CC:01:00:00:01")
    private val characteristic = BluetoothGattCharacteristic(
        CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_READ
    ).apply {
        addDescriptor(BluetoothGattDescriptor(DESCRIPTOR_UUID, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
    }
    private val connections = CopyOnWriteArrayList<BluetoothGatt>()

    /** A connected phone asked for the camera's notifications. */
    val subscribed: Boolean
        get() = connections.any {
            shadowOf(it).isConnected && shadowOf(it).latestWrittenBytes?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true
        }

    fun advertise(adapter: BluetoothAdapter) = advertise(adapter, device, name, SERVICE_UUID) { gatt ->
        shadowOf(gatt).addDiscoverableService(
            BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(characteristic) })
        shadowOf(gatt).allowCharacteristicNotification(characteristic)
        connections += gatt
    }

    companion object {
        private val SERVICE_UUID = UUID.fromString("00005801-8F80-11E2-B2ED-441319000000")
        private val CHARACTERISTIC_UUID = UUID.fromString("00005802-8F80-11E2-B2ED-441319000000")
        private val DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
    }
}
