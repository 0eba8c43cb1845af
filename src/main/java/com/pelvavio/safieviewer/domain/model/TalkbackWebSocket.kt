package com.pelvavio.safieviewer.domain.model

import android.util.Log
import h.c.c.v
import s.a0
import s.d0
import s.i0
import s.n0
import s.o0
import t.i

class TalkbackWebSocket
constructor(listener: SocketListener) {
    @Suppress("UNUSED")
    data class SocketStatus(val status: String)

    interface SocketListener {
        fun onReady()
    }

    class TalkbackWebSocketListenerImpl(private val listener: SocketListener) :
            o0() {
        companion object {
            private val TAG = TalkbackWebSocket::class.java.simpleName
        }

        override fun onOpen(webSocket: n0, response: i0) {
            Log.d(TAG, "onOpen")
        }

        override fun onMessage(webSocket: n0, text: String) {
            // A message that fails to parse is caught and logged, so it never reaches the
            // listener.
            try {
                val socketStatus =
                        h.c.c.i().b(text, SocketStatus::class.java)

                // onReady fires only for a status of exactly "ready"; every other status is
                // ignored.
                if ("ready" == socketStatus.status) {
                    Log.d(TAG, "socket is ready")
                    listener.onReady()
                }
            } catch (e: v) {
                e.printStackTrace()
            }
        }

        override fun onClosing(webSocket: n0, code: Int, reason: String) {
            Log.d(TAG, "onClosing code=[$code] reason=[$reason]")
        }

        override fun onClosed(webSocket: n0, code: Int, reason: String) {
            Log.d(TAG, "onClosed code=[$code] reason=[$reason]")
        }
    }

    companion object {
        private val TAG = TalkbackWebSocket::class.java.simpleName
    }

    private val webSocketListener = TalkbackWebSocketListenerImpl(listener)

    // Stays null until startWebSocket runs, so sendMessage and endWebSocket do nothing before
    // then.
    private var webSocket: n0? = null

    // The access token is sent as a Bearer value in the Authorization header.
    fun startWebSocket(url: String, accessToken: String) {
        val webSocketRequest = d0.a()
                .g(url)
                .c("Authorization", "Bearer $accessToken")
                .b()

        // A second call replaces this reference; the earlier connection is not closed here.
        webSocket =
                a0().f(webSocketRequest, webSocketListener)
        Log.d(TAG, "$webSocket")
    }

    fun endWebSocket() {
        try {
            // 1000: normal closure
            if (webSocket?.b(1000, null) == false) {
                Log.d(TAG, "endWebSocket failed")
            }
        } catch (e: NullPointerException) {
            Log.w(TAG, "", e)
        }
    }

    fun sendMessage(message: i) {
        // A false result is only logged; the message is not retried or queued.
        if (webSocket?.a(message) == false) {
            Log.d(TAG, "sendMessage failed")
        }
    }
}
