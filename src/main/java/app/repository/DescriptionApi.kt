/*
 * Declares one suspend call that requests a password reset by email, wrapped in ServiceResponse.
 */
package app.repository

import com.pelvavio.safieviewer.data.model.ResponseWithDescription
import com.pelvavio.safieviewer.domain.model.ServiceResponse

interface DescriptionApi {
    suspend fun requestResetPassword(email: String): ServiceResponse<ResponseWithDescription>
}
