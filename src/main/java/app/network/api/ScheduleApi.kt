/*
 * Declares calls that list, create and delete a camera's schedules. Each call takes the
 * Authorization value already formatted by the caller, plus the camera id. Create and delete are
 * POSTs that still send every input as a query parameter. A schedule is deleted by its integer id.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.PostResponseSchedule
import com.pelvavio.safieviewer.data.model.Schedule
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * createSchedule takes setting and recursion as plain strings, so callers must serialize the
 * settings object and the day array themselves, and Retrofit URL-encodes them. Times are split
 * into hour and minute integers, so 7:30 to 18:00 becomes on_hour=7, on_minute=30, off_hour=18,
 * off_minute=0.
 */
interface ScheduleApi {
    /**
     *  スケジュールを削除
     *
     * @param deviceId: String // カメラのserial_no
     * @param scheduleId: Int // CGIで入手したスケジュールID
     */
    @POST("api/schedule/delete")
    suspend fun deleteSchedule(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String,
            @Query("scheduleid") scheduleId: Int
    ): Response<PostResponse>

    /**
     *  スケジュールを取得
     *
     * @param deviceId: String // カメラのserial_no
     */
    @GET("api/schedule/list")
    suspend fun listSchedules(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String
    ): Response<ListData<Schedule>>

    /**
     *  スケジュールを作成
     * @param deviceId: String // カメラのserial_no
     * @param setting: {}（レイアウトの元となるCGIから引っ張ってきたschedule_setting）
     * @param onHour:int
     * @param onMicute:int
     * @param offHour:int
     * @param offMicute:int
     * @param recursion: [1,2,3,4,5,6,7] (1=月曜日, 7=日曜日)
     */
    @POST("api/schedule/create")
    suspend fun createSchedule(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String,
            @Query("setting") setting: String,
            @Query("on_hour") onHour: Int,
            @Query("on_minute") onMicute: Int,
            @Query("off_hour") offHour: Int,
            @Query("off_minute") offMicute: Int,
            @Query("recursion") recursion: String
    ): Response<PostResponseSchedule>


}
