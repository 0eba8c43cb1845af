/*
 * Opens an OkHttp WebSocket with a bearer token and lets the caller send binary frames over it.
 * The caller's SocketListener goes to the nested listener. That listener reads each incoming text
 * frame as a JSON status object and calls onReady only when the status is "ready". startWebSocket
 * must run before sendMessage or endWebSocket, because both act on the socket it stores and do
 * nothing while that socket is null.
 */
package com.pelvavio.safieviewer.domain.model

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class TalkbackWebSocket
constructor(listener: SocketListener) {
    @Suppress("UNUSED")
    data class SocketStatus(val status: String)

    interface SocketListener {
        fun onReady()
    }

    class TalkbackWebSocketListenerImpl(private val listener: SocketListener) :
            WebSocketListener() {
        companion object {
            private val TAG = TalkbackWebSocket::class.java.simpleName
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            Log.d(TAG, "onOpen")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                val socketStatus =
                        Gson().fromJson(text, SocketStatus::class.java)

                // Any other status value is ignored. Text that is not valid JSON is caught below,
                // and only its stack trace is printed.
                if ("ready" == socketStatus.status) {
                    Log.d(TAG, "socket is ready")
                    listener.onReady()
                }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Log.d(TAG, "onClosing code=[$code] reason=[$reason]")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Log.d(TAG, "onClosed code=[$code] reason=[$reason]")
        }
    }

    companion object {
        private val TAG = TalkbackWebSocket::class.java.simpleName
    }

    private val webSocketListener = TalkbackWebSocketListenerImpl(listener)

    private var webSocket: WebSocket? = null

    fun startWebSocket(url: String, accessToken: String) {
        val webSocketRequest = Request.Builder()
                .url(url)
                .header("Authorization", "Bearer $accessToken")
                .build()

        // Each call builds a new OkHttpClient and replaces the stored socket, so an earlier socket
        // can no longer be closed or sent to through this object.
        webSocket =
                OkHttpClient().newWebSocket(webSocketRequest, webSocketListener)
        Log.d(TAG, "$webSocket")
    }

    fun endWebSocket() {
        try {
            // 1000: normal closure
            if (webSocket?.close(1000, null) == false) {
                Log.d(TAG, "endWebSocket failed")
            }
        } catch (e: NullPointerException) {
            Log.w(TAG, "", e)
        }
    }

    fun sendMessage(message: ByteString) {
        // With no socket, the safe call yields null, which is not equal to false, so nothing is
        // sent and nothing is logged.
        if (webSocket?.send(message) == false) {
            Log.d(TAG, "sendMessage failed")
        }
    }
}
