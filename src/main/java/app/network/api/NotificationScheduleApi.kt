/*
 * Lists, creates and deletes notification schedules for one device. Create sends the on and off
 * times as separate hour and minute integers, all required, so 08:30 to 17:00 goes out as
 * on_hour=8&on_minute=30&off_hour=17&off_minute=0.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.NotificationCreateResult
import com.pelvavio.safieviewer.data.model.NotificationSchedule
import com.pelvavio.safieviewer.data.model.PostResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationScheduleApi {
    @GET("api/notification_schedule/list")
    suspend fun getNotificationSchedules(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<ListData<NotificationSchedule>>

    /**
     * The Kotlin parameter status is sent under the key notification. Every argument is non-null,
     * so each key appears in every create request.
     */
    @POST("api/notification_schedule/create")
    suspend fun createNotificationSchedule(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("notification") status: String,
        @Query("notification_event") notificationEvent: String,
        @Query("on_hour") onHour: Int,
        @Query("on_minute") onMinute: Int,
        @Query("off_hour") offHour: Int,
        @Query("off_minute") offMinute: Int,
        @Query("recursion") recursion: String
    ): Response<NotificationCreateResult>


    /**
     * Removes the schedule named by the integer scheduleid on the given device.
     */
    @POST("api/notification_schedule/delete")
    suspend fun deleteNotificationSchedule(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("scheduleid") scheduleId: Int
    ): Response<PostResponse>
}
