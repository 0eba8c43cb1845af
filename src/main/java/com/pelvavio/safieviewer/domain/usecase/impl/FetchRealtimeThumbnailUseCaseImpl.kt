/*
 * Streams live thumbnail images per device over WebSockets. execute asks the thumbnail service for
 * the device's server, opens a socket with the stored access token, sends a start_stream command
 * once the socket is open, and decodes each binary message into a Bitmap passed to the callback.
 * Open sockets are kept in a map keyed by device ID, so cancel can close one and cancelAll can
 * close all of them. execute reports success as soon as the socket is created, before any image
 * arrives.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.repository.AppPreferences
import app.repository.ThumbnailService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchRealtimeThumbnailUseCase
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class FetchRealtimeThumbnailUseCaseImpl(
    private val appSettingsRepository: AppPreferences,
    private val imageRepository: ThumbnailService
): FetchRealtimeThumbnailUseCase {

    private val TAG: String = "FetchRealtimeThumbnailUseCaseImpl"

    /**
     * Each device ID keeps one entry. A later execute for the same ID overwrites the stored
     * socket.
     */
    private val webSockets: HashMap<String, WebSocket> = hashMapOf()

    /**
     * Cancelling an unknown device ID does nothing and still reports success.
     */
    override fun cancel(deviceId: String): DataAccessResult.OperationResult {
        if (webSockets.containsKey(deviceId)) {
            try {
                // Code 1000 is the WebSocket normal-closure status, sent with no reason text.
                webSockets[deviceId]?.close(1000, null)
            } catch (e: NullPointerException) {
                Log.w(TAG, "", e)
            }
            // The entry is removed even if closing threw, so the ID can be started again.
            webSockets.remove(deviceId)
        }

        return DataAccessResult.OperationResult(isSuccess = true, message = "")
    }

    override fun cancelAll(): DataAccessResult.OperationResult {
        if (webSockets.isNotEmpty()) {
            webSockets.values.forEach {
                try {
                    it.close(1000, null)
                } catch (e: NullPointerException) {
                    Log.w(TAG, "", e)
                }
            }

            // The map is cleared only after every socket has been asked to close.
            webSockets.clear()
        }

        return DataAccessResult.OperationResult(isSuccess = true, message = "")
    }

    override suspend fun execute(deviceId: String, callback: (Bitmap) -> Unit): DataAccessResult.OperationResult  {
        // On an Error or Cancel from the service, execute returns early without opening any
        // socket.
        val server = when (val response = imageRepository.fetchThumbnailServer(deviceId)) {
            is ServiceResponse.Success -> response.data
            is ServiceResponse.Error -> return DataAccessResult.OperationResult.errorOf(response.message)
            is ServiceResponse.Cancel -> return DataAccessResult.OperationResult.cancel()
        }

        // The access token (the part of the stored token before the comma, as for the streaming URLs)
        // is passed as a query parameter on the socket URL.
        val wsUrl = "${server.url}?access_token=${appSettingsRepository.accessToken}"
        val request = Request.Builder().url(wsUrl).build()
        // A new OkHttpClient is built on each call. The listener's methods run on OkHttp's socket
        // thread, so the callback is not invoked on the caller's coroutine.
        val socket = OkHttpClient().newWebSocket(request, object: WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // The stream starts only after this JSON text command names the device on the open
                // socket.
                webSocket.send("{\"deviceid\": \"${deviceId}\", \"command\": \"start_stream\"}")
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Log.d(TAG, "onClosed")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                Log.d(TAG, "onClosing code=$code reason=$reason")
            }

            // Close and failure events are only logged. They do not remove the map entry.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.d(TAG, "onFailure")
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                // Each binary frame is treated as one complete encoded image.
                val bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size)
                callback(bitmap)
            }
        })
        // The socket is stored so that cancel and cancelAll can reach it later.
        webSockets[deviceId] = socket

        return DataAccessResult.OperationResult(isSuccess = true, message = "")
    }
}
