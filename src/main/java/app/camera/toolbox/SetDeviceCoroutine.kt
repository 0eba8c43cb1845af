/*
 * invoke first stores the device's id as the controller's cameraId, then passes the whole device
 * to its fetch use case.
 */
package app.camera.toolbox

import com.pelvavio.safieviewer.data.model.Device

/**
 * Makes the PTZ view model work on device, and hands the device to the camera fetch, which builds
 * its DeviceCamera from it.
 */
class SetDeviceCoroutine(
  val viewModel: NotificationSettingsController,
  val device: Device
) {

  suspend operator fun invoke() {
    viewModel.cameraId = device.deviceId
    viewModel.fetchDeviceCameraUseCase.setDevice(device)
  }
}
