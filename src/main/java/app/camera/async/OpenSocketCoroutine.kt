/*
 * Opens the talkback web socket using the codec stored by fetchCodecTypeCoroutine.
 */
package app.camera.async

suspend fun TalkbackViewModel.openSocketCoroutine(cameraId: String) {
    talkbackManagerUseCase.openWebSocket(cameraId, codec)
}
