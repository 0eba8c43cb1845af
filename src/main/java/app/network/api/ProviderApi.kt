/*
 * Fetches a provider by name without any Authorization header; name is URL-encoded into the path.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.Provider
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ProviderApi {
    @GET("api/provider/{name}")
    suspend fun getProvider(
        @Path("name") name: String
    ): Response<Provider>
}
