/*
 * Declares the authenticated POST that creates a support share. A null deviceId makes Retrofit
 * drop the deviceid parameter, so the request is sent without it.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.PostResponse
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SupportShareApi {
    /**
     * サポートシェアの作成
     *
     * @param deviceId: String // カメラのserial_no
     */
    @POST("api/support_share/create")
    suspend fun createSupportShare(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String?
    ): Response<PostResponse>
}
