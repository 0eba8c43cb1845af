/*
 * Pages through login history. offset and limit are non-null, so every request states both; for
 * example, offset=20&limit=20 asks for the second page of twenty.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.History
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface LoginHistoryApi {
    @GET("api/history/login/list")
    suspend fun getLoginHistory(
        @Header("Authorization") token: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<AppendableList<History>>
}
