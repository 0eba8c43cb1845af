/*
 * Sends the enabled flag as useEventBasedAlert for one device through setDeviceEventSettingUseCase
 * and reports failures through the passed view model's LiveData.
 */
package app.devicesettings.notification

// Sound Setting
suspend fun DeviceSettingsNotificationViewModel.SetSoundSettingSuspend(viewModel: DeviceSettingsNotificationViewModel, deviceId: String, enabled: Boolean) {
    val result = viewModel.setDeviceEventSettingUseCase.execute(
        key = deviceId,
        useEventBasedAlert = enabled
    )
    // The token check comes before the success check, so an expired token never reaches
    // errorMessage; success posts nothing.
    if (result.message == "invalid_token") {
        viewModel.tokenExpired.postValue(true)

        return
    }

    if (!result.isSuccess) {
        viewModel.errorMessage.postValue(result.message)

        return
    }
}
