/*
 * Retrofit endpoints that list one device's recorded media and events. Each call puts the token in
 * the Authorization header, sends non-null arguments as query parameters and leaves null ones out.
 * An HTTP error status comes back as an unsuccessful Response rather than as an exception.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.EventData
import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.MediaData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface DataApi {
    /**
     * flatten is non-null here, so it is always sent, as true or false.
     */
    @GET("api/data/medialist")
    suspend fun getMediaList(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("api_version") apiVersion: String?,
        @Query("flatten") flatten: Boolean
    ) : Response<ListData<MediaData>>

    /**
     * Each element of type becomes its own query parameter, so arrayOf("a", "b") sends
     * type=a&type=b.
     */
    @GET("api/data/eventlist")
    suspend fun getEventList(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("sort") sort: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("flatten") flatten: Boolean?,
        @Query("detail") detail: Boolean?,
        @Query("type") type: Array<String>?
    ) : Response<ListData<EventData>>
}
