/*
 * Fetches the event list for the view model's device, then publishes its events, flags an invalid
 * token, or logs the failure.
 */
package app.camera.async

import android.util.Log
import com.pelvavio.safieviewer.data.model.DeviceEvent
import com.pelvavio.safieviewer.domain.model.DataAccessResult

class FetchDeviceEventsJob(private val viewModel: CameraViewModel) {
    suspend fun run() {
        // The cast throws ClassCastException if the result is not a FetchResult.
        val result = viewModel.fetchEventListUseCase.fetchDeviceEvent(viewModel.deviceId)
            as DataAccessResult.FetchResult<DeviceEvent>
        if (result.isSuccess) {
            viewModel.deviceEventsLiveData.value = result.data!!.allEvents
        } else if (result.message == "invalid_token") {
            viewModel.tokenInvalid.value = true
        } else {
            Log.d(CameraViewModel.TAG, "Failed to fetch DeviceEvents: ${result.message}")
        }
    }
}
