/*
 * Fetches the view model's device, then publishes its view status, flags an invalid token, or logs
 * the failure.
 */
package app.camera.async

import android.util.Log
import com.pelvavio.safieviewer.data.model.viewStatus

class FetchDeviceStatusJob(private val viewModel: CameraViewModel) {
    suspend fun run() {
        val result = viewModel.fetchDeviceUseCase.execute(viewModel.deviceId)
        if (result.isSuccess) {
            // Only the first device in the returned list is read for its status.
            val device = result.data!![0]
            val status = device.viewStatus()
            viewModel.viewStatus.value = status
        } else if (result.message == "invalid_token") {
            viewModel.tokenInvalid.value = true
        } else {
            Log.d(CameraViewModel.TAG, "Failed to fetch DeviceStatus: ${result.message}")
        }
    }
}
