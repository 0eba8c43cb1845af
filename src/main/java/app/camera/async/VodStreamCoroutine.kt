/*
 * Fetches a VOD stream for an epoch, then sets the view model's firstLoad flag to true.
 */
package app.camera.async

internal class VodStreamCoroutine(private val viewModel: CameraViewModel, private val epoch: Long) {
    suspend operator fun invoke() {
        viewModel.fetchVODStream(epoch)
        viewModel.firstLoad.value = true
    }
}
