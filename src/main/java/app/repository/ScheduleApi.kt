package app.repository

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.PostResponseSchedule
import com.pelvavio.safieviewer.data.model.Schedule
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * Device recording schedules: a global on/off switch, per-schedule time windows, and listing.
 */
interface ScheduleApi {
    suspend fun deleteSchedule(
        deviceId: String,
        scheduleId: Int
    ): ServiceResponse<PostResponse>

    /**
     * Times are split into hour and minute fields; days is passed through as a plain string.
     */
    suspend fun setSchedule(
        deviceId: String,
        setting: String,
        fromHour: Int,
        fromMinute: Int,
        toHour: Int,
        toMinute: Int,
        days: String
    ): ServiceResponse<PostResponseSchedule>

    suspend fun fetchList(deviceId: String): ServiceResponse<ListData<Schedule>>
}
