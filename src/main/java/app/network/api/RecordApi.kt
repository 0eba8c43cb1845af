/*
 * Deletes a device's recorded data, reads its recording state and submits an inquiry.
 * submitInquiry puts the content text in the query string and drops category or deviceid when
 * null.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.RecordState
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface RecordApi {
    /**
     * The path removedata takes only deviceid, and the POST body is empty.
     */
    @POST("api/removedata")
    suspend fun deleteRecordData(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<PostResponse>

    @GET("api/record_state")
    suspend fun getRecordState(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<RecordState>

    @POST("api/inquiry_submit")
    suspend fun submitInquiry(
        @Header("Authorization") token: String,
        @Query("content") content: String,
        @Query("category") category: String?,
        @Query("deviceid") deviceId: String?
    ): Response<PostResponse>
}
