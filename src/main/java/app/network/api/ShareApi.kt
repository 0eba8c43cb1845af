/*
 * Declares the camera-sharing calls: listing shares in either direction, inviting a user by mail
 * address with a role, and reading permission settings. It also covers suspending a share, listing
 * suspended ones, changing a role and deleting a share. Every call sends the caller's
 * Authorization value and the camera id as a query parameter. Suspending and listing suspended
 * shares use the same api/share/suspended path and differ only by POST versus GET. Results arrive
 * wrapped in Retrofit's Response, so HTTP errors do not throw.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.Share
import com.pelvavio.safieviewer.data.model.ShareCreateResult
import com.pelvavio.safieviewer.data.model.ShareDeleteResult
import com.pelvavio.safieviewer.data.model.SharePermission
import com.pelvavio.safieviewer.data.model.ShareSuspended
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The calls identify a share in different ways: suspendShare takes a share token string, while
 * modifyShare and deleteShare take an integer share id. In createShare, message comes before
 * permission, the reverse of the documented order, so positional callers must follow the
 * signature. A null message drops the parameter entirely, whereas an empty string sends message=
 * with no value. The shared flag is sent as the text true or false.
 */
interface ShareApi {
    /**
     * 指定したカメラの共有リストを取得
     *
     * @param deviceId: String // カメラのserial_no
     * @param shared: Boolean // 他の利用者にした共有(true)、または自分がされている共有(false)
     */
    @GET("api/share/list")
    suspend fun listShares(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String,
            @Query("shared") shared: Boolean
    ): Response<ListData<Share>>

    /**
     * 他のユーザに共有
     *
     * @param deviceId: String // カメラのserial_no
     * @param mailAddress: String // 共有する相手のメールアドレス
     * @param permission: String // 共有する権限("owner", "admin", "member")
     * @param message: String // その他オプション入力(未入力の場合は"")
     */
    @POST("api/share/create")
    suspend fun createShare(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String,
            @Query("mail_address") mailAddress: String,
            @Query("message") message: String?,
            @Query("permission") permission: String
    ): Response<ShareCreateResult>

    /**
     * 共有の権限設定を取得
     *
     * @param deviceId: String // カメラのserial_no
     */
    @GET("api/share/permission")
    suspend fun getSharePermission(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String
    ): Response<SharePermission>

    /**
     * 共有ユーザーの権限を一時停止
     *
     * @param deviceId: String // カメラのserial_no
     * @param shareToken: String // 共有ユーザのトークン
     */
    @POST("api/share/suspended")
    suspend fun suspendShare(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String,
            @Query("sharetoken") shareToken: String
    ): Response<PostResponse>

    /**
     * 一時停止中の共有ユーザーリストを取得
     *
     * @param deviceId: String // カメラのserial_no
     */
    @GET("api/share/suspended")
    suspend fun listSuspendedShares(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String
    ): Response<ListData<ShareSuspended>>

    /**
     * 共有権限の変更
     *
     * @param deviceId: String // カメラのserial_no
     * @param shareId: Int // 共有ID
     * @param permission: String // 変更後の権限(admin, member, owner)
     */
    @POST("api/share/modify")
    suspend fun modifyShare(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String,
            @Query("shareid") shareId: Int,
            @Query("permission") permission: String
    ): Response<PostResponse>

    /**
     * 共有の削除
     *
     * @param deviceId: String // カメラのserial_no
     * @param shareId: Int // 共有ID
     */
    @POST("api/share/delete")
    suspend fun deleteShare(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String,
            @Query("shareid") shareId: Int
    ): Response<ShareDeleteResult>
}
