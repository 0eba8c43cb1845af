/*
 * Sends one schedule-creation request through the view model's use case and routes the outcome
 * into the view model's LiveData. On success it publishes the created result; otherwise it raises
 * the token-expiry flag or sets the error message. It must run inside a coroutine, as the view
 * model does on its main-thread scope.
 */
package app.devicesettings.notification

/**
 * 通知スケジュールの作成アクション
 */
class CreateScheduleAction(
    private val viewModel: DeviceSettingsNotificationViewModel,
    private val deviceId: String,
    private val startTime: String,
    private val endTime: String,
    private val weekStart: Int,
    private val weekEnd: Int,
    private val dayStart: Int,
    private val dayEnd: Int,
    private val scheduleName: String
) {
    suspend operator fun invoke() {
        // The arguments go to execute positionally in constructor order, so any caller must pass
        // them in that same order.
        val response = viewModel.setNotificationScheduleUseCase.execute(
            deviceId,
            startTime,
            endTime,
            weekStart,
            weekEnd,
            dayStart,
            dayEnd,
            scheduleName
        )
        when {
            response.isSuccess -> {
                viewModel.createResult.value = response.data
            }
            // This is checked only after isSuccess, so a successful response whose message is
            // "invalid_token" still publishes its data.
            response.message == "invalid_token" -> {
                viewModel.tokenExpired.value = true
            }
            else -> {
                viewModel.errorMessage.value = response.message
            }
        }
    }
}
