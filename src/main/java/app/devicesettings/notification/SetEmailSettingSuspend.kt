/*
 * Sends the enabled flag as useLPK for one device through setDeviceEventSettingUseCase and reports
 * failures through the passed view model's LiveData.
 */
package app.devicesettings.notification

// Email setting
suspend fun DeviceSettingsNotificationViewModel.SetEmailSettingSuspend(viewModel: DeviceSettingsNotificationViewModel, deviceId: String, enabled: Boolean) {
    val result = viewModel.setDeviceEventSettingUseCase.execute(
        key = deviceId,
        useLPK = enabled
    )

    // The token check runs first, so an "invalid_token" result raises tokenExpired rather than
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
