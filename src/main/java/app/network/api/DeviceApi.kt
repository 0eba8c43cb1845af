/*
 * Retrofit endpoints for listing, reading, configuring, rebooting and registering cameras. Every
 * call sends the caller's token as the Authorization header and returns a Response, so an HTTP
 * error status shows up as isSuccessful false rather than as an exception. Nullable query
 * arguments are left out when null, which lets the update calls send only the settings a caller
 * supplies. POST calls without @Field parameters carry all their data in the URL query and send an
 * empty body.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.ActivateDevice
import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.AuthorizeDevice
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.DeviceConfiguration
import com.pelvavio.safieviewer.data.model.DeviceEvent
import com.pelvavio.safieviewer.data.model.DeviceEventSetting
import com.pelvavio.safieviewer.data.model.DeviceResource
import com.pelvavio.safieviewer.data.model.DeviceSetting
import com.pelvavio.safieviewer.data.model.PostResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface DeviceApi {
    /**
     * Every filter defaults to null, so getDeviceList(token) sends only the header. Set and Array
     * filters expand into one parameter per element: tag = setOf("a", "b") sends tag=a&tag=b, and
     * an empty set sends none.
     */
    @GET("api/device/list")
    suspend fun getDeviceList(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("tag") tag: Set<String>? = null,
        @Query("name") name: String? = null,
        @Query("category") category: Set<String>? = null,
        @Query("relation") relation: String? = null,
        @Query("include") include: Array<String>? = null
    ): Response<AppendableList<Device>>

    @GET("api/device/resource")
    suspend fun getDeviceResource(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<DeviceResource>

    @GET("api/device/setting")
    suspend fun getDeviceSetting(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<DeviceSetting>

    /**
     * Only a query parameter is sent; Retrofit attaches an empty body because a POST needs one.
     */
    @POST("api/device/reboot")
    suspend fun rebootDevice(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<PostResponse>

    /**
     * Form-encoded, so device_token travels in the request body instead of the URL.
     */
    @FormUrlEncoded
    @POST("api/device/activate")
    suspend fun activateDevice(
        @Header("Authorization") token: String,
        @Field("device_token") deviceToken: String
    ): Response<ActivateDevice>

    /**
     * All four values are sent as form fields, and forceGenerateToken is written as true or false.
     * The order of the two annotations has no effect on the request.
     */
    @POST("api/device/authorize")
    @FormUrlEncoded
    suspend fun authorizeDevice(
        @Header("Authorization") token: String,
        @Field("modelid") modelId: String,
        @Field("device_param") deviceParam: String,
        @Field("secret") secret: String,
        @Field("force_generate_token") forceGenerateToken: Boolean
    ): Response<AuthorizeDevice>

    /**
     * Read counterpart of updateDeviceConfiguration; it fetches the same path with GET.
     */
    @GET("api/device/configuration")
    suspend fun getDeviceConfiguration(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<DeviceConfiguration>

    @GET("api/device/event2")
    suspend fun getDeviceEvent(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<DeviceEvent>

    /**
     * Shares its path with updateEventSetting; only the HTTP method tells the two apart.
     */
    @GET("api/device/event_setting")
    suspend fun getEventSetting(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<DeviceEventSetting>

    /**
     * Each notification flag is nullable and left out when null, so a request carries only the
     * flags passed; disconnectDuration is sent as a decimal integer.
     */
    @POST("api/device/event_setting")
    suspend fun updateEventSetting(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("is_notify_motion") isNotifyMotion: Boolean?,
        @Query("is_notify_sound") isNotifySound: Boolean?,
        @Query("is_notify_connection") isNotifyConnection: Boolean?,
        @Query("is_send_email") isSendEmail: Boolean?,
        @Query("is_notify_event") isNotifyEvent: Boolean?,
        @Query("disconnect_duration") disconnectDuration: Int?
    ): Response<PostResponse>

    /**
     * Sixteen optional settings, all sent as query parameters. None has a default value, so
     * callers pass every argument and use null for the settings to leave out. For example, name =
     * "x" with every other setting null sends only deviceid and name.
     */
    @POST("api/device/setting")
    suspend fun updateDeviceSetting(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("name") name: String?,
        @Query("is_streaming") isStreaming: Boolean?,
        @Query("is_light_on") isLightOn: Boolean?,
        @Query("is_mic_on") isMicOn: Boolean?,
        @Query("nightvision_mode") nightVisionMode: Int?,
        @Query("rotation") rotation: Int?,
        @Query("speaker_volume") speakerVolume: Int?,
        @Query("mic_volume") micVolume: Int?,
        @Query("is_detect_motion") isDetectMotion: Boolean?,
        @Query("is_detect_sound") isDetectSound: Boolean?,
        @Query("is_detect_connection") isDetectConnection: Boolean?,
        @Query("is_detect_disconnection") isDetectDisconnection: Boolean?,
        @Query("is_detect_user") isDetectUser: Boolean?,
        @Query("motion_sensitivity") motionSensitivity: String?,
        @Query("timezone") timezone: String?,
        @Query("note") note: String?
    ): Response<PostResponse>

    /**
     * Query keys are sent as written, including the dptz/ keys for height, width, center_x,
     * center_y and center. Several Kotlin names differ from their keys, for example isDatetime
     * goes out as datetime. Floats are written through toString, so 0.5f becomes 0.5.
     */
    @POST("api/device/configuration")
    suspend fun updateDeviceConfiguration(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("motion_detection") motionDetection: Boolean?,
        @Query("dptz/height") dPtzHeight: Float?,
        @Query("dptz/width") dPtzWidth: Float?,
        @Query("dptz/center_x") dPtzCenterX: Float?,
        @Query("dptz/center_y") dPtzCenterY: Float?,
        @Query("datetime") isDatetime: Boolean?,
        @Query("wdr") wdr: Boolean?,
        @Query("pir_sensor") isPirSensor: Boolean?,
        @Query("dptz/center") dPtzCenter: Float?,
        @Query("streaming_mode") streamingMode: String?,
        @Query("flicker_mode") flickerMode: String?,
        @Query("ae_shutter_min") isAeShutterMin: Boolean?,
        @Query("dewarp_mode") dewarpMode: String?,
        @Query("autofocus") isAutoFocus: Boolean?
    ): Response<PostResponse>

    /**
     * The IP address the camera got after joining the network (BLE setup); only success counts.
     */
    @GET("api/device/ip_address")
    suspend fun getIpAddress(@Header("Authorization") token: String, @Query("device_token") deviceToken: String): Response<PostResponse>

    /**
     * Gives up a device token that was authorized for a camera the account may not set up.
     */
    @FormUrlEncoded
    @POST("api/device/revoke_authorization")
    suspend fun revokeDeviceAuthorization(@Header("Authorization") token: String, @Field("device_token") deviceToken: String): Response<PostResponse>
}
