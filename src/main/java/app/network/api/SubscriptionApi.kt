/*
 * Declares three read-only subscription queries for a camera: the user's subscriptions, the shared
 * ones, and the subscription records. Each takes the Authorization value and returns a ListData
 * wrapped in Retrofit's Response.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.Subscription
import com.pelvavio.safieviewer.data.model.SubscriptionRecord
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Every query argument is nullable, and Retrofit omits any parameter whose value is null. For
 * example, listSubscriptions(h, "X", null, "ja", null) sends only deviceid and language.
 * getSubscriptionRecords takes tz before language, the reverse of the other two methods, so
 * positional arguments must be swapped there. paymentType exists only on listSubscriptions.
 */
interface SubscriptionApi {
    /**
     *  サブスクリプションを取得
     *
     * @param deviceId: String // カメラのserial_no
     * @param language: String ("ja")
     * @param tz: String ("JST"または"GMT")
     *
     * @return @Json映像サブスクリプション
     */
    @GET("api/subscription/list")
    suspend fun listSubscriptions(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String?,
            @Query("payment_type") paymentType: String?,
            @Query("language") language: String?,
            @Query("tz") tz: String?
    ): Response<ListData<Subscription>>

    /**
     *  指定デバイスの共有サブスクリプションをカメラ所有者一意のIDごとに1つ返す
     *
     * @param deviceId: String // カメラのserial_no
     * @param language: String ("ja")
     * @param tz: String ("JST"または"GMT")
     *
     * @return Json (映像サブスクリプション)
     */
    @GET("api/subscription/shared_list")
    suspend fun listSharedSubscriptions(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String?,
            @Query("language") language: String?,
            @Query("tz") tz: String?
    ): Response<ListData<Subscription>>

    /**
     *  ユーザーに割り当てられているすべてのサブスクリプション（ユーザーが所有権/代理店の場合はカメラ共有の場合）のレコードを取得
     *
     * @param deviceId: String // カメラのserial_no
     * @param language: String ("ja")
     * @param tz: String ("JST"or"GMT")
     *
     * @return Json(購読レコード)
     */
    @GET("api/subscription/record")
    suspend fun getSubscriptionRecords(
            @Header("Authorization") authHeader: String,
            @Query("deviceid") deviceId: String?,
            @Query("tz") tz: String?,
            @Query("language") language: String?
    ): Response<ListData<SubscriptionRecord>>
}
