/*
 * Declares one unauthenticated POST that sends the mail address as a query parameter. Unlike most
 * paths here, its path has no api/ prefix.
 */
package app.network.api

import com.pelvavio.safieviewer.data.model.ResponseWithDescription
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface ResetPasswordApi {
    @POST("user/request_reset_password")
    suspend fun requestResetPassword(
            @Query("mail_address") mailAddress: String
    ): Response<ResponseWithDescription>
}
