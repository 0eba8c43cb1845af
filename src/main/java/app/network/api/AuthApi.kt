package app.network.api

import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.TokenInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.Response

/**
 * This interface defines Retrofit Http Requests and response objects.
 * Authentication related methods are defined here.
 */
interface AuthApi {
    /**
     * Authorize end user.
     */
    @POST("auth/authorize")
    @FormUrlEncoded
    suspend fun authorize(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String
    ): Response<Login>

    /**
     * Request a token refresh.
     */
    @POST("auth/token")
    @FormUrlEncoded
    suspend fun refreshToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("scope") scope: String
    ): Response<Login>

    /**
     * Retrieve information about the currently used token.
     */
    @GET("auth/tokeninfo")
    suspend fun tokenInfo(
        @Header("Authorization") credentials: String
    ): Response<TokenInfo>

    /**
     * Expire the current access_token.
     */
    @POST("auth/logout")
    suspend fun logout(
        @Header("Authorization") credentials: String
    ): Response<PostResponse>
}
