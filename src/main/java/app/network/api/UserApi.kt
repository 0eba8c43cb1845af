/*
 * Declares the account calls: creating a user, changing the password or mail address, reading and
 * deleting the account, and registering or removing push tokens and mobile devices. It also reads
 * and updates notification, agency, device-order and visitor settings. Only createUser takes no
 * Authorization header; every other call expects the header value already formatted. Most inputs
 * travel as query parameters even on POST, and updateNotificationSettings alone sends a request
 * body. Each call returns Retrofit's Response, so HTTP failures come back as unsuccessful
 * responses, and only transport or conversion failures throw from the suspend call.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.Agency
import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.NotificationSettings
import com.pelvavio.safieviewer.data.model.NotificationSettingsForPost
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.ResponseWithDescription
import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.data.model.UserVisitorsSettings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * registerDevice's path starts with a slash, so Retrofit resolves it from the host root and drops
 * any path in the base address. The fcm path serves POST to register a token and DELETE to remove
 * one. Null query arguments are omitted: updateVisitorsSettings(h, true, null, null, false) sends
 * only notify_email=true and notify_revisits_mobile=false, and a null shareToken drops sharetoken.
 * In updateNotificationSettings, Retrofit uses the Content-Type argument as the body's media type.
 * changePassword also sends confirm_password beside the two documented passwords.
 */
interface UserApi {

    /** 新規ユーザの作成
     *
     * @param mailAddress: String //ユーザーのメールアドレス
     * @param password: String // ユーザーのパスワード
     * @param shareToken: String // アカウント共有用のKey(未入力の場合は"")
     *
     */
    @POST("api/user/create")
    suspend fun createUser(
            @Query("mail_address") mailAddress: String,
            @Query("password") password: String,
            @Query("sharetoken") shareToken: String?
    ): Response<ResponseWithDescription>


    /** Userのパスワードを変更
     *
     * @param currentPassword: String // 現在のユーザパスワード
     * @param newPassword: String // 新しいパスワード
     *
     */
    @POST("api/user/change_password")
    suspend fun changePassword(
            @Header("Authorization") authHeader: String,
            @Query("current_password") currentPassword: String,
            @Query("new_password") newPassword: String,
            @Query("confirm_password") confirmPassword: String
    ): Response<PostResponse>

    /** Userのメールアドレスを変更
     *
     * @param mailAddress: String //　ユーザーが変更したい新しいメールアドレス
     *
     */
    @POST("api/user/change_mail_address")
    suspend fun changeMailAddress(
            @Header("Authorization") authHeader: String,
            @Query("mail_address") mailAddress: String
    ): Response<PostResponse>

    /** ユーザ情報の取得
     *
     *　@return Json(ユーザー情報)
     *
     */
    @GET("api/user/information")
    suspend fun getUserInformation(
            @Header("Authorization") authHeader: String
    ): Response<UserInformation>

    /** Userの削除
     *
     */
    @POST("api/user/delete")
    suspend fun deleteUser(
            @Header("Authorization") authHeader: String
    ): Response<ResponseWithDescription>

    /** スマートフォンと紐付けて通知を受け取るトークンを登録するためのAPI
     *
     */
    @POST("api/user/push_notifications/fcm")
    suspend fun registerFcmToken(
            @Header("Authorization") authHeader: String,
            @Query("token") token: String,
            @Query("client_type") clientType: String
    ): Response<PostResponse>

    /** スマートフォンと紐付けて通知を受け取るトークンの解除
     *
     */
    @DELETE("api/user/push_notifications/fcm")
    suspend fun deleteFcmToken(
            @Header("Authorization") authHeader: String,
            @Query("token") token: String
    ): Response<PostResponse>

    /** モバイル端末の登録
     *
     */
    @POST("/api/user/device")
    suspend fun registerDevice(
            @Header("Authorization") authHeader: String,
            @Query("mobile_device_id") mobileDeviceId: String,
            @Query("mobile_device_type") mobileDeviceType: String,
            @Query("notification_token") notificationToken: String,
            @Query("notification_protocol") notificationProtocol: String
    ): Response<PostResponse>

    /** 通知設定の取得
     *
     */
    @GET("api/user/notification/setting")
    suspend fun getNotificationSettings(
            @Header("Authorization") authHeader: String
    ): Response<NotificationSettings>

    /** 通知設定の更新
     *
     */
    @POST("api/user/notification/setting")
    suspend fun updateNotificationSettings(
            @Header("Authorization") authHeader: String,
            @Header("Content-Type") contentType: String,
            @Body notificationSettings: NotificationSettingsForPost
    ): Response<PostResponse>

    /** Agency情報の取得
     *
     *　@return Json(Agency情報)
     *
     */
    @GET("api/user/agencylist")
    suspend fun listAgencies(
            @Header("Authorization") authHeader: String
    ): Response<ListData<Agency>>

    /**
     * デバイス（カメラ）追加注文
     *
     * @param deviceId: String // カメラのserial_no
     * @param reference: String // サービス契約番号orサービス契約予約番号
     * @param position: String // カメラで設置する場所
     *
     * @return Json(PostResponse)
     */
    @POST("api/user/deviceorder")
    suspend fun orderDevice(
            @Header("Authorization") authHeader: String,
            @Header("Accept") accept: String,
            @Query("deviceid") deviceId: String,
            @Query("reference") reference: String,
            @Query("position") position: String
    ): Response<PostResponse>

    /** 通知設定の取得
     *
     */
    @GET("api/user/visitors/settings")
    suspend fun getVisitorsSettings(
            @Header("Authorization") authHeader: String
    ): Response<UserVisitorsSettings>

    /** 通知設定の更新
     *
     */
    @POST("api/user/visitors/settings")
    suspend fun updateVisitorsSettings(
            @Header("Authorization") authHeader: String,
            @Query("notify_email") notifyEmail: Boolean?,
            @Query("notify_mobile") notifyMobile: Boolean?,
            @Query("notify_revisits_email") notifyRevisitsEmail: Boolean?,
            @Query("notify_revisits_mobile") notifyRevisitsMobile: Boolean?
    ): Response<PostResponse>

}
