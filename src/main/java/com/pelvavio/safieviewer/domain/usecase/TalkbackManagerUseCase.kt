/*
 * Suspending contract that opens a talkback WebSocket for a key and token, and closes it again.
 */
package com.pelvavio.safieviewer.domain.usecase

interface TalkbackManagerUseCase {
    suspend fun openWebSocket(key: String, token: String)

    suspend fun closeWebSocket()
}
