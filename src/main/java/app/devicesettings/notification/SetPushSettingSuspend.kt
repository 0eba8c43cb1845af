/*
 * Sends the enabled flag as usePIR for one device through setDeviceEventSettingUseCase and reports
 * failures through the passed view model's LiveData.
 */
package app.devicesettings.notification

// Push Setting
suspend fun DeviceSettingsNotificationViewModel.SetPushSettingSuspend(viewModel: DeviceSettingsNotificationViewModel, deviceId: String, enabled: Boolean) {
    val result = viewModel.setDeviceEventSettingUseCase.execute(
        key = deviceId,
        usePIR = enabled
    )
    // An "invalid_token" message only sets tokenExpired; any other unsuccessful result posts its
    // message to errorMessage.
    if (result.message == "invalid_token") {
        viewModel.tokenExpired.postValue(true)

        return
    }

    if (!result.isSuccess) {
        viewModel.errorMessage.postValue(result.message)

        return
    }
}
