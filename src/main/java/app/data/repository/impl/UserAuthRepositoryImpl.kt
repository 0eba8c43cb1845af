/*
 * Passes login, token refresh, token lookup and logout through to AuthApi. Each method wraps the
 * API result in a ServiceResponse and turns any exception into an error response. Login and
 * refresh send fixed client values and the "use" argument. Token info and logout send the token
 * prefixed with "Bearer ".
 */
package app.data.repository.impl

import app.network.api.AuthApi
import app.repository.AuthService
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/** [AuthApi]の機能を[AuthService]に適応するアダプタ */
class UserAuthRepositoryImpl(private val authAPIService: AuthApi) : AuthService {

    override suspend fun login(username: String, password: String) = try {
        // Sends the user's credentials with the "password" grant type.
        authAPIService.authorize(
            "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", username, password, "password", "use"
        ).let {
            ServiceResponse.of(it)
        }
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    override suspend fun refreshToken(token: String) = try {
        // The caller's token travels as the refresh_token grant, not as a header.
        authAPIService.refreshToken(
            "YOUR_CLIENT_ID",
            "YOUR_CLIENT_SECRET",
            "refresh_token",
            token,
            "use"
        ).let {
            ServiceResponse.of(it)
        }
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    override suspend fun getTokenInfo(token: String) = try {
        // Callers pass the bare token, and the "Bearer " prefix is added here.
        authAPIService.tokenInfo("Bearer $token").let {
            ServiceResponse.of(it)
        }
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    override suspend fun logout(token: String) = try {
        authAPIService.logout("Bearer $token").let {
            ServiceResponse.of(it)
        }
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

}
