/*
 * Checks for and starts a firmware update on one device. Both calls use the same path and differ
 * only as GET versus POST; the POST carries deviceid in the query with an empty body.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.FirmwareUpdateInfo
import com.pelvavio.safieviewer.data.model.PostResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface FirmwareApi {
    @GET("api/firmware/update")
    suspend fun getFirmwareUpdateInfo(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<FirmwareUpdateInfo>

    @POST("api/firmware/update")
    suspend fun startFirmwareUpdate(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ) : Response<PostResponse>
}
