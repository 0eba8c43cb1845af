/*
 * Decides whether voice calls are on for this registration by checking the fetched notification
 * settings, and stores the answer in busy.
 */
package app.devicesettings.camera

internal suspend fun fetchSettingsCoroutine(viewModel: DeviceSettingsCameraViewModel, registrationId: String) {
    val result = viewModel.fetchNotificationSettingUseCase.execute()
    if (result.isSuccess) {
        // Missing data or settings gives false; e.g. registration abc counts as on only when
        // settings contains voicecall.deviceid.abc.
        viewModel.busy.value =
            (result).data?.settings?.let { it.contains("voicecall.deviceid.$registrationId") } ?: false
    } else if ((result).message == "invalid_token") {
        viewModel.invalidToken.value =
            true
    } else viewModel.errorMessage.value = (result).message
}
