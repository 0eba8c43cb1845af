/*
 * Sends schedule delete, list and create requests to the network ScheduleApi, adding the account
 * name read from AppPreferences at each call. Each method wraps either the API result or any
 * thrown exception in a ServiceResponse, so callers get a value instead of an exception. The
 * methods share no state beyond the two injected dependencies.
 */
package app.data.repository.impl

import app.network.api.ScheduleApi
import app.repository.AppPreferences
import app.repository.getAccountName
import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.PostResponseSchedule
import com.pelvavio.safieviewer.data.model.Schedule
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * Implements the app.repository.ScheduleApi interface on top of the network ScheduleApi of the
 * same simple name, and the fully qualified supertype keeps the two apart.
 */
class ScheduleRepositoryImpl(
    private val scheduleAPIService: ScheduleApi,
    private val appSettingsRepository: AppPreferences
) : app.repository.ScheduleApi {

    override suspend fun deleteSchedule(deviceId: String, scheduleId: Int): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(
                scheduleAPIService.deleteSchedule(
                    appSettingsRepository.getAccountName(),
                    deviceId,
                    scheduleId
                )
            )
        } catch (httpException: Exception) {

            // The catch takes any Exception, not only HTTP errors, so other failures also come
            // back as a ServiceResponse.
            ServiceResponse.of(httpException)
        }
    }

    override suspend fun fetchList(deviceId: String): ServiceResponse<ListData<Schedule>> {
        return try {
            ServiceResponse.of(
                scheduleAPIService.listSchedules(
                    appSettingsRepository.getAccountName(),
                    deviceId
                )
            )
        } catch (httpException: Exception) {

            ServiceResponse.of(httpException)
        }
    }

    /**
     * Passes the hour, minute and days values through unchanged, with no range check on them here.
     */
    override suspend fun setSchedule(
        deviceId: String,
        setting: String,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        days: String
    ): ServiceResponse<PostResponseSchedule> {
        return try {
            ServiceResponse.of(
                scheduleAPIService.createSchedule(
                    appSettingsRepository.getAccountName(),
                    deviceId,
                    setting,
                    startHour,
                    startMinute,
                    endHour,
                    endMinute,
                    days
                )
            )
        } catch (httpException: Exception) {

            ServiceResponse.of(httpException)
        }
    }
}
