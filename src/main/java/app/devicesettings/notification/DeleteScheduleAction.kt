/*
 * Deletes one schedule and reports the server's message through operationMessage, whether the
 * request succeeded or failed; only an "invalid_token" failure goes to tokenExpired instead.
 */
package app.devicesettings.notification

/**
 * 通知スケジュールの単体削除アクション
 */
class DeleteScheduleAction(
    private val viewModel: DeviceSettingsNotificationViewModel,
    private val deviceId: String,
    private val scheduleId: Int
) {
    suspend operator fun invoke() {
        val response = viewModel.deleteNotificationScheduleUseCase.execute(deviceId, scheduleId)
        when {
            response.isSuccess -> {
                viewModel.operationMessage.value = response.message
            }
            response.message == "invalid_token" -> {
                viewModel.tokenExpired.value = true
            }
            else -> {
                // Success and ordinary failure share this channel, so observers cannot tell them
                // apart by field alone.
                viewModel.operationMessage.value = response.message
            }
        }
    }
}
