/*
 * Looks up a device's thumbnail server and fetches its thumbnail image. The Response<Bitmap> body
 * can be decoded only through a converter for Bitmap registered on the Retrofit instance.
 */
package app.network.api

import android.graphics.Bitmap
import com.pelvavio.safieviewer.data.model.ThumbnailServer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ThumbnailApi {
    @GET("api/device/thumbnail/server")
    suspend fun getThumbnailServer(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<ThumbnailServer>

    @GET("api/device/thumbnail")
    suspend fun getThumbnail(
        @Header("Authorization") token: String,
        @Query("deviceid") deviceId: String
    ): Response<Bitmap>
}
