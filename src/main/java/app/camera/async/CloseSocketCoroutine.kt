package app.camera.async

suspend fun CameraTalkbackViewModel.closeSocketCoroutine() {
    // Suspends until the talkback manager closes its socket.
    talkbackManagerUseCase.closeWebSocket()
}
