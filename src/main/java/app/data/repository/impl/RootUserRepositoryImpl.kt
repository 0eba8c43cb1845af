/*
 * Requests a password reset for an email through ResetPasswordApi and returns the result or any
 * caught Exception as a ServiceResponse. Unlike the other repositories here, it sends no account
 * name.
 */
package app.data.repository.impl

import app.network.api.ResetPasswordApi
import app.repository.DescriptionApi
import com.pelvavio.safieviewer.data.model.ResponseWithDescription
import com.pelvavio.safieviewer.domain.model.ServiceResponse

class RootUserRepositoryImpl(val rootUserAPIService: ResetPasswordApi) : DescriptionApi {
    override suspend fun requestResetPassword(email: String): ServiceResponse<ResponseWithDescription> {
        return try {
            ServiceResponse.of(rootUserAPIService.requestResetPassword(email))
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }
}
