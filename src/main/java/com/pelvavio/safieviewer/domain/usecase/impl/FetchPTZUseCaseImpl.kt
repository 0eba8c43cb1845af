/*
 * Fetches PTZ data for one device through ptzRepository and maps every ServiceResponse outcome
 * onto a PTZOperationResult. The auth and settings repositories are used only when the server
 * rejects the token. An invalid_token error logs out. An expired token is refreshed, its info is
 * fetched, the new tokens are saved and execute runs again. Timeouts are recognised from a
 * ServiceUnavailable status or from a "timeout" reason in the error body.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.domain.model.PTZOperationResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchPTZUseCase

class FetchPTZUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val ptzRepository: PtzApi
) : FetchPTZUseCase {
    companion object {
        private const val ERROR_REASON_TIMEOUT = "timeout"
    }

    /**
     * Branch order matters because when takes the first matching type: the specific HttpError
     * subclasses must stay above the generic HttpError case, and that case above the catch-all
     * Error, or they would never be reached.
     */
    override suspend fun execute(deviceId: String): PTZOperationResult {
        when (val response = ptzRepository.fetchPTZ(deviceId)) {
            is ServiceResponse.Success -> {
                return PTZOperationResult.Ok.PTZ(response.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // If parsing gives null, the safe call makes the comparison false and the raw
                // message becomes the UndefinedError text.
                val errorData: ErrorData? = ServiceResponse.jsonToErrorData(response.message)
                return if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    PTZOperationResult.INVALID_TOKEN_ERROR
                } else {
                    PTZOperationResult.UndefinedError(response.message)
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // InvalidToken でかつ、expired-token であるならリフレッシュを試みる
                // ただし、expired-token をリフレッシュしても失敗する場合は、これをリトライしても無駄なのでログアウトし、再ログインを促す
                val errorData: ErrorData? = ServiceResponse.jsonToErrorData(response.message)
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return PTZOperationResult.INVALID_TOKEN_ERROR
                } else if ((errorData?.error != "expired-token" || errorData.errorDescription != "expired token")) {
                    return PTZOperationResult.UndefinedError(response.message)
                }
                // Any error from the refresh, like a later token-info error, ends in logout and
                // INVALID_TOKEN_ERROR; a cancel at either step returns CANCEL without logout.
                when (val responseLogin = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                    is ServiceResponse.Success -> {
                        val login: Login = responseLogin.data
                        // saveToken is not called when the info lookup for the new access token
                        // fails.
                        when (val responseTokenInfo = userAuthRepository.getTokenInfo(login.accessToken)) {
                            is ServiceResponse.Success -> {
                                appSettingsRepository.saveToken(
                                    responseTokenInfo.data,
                                    login.accessToken,
                                    login.refreshToken
                                )
                                // Saving comes first so the repeated execute runs with the new
                                // tokens stored; its result, including another refresh if the
                                // server again reports an expired token, is returned as is.
                                return execute(deviceId)
                            }
                            is ServiceResponse.Error -> {
                                appSettingsRepository.logout()
                                return PTZOperationResult.INVALID_TOKEN_ERROR
                            }
                            is ServiceResponse.Cancel -> {
                                return PTZOperationResult.CANCEL
                            }
                        }
                    }
                    is ServiceResponse.Error -> {
                        appSettingsRepository.logout()
                        return PTZOperationResult.INVALID_TOKEN_ERROR
                    }
                    is ServiceResponse.Cancel -> {
                        return PTZOperationResult.CANCEL
                    }
                }
            }
            is ServiceResponse.Error.HttpError.ServiceUnavailable -> {
                // Mapped to a timeout without reading the body.
                return PTZOperationResult.TIMEOUT
            }
            is ServiceResponse.Error.HttpError -> {
                // reasons に timeout があればタイムアウト、なければ error_description をエラーとして返す
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                return if (errorData != null) {
                    // For example, reasons holding an entry with reason "timeout" gives TIMEOUT;
                    // an empty reasons list gives false, and errorDescription becomes the
                    // UndefinedError text.
                    val isRequestTimeout = errorData.reasons.any { it.reason == ERROR_REASON_TIMEOUT }
                    when(isRequestTimeout) {
                        true -> PTZOperationResult.TIMEOUT
                        false -> PTZOperationResult.UndefinedError(errorData.errorDescription)
                    }
                } else {
                    PTZOperationResult.UndefinedError(response.message)
                }
            }
            is ServiceResponse.Error.NetworkError -> {
                return PTZOperationResult.NETWORK_ERROR
            }
            is ServiceResponse.Error -> {
                return PTZOperationResult.UndefinedError(response.message)
            }
            is ServiceResponse.Cancel -> {
                return PTZOperationResult.CANCEL
            }
        }
    }
}
