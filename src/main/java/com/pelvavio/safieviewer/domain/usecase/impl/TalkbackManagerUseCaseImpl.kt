/*
 * Captures microphone audio and streams it over a talkback WebSocket, either as AAC frames with
 * ADTS headers or as raw 16-bit PCM. openWebSocket sets the recording flag and starts the socket.
 * When the socket reports ready, the listener runs the capture loop for the codec given at open.
 * Both loops run while isRecording is true, and closeWebSocket clears the flag, stops the recorder
 * and ends the socket.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaRecorder
import app.repository.TalkbackService
import com.pelvavio.safieviewer.domain.model.TalkbackWebSocket
import com.pelvavio.safieviewer.domain.usecase.TalkbackManagerUseCase
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.io.IOException

class TalkbackManagerUseCaseImpl(private val talkbackRepository: TalkbackService) : TalkbackManagerUseCase {

    /**
     * Holds the codec passed to openWebSocket: "aac" selects the AAC loop, and any other value
     * selects raw PCM.
     */
    private lateinit var mCodec: String
    private val talkbackWebSocket = TalkbackWebSocket(
        object : TalkbackWebSocket.SocketListener {
            override fun onReady() {
                if (mCodec == "aac") {
                    processAAC()
                } else {
                    processLPCM()
                }
            }
        }
    )

    /**
     * Shared by the capture loops and closeWebSocket; each loop assigns a new recorder before
     * reading and releases it when the loop ends.
     */
    private lateinit var record: AudioRecord
    private var isRecording = false

    /**
     * Writes a 7-byte ADTS header at offset, and frameLength counts the header itself. The 13-bit
     * length is split over bytes 3 to 5: for frameLength 107, byte 3 gets 64 (channel bits only,
     * since 107 shr 11 is 0), byte 4 gets 13, and byte 5 gets (3 shl 5) + 0x1F = 127.
     */
    private fun fillAdtsHeader(adts: ByteArray, offset: Int, frameLength: Int) {
        val profile = 2 // AAC LC
        val freqIdx = 3 // sampling frequency index
        val chanCfg = 1 // MPEG-4 Audio Channel Configuration. 1 Channel front-center
        adts[offset + 0] = 0xFF.toByte()
        adts[offset + 1] = 0xF9.toByte()
        // Profile is stored minus one, so AAC LC (2) is written as 1; freqIdx 3 must match
        // SAMPLING_RATE_AAC.
        adts[offset + 2] = (((profile - 1) shl 6) + (freqIdx shl 2) + (chanCfg shr 2)).toByte()
        adts[offset + 3] = (((chanCfg and 3) shl 6) + (frameLength shr 11)).toByte()
        adts[offset + 4] = ((frameLength and 0x7FF) shr 3).toByte()
        adts[offset + 5] = (((frameLength and 7) shl 5) + 0x1F).toByte()
        adts[offset + 6] = 0xFC.toByte()
    }

    /**
     * Blocks until the encoder has flushed everything after an end-of-stream input. Each non-empty
     * output buffer is appended to adts from start as a header plus payload, and the new end
     * offset is returned. Negative indices are skipped, and each buffer is released before the
     * flag check, so the last one also goes back to the codec.
     */
    private fun drainToEnd(mc: MediaCodec, bufferInfo: MediaCodec.BufferInfo, adts: ByteArray, start: Int): Int {
        var length = start
        while (true) {
            val outputIndex = mc.dequeueOutputBuffer(bufferInfo, -1)
            if (outputIndex < 0) continue
            val outBufferSize = bufferInfo.size
            if (outBufferSize > 0) {
                fillAdtsHeader(adts, length, outBufferSize + 7)
                val outBuffer = mc.getOutputBuffer(outputIndex)!!
                outBuffer.position(bufferInfo.offset)
                outBuffer.get(adts, length + 7, outBufferSize)
                length += 7 + outBufferSize
            }
            mc.releaseOutputBuffer(outputIndex, false)
            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return length
        }
    }

    private fun processAAC() {
        var mc: MediaCodec
        // If no AAC encoder can be created, the method returns before any recorder is opened.
        try {
            mc = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val mf = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLING_RATE_AAC, 1)
        mf.setInteger(MediaFormat.KEY_BIT_RATE, 64000)
        mf.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        mc.configure(mf, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        mc.start()

        run {
            var outputIndex: Int
            var totalBytesRead = 0
            var adtsLength = 0
            var presentationTimeUs = 0L
            val minBufferSize = AudioRecord.getMinBufferSize(SAMPLING_RATE_AAC, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            record = AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLING_RATE_AAC,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2
            )

            record.startRecording()

            // At 64000 bit/s this is 16000 bytes, about two seconds of output, while a batch is
            // sent after about one second.
            val bufferSize = mf.getInteger(MediaFormat.KEY_BIT_RATE) * 2 / 8 // twice the bytes per second of the encoded stream
            var adts = ByteArray(bufferSize)
            val bufferInfo = MediaCodec.BufferInfo()

            var finish: Boolean
            while (isRecording) {
                val index = mc.dequeueInputBuffer(-1)
                if (index >= 0) {
                    val inputBuffer = mc.getInputBuffer(index)!!
                    val inputBufferSize = inputBuffer.capacity()
                    // Reads PCM straight into the codec's input buffer; a negative result is an
                    // error code and ends the loop.
                    val bytesRead = record.read(inputBuffer, inputBufferSize)
                    if (bytesRead >= 0) {
                        totalBytesRead += bytesRead
                        // The timestamp follows from 2 bytes per sample: after 96000 bytes it is
                        // 96000 * 1000000 / 96000 = 1000000 µs.
                        presentationTimeUs = totalBytesRead * 1000000L / (SAMPLING_RATE_AAC * 2)
                        finish = !isRecording
                        mc.queueInputBuffer(index, 0, bytesRead, presentationTimeUs, if (finish) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                    } else {
                        break
                    }
                }

                // Reset so that the check below depends only on output from this pass; with no
                // output it stays 0, and the batch continues unless recording has stopped.
                presentationTimeUs = 0L
                outputIndex = mc.dequeueOutputBuffer(bufferInfo, 0)
                // After INFO_OUTPUT_FORMAT_CHANGED subsequent data will conform to new format; keep draining.
                while (outputIndex >= 0 || outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    if (outputIndex >= 0) {
                        val outBufferSize = bufferInfo.size
                        val outPacketSize = outBufferSize + 7 // 7 is ADTS size
                        val outBuffer = mc.getOutputBuffer(outputIndex)!!

                        fillAdtsHeader(adts, adtsLength, outPacketSize)

                        adtsLength += 7

                        outBuffer.position(bufferInfo.offset)
                        outBuffer.get(adts, adtsLength, outBufferSize)
                        adtsLength += outBufferSize
                        mc.releaseOutputBuffer(outputIndex, false)
                        presentationTimeUs = bufferInfo.presentationTimeUs
                    }
                    outputIndex = mc.dequeueOutputBuffer(bufferInfo, 0)
                }

                finish = presentationTimeUs >= SEND_SPAN || !isRecording

                // A batch is sent once an output frame reaches SEND_SPAN (one second) or recording
                // has stopped, and only if some encoded data exists.
                if (finish && adtsLength > 0) {
                    // While still recording, an empty end-of-stream input is queued and the
                    // encoder drained, so frames still held in it join this batch; after a stop
                    // this drain is skipped.
                    if (isRecording) {
                        val eosIndex = mc.dequeueInputBuffer(-1)
                        mc.queueInputBuffer(eosIndex, 0, 0, totalBytesRead * 1000000L / BYTES_PER_SEC, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        adtsLength = drainToEnd(mc, bufferInfo, adts, adtsLength)
                    }
                    val telBuf = adts.toByteString(0, adtsLength)
                    sendMessage(telBuf)

                    // The encoder is rebuilt with the same format after each batch, and the
                    // counters are reset, so timestamps and the buffer start from zero for the
                    // next message.
                    mc.release()

                    try {
                        mc = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return
                    }

                    mc.configure(mf, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                    mc.start()

                    totalBytesRead = 0
                    adtsLength = 0
                }
            }
        }

        // Reached when the loop ends on a stop or a read error.
        mc.stop()
        mc.release()

        record.stop()
        record.release()
    }

    private fun processLPCM() {
        // Each pass allocates a buffer twice the minimum size for 8 kHz mono 16-bit input, fills
        // it with a blocking read and sends it as one message.
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLING_RATE_LPCM, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLING_RATE_LPCM, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        record.startRecording()
        while (isRecording) {
            val buf = ByteArray(bufferSize * 2)
            record.read(buf, 0, buf.size)
            // copyOf passes a separate array to the ByteString, so the loop's buffer is not shared with the
            // message.
            val telBuf = buf.copyOf().toByteString()
            sendMessage(telBuf)
        }

        record.stop()
        record.release()
    }

    private fun sendMessage(data: ByteString) = talkbackWebSocket.sendMessage(data)

    /**
     * Clearing isRecording lets the running loop exit after its current pass. Stopping the
     * recorder can throw, for example before any loop has assigned record, so the exception is
     * printed and the socket is still ended.
     */
    override suspend fun closeWebSocket() {
        isRecording = false
        try {
            record.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        talkbackWebSocket.endWebSocket()
    }

    override suspend fun openWebSocket(cameraId: String, codec: String) {
        // Set before the socket starts, so the loop launched on ready does not exit at once.
        isRecording = true
        val endPoint = talkbackRepository.getWebSocketUrl(cameraId, codec)
        val accessToken = talkbackRepository.getAccessToken()
        talkbackWebSocket.startWebSocket(endPoint, accessToken)
        mCodec = codec
    }

    companion object {
        private const val SAMPLING_RATE_AAC = 48000
        private const val SAMPLING_RATE_LPCM = 8000
        /**
         * 48000 samples per second times 2 bytes per mono sample gives 96000; the end-of-stream
         * timestamp uses it.
         */
        private const val BYTES_PER_SEC = SAMPLING_RATE_AAC * 2
        private const val SEND_SPAN = 1000000 // period to send talkback audio data (microsecond)
    }
}
