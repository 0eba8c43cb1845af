/*
 * Callbacks a voice call manager uses to report failures.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

interface VoiceCallManagerListener {
    fun onFail()
    fun onDisconnect()
    fun onWebSocketError()
    fun onCallError(error: String)
}
