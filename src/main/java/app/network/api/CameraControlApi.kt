package app.network.api

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.PTZPreset
import com.pelvavio.safieviewer.data.model.PTZPresetHome
import com.pelvavio.safieviewer.data.model.PTZStatus
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.ResponseWithPresetID
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * This interface defines Retrofit Http Requests and response objects.
 * Camera control related methods are defined here.
 * ex. pan, tilt, zoom and auto focus.
 *
 */
interface CameraControlApi {

    /**
     * Moves the camera to an absolute pan, tilt and zoom position.
     */
    @POST("api/control/ptz/absolute")
    suspend fun moveAbsolute(
        @Header("Authorization") credentials: String,
        @Query("deviceid") deviceId: String,
        @Query("pan") pan: Float,
        @Query("tilt") tilt: Float,
        @Query("zoom") zoom: Float
    ): Response<PostResponse>

    /**
     * Triggers auto-focus once.
     */
    @POST("api/control/autofocus")
    suspend fun autoFocus(
        @Header("Authorization") credentials: String,
        @Query("deviceid") deviceId: String
    ): Response<PostResponse>

    /**
     * Posts the given preset to the home preset endpoint.
     */
    @POST("api/control/ptz/preset/home")
    suspend fun moveToHome(
        @Header("Authorization") credentials: String,
        @Query("deviceid") deviceId: String,
        @Query("presetid") presetId: Int,
        @Query("wait") wait: Int
    ): Response<PostResponse>

    /**
     * Returns the current PTZ status.
     */
    @GET("api/control/ptz/status")
    suspend fun getPtzStatus(
        @Header("Authorization") credentials: String,
        @Query("deviceid") deviceId: String
    ): Response<PTZStatus>

    /**
     * Return home preset value.
     */
    @GET("api/control/ptz/preset/home")
    suspend fun getHomePreset(
        @Header("Authorization") credentials: String,
        @Query("deviceid") deviceId: String
    ): Response<PTZPresetHome>

    /**
     * Lists presets.
     */
    @GET("api/control/ptz/preset")
    suspend fun listPresets(
        @Header("Authorization") credentials: String,
        @Query("deviceid") deviceId: String
    ): Response<ListData<PTZPreset>>

    /**
     * Deletes a preset.
     */
    @DELETE("api/control/ptz/preset")
    suspend fun deletePreset(
        @Header("Authorization") credentials: String,
        @Query("deviceid") deviceId: String,
        @Query("presetid") presetId: Int
    ): Response<PostResponse>

    /**
     * Add a new preset.
     */
    @POST("api/control/ptz/preset")
    suspend fun addPreset(
        @Header("Authorization") credentials: String,
        @Query("deviceid") deviceId: String,
        @Query("pan") pan: Float,
        @Query("tilt") tilt: Float,
        @Query("zoom") zoom: Float,
        @Query("name") name: String
    ): Response<ResponseWithPresetID>
}
