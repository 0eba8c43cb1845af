package app.camera.toolbox

import com.pelvavio.safieviewer.data.model.Device

/**
 * Makes the PTZ view model work on device.
 */
class SetDeviceCoroutine(
  val viewModel: NotificationSettingsController,
  val device: Device
) {

  suspend operator fun invoke() {
    viewModel.cameraId = device.deviceId
  }
}
