/*
 * Fetches the live WebRTC URL for a camera. The device id is URL-encoded into the path rather than
 * sent as a query parameter.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.WebRtcUrl
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface WebRtcApi {
    @GET("webrtc/live/{deviceid}")
    suspend fun getWebRtcUrl(
            @Header("Authorization") authHeader: String,
            @Path("deviceid") deviceId: String
    ): Response<WebRtcUrl>
}
