/*
 * Sends the enabled flag for a device as its useEventBasedPlayback setting and reports only
 * failures. "invalid_token" raises tokenExpired, any other unsuccessful response sets
 * errorMessage, and success changes no LiveData.
 */
package app.devicesettings.notification

/**
 * 接続通知設定の変更アクション
 */
class SetConnectionAction(
    private val viewModel: DeviceSettingsNotificationViewModel,
    private val deviceId: String,
    private val isEnabled: Boolean
) {
    suspend operator fun invoke() {
        val response = viewModel.setDeviceEventSettingUseCase.execute(
            key = deviceId,
            useEventBasedPlayback = isEnabled
        )
        when {
            response.message == "invalid_token" -> viewModel.tokenExpired.value = true
            !response.isSuccess -> viewModel.errorMessage.value = response.message
        }
    }
}
