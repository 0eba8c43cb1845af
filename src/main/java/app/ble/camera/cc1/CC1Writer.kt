/*
 * Splits a message into packets of at most 20 bytes and sends them one at a time to a single
 * device as notifications of a GATT server characteristic. The first packet carries a 0xff marker,
 * the packet count, two fixed bytes, the message length and up to 14 payload bytes; each later
 * packet carries 0xee, a sequence number and up to 18 bytes. The queue's head is the packet in
 * flight: enqueuing into an empty queue starts a send chain, and each successful send removes the
 * head and sends the next one 50 ms later.
 */
package app.ble.camera.cc1

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattServer
import android.util.Log
import java.util.Arrays
import java.util.Deque
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
class CC1Writer(
    val bluetoothGattServer: BluetoothGattServer,
    val bluetoothDevice: BluetoothDevice,
    val callback: (message: String) -> Unit
) {
    companion object {
        val TAG = CC1Writer::class.java.simpleName
    }

    /**
     * Having its own Job lets writeMessage cancel pending delayed sends without affecting any
     * other scope.
     */
    val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Default)
    var pendingPackets: Deque<ByteArray> = LinkedList()

    /**
     * If setValue or the notification fails, it reports through the callback and returns without
     * scheduling a removal or a next send.
     */
    fun sendNextPacket() {
        val packet = pendingPackets.element()
        bluetoothGattServer.getService(CC1Camera.SERVICE_UUID).getCharacteristic(CC1Camera.CHARACTERISTIC_UUID).apply {
            if (!setValue(packet)) {
                callback("consumePacket setValue return false")
                return
            }
            if (!bluetoothGattServer.notifyCharacteristicChanged(bluetoothDevice, this, true)) {
                callback("consumePacket notifyCharacteristicChanged return false")
                return
            }
        }

        // 残りのパケットは 50ms 待ってから続けて送信
        // The packet stays at the head until then, so the packets enqueued meanwhile wait for it.
        scope.launch {
            delay(50)
            pendingPackets.remove()
            if (pendingPackets.isNotEmpty()) {
                sendNextPacket()
            }
        }
    }

    fun enqueuePacket(pktData: ByteArray, pktOffset: Int, pktSize: Int) {
        // The range is copied because writeMessage reuses one 20-byte array for every packet.
        pendingPackets.add(Arrays.copyOfRange(pktData, pktOffset, pktOffset + pktSize))

        // A send is started only when the queue was empty, since otherwise a chain is already
        // running and will reach this packet.
        if (pendingPackets.size == 1) {
            sendNextPacket()
        }
    }

    fun writeMessage(messageByteArray: ByteArray) {
        // A new message ends the chain of the one before.
        scope.coroutineContext.cancelChildren()
        // Emptying the queue lets the first enqueue below see a size of one and start a fresh
        // chain.
        pendingPackets.clear()

        val packetData = ByteArray(20)

        // Start packet
        packetData[0] = 0xff.toByte()
        // The first packet holds 14 bytes and later ones hold 18 each, rounded up: 50 bytes gives
        // 1 + (36 + 17) / 18 = 3, and an empty message still gives one packet.
        val packetsLeft = if (messageByteArray.size <= 14) 1 else 1 + (messageByteArray.size - 14 + 17) / 18
        Log.d(TAG, String.format("writeMessage: LEN=%d (%d packets)", messageByteArray.size, packetsLeft))
        packetData[1] = packetsLeft.toByte()
        packetData[2] = 0x52
        packetData[3] = 0x1
        // The length is written big-endian in bytes 4 and 5.
        packetData[4] = (messageByteArray.size shr 8).toByte()
        packetData[5] = (messageByteArray.size and 0xff).toByte()
        var i = 0
        var bytesCopied = 0
        while (i < 14 && bytesCopied < messageByteArray.size) {
            packetData[i + 6] = messageByteArray[bytesCopied]
            i++
            bytesCopied++
        }
        enqueuePacket(packetData, 0, 6 + bytesCopied)

        var packetId = 1
        while (bytesCopied < messageByteArray.size) {
            packetData[0] = 0xee.toByte()
            // Sequence numbers start at 1 for the first continuation packet.
            packetData[1] = packetId.toByte()
            packetId++
            i = 2
            while (i < 20 && bytesCopied < messageByteArray.size) {
                packetData[i] = messageByteArray[bytesCopied]
                i++
                bytesCopied++
            }
            // Here i is 2 plus the bytes copied, so the last packet may be shorter than 20.
            enqueuePacket(packetData, 0, i)
        }
    }
}
