/*
 * Places a voice call with the access token when a call manager exists.
 */
package app.camera.async

class VoiceCallCoroutine(private val voiceViewModel: VoiceCallViewModel) {
    suspend operator fun invoke() {
        voiceViewModel.voiceCallManager?.call(voiceViewModel.accessToken)
    }
}
