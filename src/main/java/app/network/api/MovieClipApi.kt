/*
 * Retrofit endpoints for movie clips: listing a device's clips, listing clip devices, and
 * creating, renaming and deleting clips. Identifiers and values travel as query parameters, also
 * on the POST calls, and null optional arguments are dropped from the URL. Clip ids are passed as
 * text when listing but as Int when updating or deleting.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.data.model.MovieClipCreateResult
import com.pelvavio.safieviewer.data.model.MovieClipDevice
import com.pelvavio.safieviewer.data.model.PostResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface MovieClipApi {
    /**
     * deviceid and sort are always sent; a null movieclipid or user_number is left out.
     */
    @GET("api/movieclip/list")
    suspend fun getMovieClips(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("movieclipid") movieClipId: String?,
        @Query("user_number") userNumber: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("sort") sort: String
    ) : Response<AppendableList<MovieClip>>

    /**
     * Every filter is nullable, so with all of them null only the header is sent.
     */
    @GET("api/movieclip/device/list")
    suspend fun getMovieClipDevices(
        @Header("Authorization") token: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("name") name: String?,
        @Query("sort") sort: String?
    ) : Response<AppendableList<MovieClipDevice>>

    /**
     * start and end are always sent as the given strings; name and timediv are dropped when null.
     */
    @POST("api/movieclip/create")
    suspend fun createMovieClip(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String,
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("name") name: String?,
        @Query("timediv") timeDiv: Int?
    ) : Response<MovieClipCreateResult>

    /**
     * Both arguments are required, and the Int id is written in decimal.
     */
    @POST("api/movieclip/update")
    suspend fun updateMovieClip(
        @Header("Authorization") token: String,
        @Query("movieclipid") movieClipId: Int,
        @Query("name") name: String
    ) : Response<PostResponse>

    /**
     * Deleting needs only the integer clip id, with no device.
     */
    @POST("api/movieclip/delete")
    suspend fun deleteMovieClip(
        @Header("Authorization") token: String,
        @Query("movieclipid") movieClipId: Int
    ) : Response<PostResponse>
}
