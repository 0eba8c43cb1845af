/*
 * Handles notification schedules for a device: it lists, creates and deletes them by forwarding
 * each request to the schedule API along with the account name read from app preferences. Each
 * suspend method wraps the API result with ServiceResponse.of and turns any thrown Exception into
 * a ServiceResponse through the same factory. No state is kept between calls, so the methods can
 * be called in any order.
 */
package app.data.repository.impl

import app.network.api.NotificationScheduleApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.NotificationService
import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.NotificationCreateResult
import com.pelvavio.safieviewer.data.model.NotificationSchedule
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

class NotificationScheduleRepositoryImpl(
    private val notificationScheduleAPIService: NotificationScheduleApi,
    private val appSettingsRepository: AppPreferences
) : NotificationService {
    override suspend fun deleteSchedule(
        deviceId: String,
        scheduleId: Int
    ): ServiceResponse<PostResponse> {
        try {
            // The account name is read from preferences on every call, so a changed account
            // applies to the next request without recreating this repository.
            val response = notificationScheduleAPIService.deleteNotificationSchedule(
                appSettingsRepository.getAccountName(),
                deviceId,
                scheduleId
            )
            return ServiceResponse.of(response)
        } catch (e: Exception) {
            // Only Exception subclasses are caught, and they go to ServiceResponse.of, so the
            // caller gets them back as a response value rather than a thrown error.
            return ServiceResponse.of(e)
        }
    }

    override suspend fun setSchedule(
        deviceId: String,
        beginDate: String,
        endDate: String,
        beginTimeHour: Int,
        beginTimeMinute: Int,
        endTimeHour: Int,
        endTimeMinute: Int,
        repeat: String
    ) :ServiceResponse<NotificationCreateResult> {
        try {
            // The dates, times and repeat value are passed through unchecked and in the same
            // order, so any validation or formatting must happen before this call.
            val response = notificationScheduleAPIService.createNotificationSchedule(
                appSettingsRepository.getAccountName(),
                deviceId,
                beginDate,
                endDate,
                beginTimeHour,
                beginTimeMinute,
                endTimeHour,
                endTimeMinute,
                repeat
            )
             return ServiceResponse.of(response)
        } catch (e: Exception) {
            return ServiceResponse.of(e)
        }
    }

    override suspend fun fetchList(deviceId: String): ServiceResponse<ListData<NotificationSchedule>> {
        try {
            val response = notificationScheduleAPIService.getNotificationSchedules(
                appSettingsRepository.getAccountName(),
                deviceId
            )
            return ServiceResponse.of(response)
        } catch (e: Exception) {
            return ServiceResponse.of(e)
        }
    }
}
