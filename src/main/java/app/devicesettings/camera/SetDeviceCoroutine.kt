/*
 * Passes a Device to the camera fetch use case, with no result handling.
 */
package app.devicesettings.camera

import com.pelvavio.safieviewer.data.model.Device

internal suspend fun setDeviceCoroutine(viewModel: DeviceSettingsCameraViewModel, device: Device) {
    viewModel.fetchDeviceCameraUseCase.setDevice(device)
}
