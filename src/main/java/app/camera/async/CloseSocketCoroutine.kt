/*
 * Closes the talkback web socket through the talkback manager use case.
 */
package app.camera.async

suspend fun TalkbackViewModel.closeSocketCoroutine() {
    talkbackManagerUseCase.closeWebSocket()
}
