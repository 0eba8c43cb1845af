/*
 * Fetches a device's thumbnail through the view model's use case and stores the result's data in
 * the view model's thumbnail value.
 */
package app.camera.async

import com.pelvavio.safieviewer.data.model.Device

class DeviceThumbnailCoroutine(private val viewModel: CameraViewModel, private val device: Device) {
    suspend operator fun invoke() {
        val result = viewModel.fetchDeviceThumbnailUseCase.execute(device)
        viewModel.thumbnail.value = result.data
    }
}
