/*
 * Stores the camera's talkback codec as text for openSocketCoroutine, or posts an invalid-token
 * flag or error message.
 */
package app.camera.async

suspend fun TalkbackViewModel.fetchCodecTypeCoroutine(cameraId: String) {
    val result =
        fetchTalkbackCodecUseCase.execute(
            cameraId
        )
    if (result.isSuccess) {
        codec = result.data.toString()
    } else if (result.message == "invalid_token") {
        tokenInvalid.postValue(true)
    } else {
        errorMessage.postValue(result.message)
    }
}
