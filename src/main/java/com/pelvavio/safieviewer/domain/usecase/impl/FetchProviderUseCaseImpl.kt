/*
 * Fetches one provider by id and wraps the outcome in a DataAccessResult.FetchResult, using null
 * as the payload for every error and cancel result. Token handling follows the PTZ fetch: an
 * invalid_token error logs out and reports the fixed text "invalid_token", and an expired token is
 * refreshed, checked, saved and the fetch re-run. Unlike the PTZ fetch, timeouts and network
 * failures get no case of their own and end in the generic error branch with the raw response
 * message.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ProviderApi
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.Provider
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchProviderUseCase

class FetchProviderUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val providerRepository: ProviderApi,
    private val appSettingsRepository: AppPreferences
) : FetchProviderUseCase {
    override suspend fun execute(providerId: String): DataAccessResult.FetchResult<Provider?> {
        when (val response = providerRepository.getProvider(providerId)) {
            is ServiceResponse.Success -> {
                return DataAccessResult.FetchResult.of(response.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val errorData: ErrorData? = ServiceResponse.jsonToErrorData(response.message)
                return if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    // Each logout path in this class reports the same fixed string "invalid_token"
                    // rather than the server message; other InvalidParameter errors carry the raw
                    // message.
                    DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else {
                    DataAccessResult.FetchResult.errorOf(response.message, null)
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // InvalidToken でかつ、expired-token であるならリフレッシュを試みる
                // ただし、expired-token をリフレッシュしても失敗する場合は、これをリトライしても無駄なのでログアウトし、再ログインを促す
                val errorData: ErrorData? = ServiceResponse.jsonToErrorData(response.message)
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else if ((errorData?.error != "expired-token" || errorData.errorDescription != "expired token")) {
                    return DataAccessResult.FetchResult.errorOf(response.message, null)
                }
                // A failing refresh or token-info call logs out, while a cancel at either step
                // returns cancel(null) and leaves the session alone.
                when (val responseLogin = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                    is ServiceResponse.Success -> {
                        val login: Login = responseLogin.data
                        when (val responseTokenInfo = userAuthRepository.getTokenInfo(login.accessToken)) {
                            is ServiceResponse.Success -> {
                                appSettingsRepository.saveToken(
                                    responseTokenInfo.data,
                                    login.accessToken,
                                    login.refreshToken
                                )
                                // Recursion re-enters the whole when with the newly saved tokens,
                                // and its result is returned unchanged.
                                return execute(providerId)
                            }
                            is ServiceResponse.Error -> {
                                appSettingsRepository.logout()
                                return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                            }
                            is ServiceResponse.Cancel -> {
                                return DataAccessResult.FetchResult.cancel(null)
                            }
                        }
                    }
                    is ServiceResponse.Error -> {
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                    }
                    is ServiceResponse.Cancel -> {
                        return DataAccessResult.FetchResult.cancel(null)
                    }
                }
            }
            is ServiceResponse.Error -> {
                return DataAccessResult.FetchResult.errorOf(response.message, null)
            }
            is ServiceResponse.Cancel -> {
                return DataAccessResult.FetchResult.cancel(null)
            }
        }
    }
}
