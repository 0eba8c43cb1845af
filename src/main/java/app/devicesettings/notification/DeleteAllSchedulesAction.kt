/*
 * Deletes the given schedules one at a time, in list order, and reports the outcome through the
 * view model. done becomes true only after every request succeeds. The first token expiry or other
 * failure stops the loop and sets tokenExpired or errorMessage instead.
 */
package app.devicesettings.notification

import com.pelvavio.safieviewer.data.model.NotificationSchedule

/**
 * 全通知スケジュールの削除アクション
 */
class DeleteAllSchedulesAction(
    private val viewModel: DeviceSettingsNotificationViewModel,
    private val schedules: List<NotificationSchedule>,
    private val deviceId: String
) {
    suspend operator fun invoke() {
        for (schedule in schedules) {
            // Schedules without an id are skipped silently, and an empty list sets done at once.
            val scheduleId = schedule.scheduleId ?: continue
            val response = viewModel.deleteNotificationScheduleUseCase.execute(deviceId, scheduleId)
            when {
                response.isSuccess -> continue
                response.message == "invalid_token" -> {
                    viewModel.tokenExpired.value = true
                    // Returning here leaves later schedules undeleted and done unset.
                    return
                }
                else -> {
                    viewModel.errorMessage.value = response.message
                    return
                }
            }
        }
        viewModel.done.value = true
    }
}
