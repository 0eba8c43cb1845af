/*
 * Fetches the talkback codec string for one device and maps each service outcome to a
 * FetchResult<String>. A successful response yields the codec value. A 401 for an expired token
 * triggers a refresh, a token-info check, a token save and a full retry of the same request. An
 * invalid token or a failed refresh logs the user out, and most error paths carry a null payload.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TalkbackService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchTalkbackCodecUseCase

class FetchTalkbackCodecUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val talkbackRepository: TalkbackService
) : FetchTalkbackCodecUseCase {

    override suspend fun execute(deviceId: String): DataAccessResult.FetchResult<String> {

        val response = talkbackRepository.fetchCodec(deviceId)

        return when (response) {
            is ServiceResponse.Success -> {
                // Only the codec field of the response data is returned; the other two arguments
                // are a fixed "success" and null.
                DataAccessResult.FetchResult.of("success", null, response.data.codec)
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // An unparsable message leaves errorData null, and that falls through to the
                // raw-message error below.
                val errorData = ServiceResponse.jsonToErrorData(response.message)

                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                }
                // Only an expired access token can be recovered by refreshing it
                if (errorData?.error != "expired-token" || errorData?.errorDescription != "expired token") {
                    return DataAccessResult.FetchResult.errorOf(response.message, null)
                }

                // The stored refresh token is exchanged for a new pair. An error here means the
                // session cannot be recovered, so the user is logged out.
                val loginResponse = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                val login = when (loginResponse) {
                    is ServiceResponse.Success -> loginResponse.data
                    is ServiceResponse.Error -> {
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                    }
                    is ServiceResponse.Cancel -> {
                        return DataAccessResult.FetchResult.cancel(null)
                    }
                }

                // The new access token is validated through token info before it is persisted.
                val tokenInfoResponse = userAuthRepository.getTokenInfo(login.accessToken)
                when (tokenInfoResponse) {
                    is ServiceResponse.Success -> {
                        // The tokens are persisted first, and then the recursive call repeats the
                        // whole flow, including its own 401 handling.
                        appSettingsRepository.saveToken(tokenInfoResponse.data, login.accessToken, login.refreshToken)
                        // Retry with the refreshed token
                        execute(deviceId)
                    }
                    is ServiceResponse.Error -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", null)
                    }
                    is ServiceResponse.Cancel -> {
                        DataAccessResult.FetchResult.cancel(null)
                    }
                }
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val errorData = ServiceResponse.jsonToErrorData(response.message)

                // This catches invalid_token reported with a parameter error rather than a 401,
                // and it also triggers logout.
                when (errorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", null)
                    }
                    else -> {
                        DataAccessResult.FetchResult.errorOf(response.message, null)
                    }
                }
            }
            is ServiceResponse.Error -> {
                DataAccessResult.FetchResult.errorOf(response.message, null)
            }
            is ServiceResponse.Cancel -> {
                DataAccessResult.FetchResult.cancel("dummy")
            }
        }
    }
}
