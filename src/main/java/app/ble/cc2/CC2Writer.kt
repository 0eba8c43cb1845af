/*
 * Sends a text message to a camera over Bluetooth LE as an AES-encrypted, length-prefixed stream.
 * writeEncryptedMessage drives the sequence: a start marker on camera.writeCharacteristic, then
 * the encrypted bytes chunk by chunk on camera.notifyCharacteristic, then an end marker on
 * camera.writeCharacteristic. After every write, awaitAck blocks the calling thread until
 * releasePendingLatches counts its latch down or 30 seconds pass, so the writes go out one at a
 * time.
 */
package app.ble.cc2

import android.bluetooth.BluetoothGattCharacteristic
import android.util.Base64
import android.util.Log
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CC2Writer(
    val camera: CC2Camera,
    val chunkSize: Int
) {

    /**
     * Latches of writers blocked in awaitAck. The copy-on-write list lets another thread iterate
     * and clear it while a writer adds a latch.
     */
    val pendingLatches: MutableList<CountDownLatch> = CopyOnWriteArrayList()

    fun releasePendingLatches() {
        Log.d(TAG, "countDown")
        // Each latch is counted all the way down to zero, so any thread awaiting it wakes.
        // Clearing afterwards keeps released latches out of later passes.
        pendingLatches.forEach { latch -> repeat(latch.count.toInt()) { latch.countDown() } }
        pendingLatches.clear()
    }

    fun encryptPayload(plainText: ByteArray): ByteArray {
        val initVector = byteArrayOf(125, -67, -86, 25, 56, -108, 69, 82, 100, 103, 77, -97, -79, 72, -75, 46)
        // The key is Base64 text (DEFAULT flags) taken from camera.authorizedDevice; the !! throws
        // if none is set.
        val keyBytes: ByteArray = Base64.decode(camera.authorizedDevice!!.key, 0)
        // NoPadding makes doFinal reject input whose length is not a multiple of 16, so the caller
        // must size the plaintext itself.
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(initVector))
        return cipher.doFinal(plainText)
    }

    fun sendChunks(payload: ByteArray?) {
        Log.d(TAG, "sendData")
        // The prefix counts payload bytes only. Example: a 300-byte payload gives 300 % 256 = 44,
        // then 300 / 256 = 1, then 0 and 0, so the stream starts 44, 1, 0, 0.
        val length: Int = payload!!.size
        // Payload length as a 4-byte little-endian prefix
        val byteArray: ByteArray = byteArrayOf((length % 256).toByte())
        val byteArray2: ByteArray = byteArrayOf((((length / 256) % 256)).toByte())
        val byteArray3: ByteArray = byteArrayOf((((length / 256) / 256 % 256)).toByte())
        val byteArray4: ByteArray = byteArrayOf((((length / 256) / 256 / 256 % 256)).toByte())
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(payload.size + 4)
        byteBuffer.put(byteArray)
        byteBuffer.put(byteArray2)
        byteBuffer.put(byteArray3)
        byteBuffer.put(byteArray4)
        byteBuffer.put(payload)
        val byteArrayPayload = byteBuffer.array()
        val list: List<Byte> = byteArrayPayload.toList()
        // Split into full chunks of chunkSize plus a shorter trailing chunk
        val payloadList = mutableListOf<ByteArray>()
        val byteArrayLen = list.size
        // Example with chunkSize 20 and a 32-byte payload: byteArrayLen is 36, one full chunk
        // covers bytes 0 to 19, and the remaining 36 % 20 = 16 bytes form the trailing chunk. An
        // even split adds no trailing chunk.
        val chunkSizes = byteArrayLen.floorDiv(chunkSize)
        IntRange(0, chunkSizes - 1).forEach { i ->
            payloadList.add(list.subList(i * chunkSize, chunkSize * (i + 1)).toByteArray())
        }
        val leftChunkStart = byteArrayLen % chunkSize
        if (leftChunkStart > 0) {
            payloadList.add(list.subList(byteArrayLen - leftChunkStart, byteArrayLen).toByteArray())
        }
        val writableChar: BluetoothGattCharacteristic = camera.notifyCharacteristic!!
        payloadList.forEach { data ->
            writableChar.value = data
            camera.gatt!!.writeCharacteristic(writableChar)
            awaitAck()
        }
    }

    fun sendEnd() {
        Log.d(TAG, "sendEnd")
        camera.writeCharacteristic!!.let { writableChar ->
            writableChar.value = byteArrayOf(1)
            camera.gatt!!.writeCharacteristic(writableChar)
            awaitAck()
        }
    }

    fun sendStart() {
        Log.d(TAG, "sendStart")
        camera.writeCharacteristic!!.let { writableChar ->
            writableChar.value = byteArrayOf(8)
            camera.gatt!!.writeCharacteristic(writableChar)
            awaitAck()
        }
    }

    // Releases any earlier waiters, then blocks up to 30 seconds until the latch is counted down
    fun awaitAck() {
        // Releasing first wakes any writer left from an earlier write, so stale latches do not
        // pile up in the list.
        releasePendingLatches()
        val cdl = CountDownLatch(1)
        try {
            pendingLatches.add(cdl)
            Log.d(TAG, "waitCountDown")
            // The result of await is ignored, so a timeout looks the same as a release. An
            // interrupt is swallowed, and the caller goes on to the next write either way.
            cdl.await(30, TimeUnit.SECONDS)
        } catch (t: InterruptedException) {
        }

    }

    fun writeEncryptedMessage(message: String) {
        Log.d(TAG, "writeEncryptMessage")
        sendStart()
        val messageByteArray: ByteArray = message.toByteArray(Charsets.UTF_8)
        // 16-byte header starting with the message length as 4 little-endian bytes
        val byteArray: ByteArray = byteArrayOf((messageByteArray.size % 256).toByte())
        val byteArray2: ByteArray = byteArrayOf((((messageByteArray.size / 256) % 256)).toByte())
        val byteArray3: ByteArray = byteArrayOf((((messageByteArray.size / 256) / 256 % 256)).toByte())
        val byteArray4: ByteArray = byteArrayOf((((messageByteArray.size / 256) / 256 / 256 % 256)).toByte())
        // Only the first four header bytes are set. allocate zero-fills the rest, and the unused
        // tail of the payload buffer below also stays zero as cipher padding.
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(16)
        byteBuffer.put(byteArray)
        byteBuffer.put(byteArray2)
        byteBuffer.put(byteArray3)
        byteBuffer.put(byteArray4)
        val header: ByteArray = byteBuffer.array()
        val fullSize = messageByteArray.size + header.size
        // Sized to the next multiple of the 16-byte AES block above the content length
        val byteBufferPayload = ByteBuffer.allocate((fullSize + 16) / 16 * 16)
        byteBufferPayload.put(header)
        byteBufferPayload.put(messageByteArray)
        val byteArrayPayload = byteBufferPayload.array()
        var encryptedPayload: ByteArray? = null
        try {
            encryptedPayload = encryptPayload(plainText = byteArrayPayload)
        } catch (exception: Exception) {
        }
        sendChunks(payload = encryptedPayload)
        sendEnd()
    }

    companion object {
        private const val TAG = "CC2Writer"
    }
}
