/*
 * Runs the realtime thumbnail use case for the device's ID and writes whatever its callback
 * delivers into the view model's thumbnail.
 */
package app.camera.async

import com.pelvavio.safieviewer.data.model.Device

class RealtimeThumbnailCoroutine(
    private val viewModel: CameraViewModel,
    private val device: Device
) {
    suspend operator fun invoke() {
        viewModel.realtimeThumbnailUseCase.execute(device.deviceId) {
            viewModel.thumbnail.value = it
        }
    }
}
