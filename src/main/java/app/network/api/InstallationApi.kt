/*
 * Posts an installation status string for one device, with both values in the query and an empty
 * request body.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.PostResponse
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface InstallationApi {
    @POST("api/installation")
    suspend fun updateInstallation(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("status") status: String
    ): Response<PostResponse>
}
