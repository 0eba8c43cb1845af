/*
 * Fetches a camera's talkback codec and decodes it into TalkbackCodec. Because it returns the
 * Response wrapper, an HTTP error arrives as an unsuccessful response with a null body rather than
 * an exception.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.TalkbackCodec
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface TalkbackApi {
    /**
     *  カメラのトークバック音声データの取得
     *
     * @param deviceId: String // カメラのserial_no
     *
     * @return Json(TalkbackCodec)
     */
    @GET("api/talkback")
    suspend fun getTalkbackCodec(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String
    ): Response<TalkbackCodec>
}
