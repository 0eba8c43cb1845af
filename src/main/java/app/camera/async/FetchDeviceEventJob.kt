/*
 * Extension that loads a device's events through the view model's use case and publishes
 * allEvents. An invalid_token failure sets invalidTokenEvent, and any other failure is only
 * logged.
 */
package app.camera.async

import android.util.Log
import com.pelvavio.safieviewer.data.model.DeviceEvent

internal suspend fun CameraEventListViewModel.fetchDeviceEvent(devId: String) {

    fetchEventListUseCase.fetchDeviceEvent(devId).run {
        if (isSuccess) {
            deviceEvents.value = (data as DeviceEvent).allEvents
        } else {
            if (message == "invalid_token") {
                invalidTokenEvent.value = true
            } else {
                Log.d(CameraEventListViewModel.TAG, "Failed to fetch DeviceEvents: $message")
            }
        }
    }
}
