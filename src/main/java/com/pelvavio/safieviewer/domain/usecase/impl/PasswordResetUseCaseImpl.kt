/*
 * Requests a password reset for an email address and maps the response to a PasswordResetResult. A
 * 401 whose body marks the token as expired triggers a refresh with the stored refresh token, a
 * token-info lookup for the new access token, a save of both, and then a recursive call to execute
 * so the request runs again. An invalid_token error, in either a 401 or an invalid-parameter
 * response, logs the user out and reports SESSION_TIMEOUT.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.util.Log
import com.pelvavio.safieviewer.domain.model.PasswordResetResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.PasswordResetUseCase
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DescriptionApi

class PasswordResetUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val rootUserRepository: DescriptionApi
) : PasswordResetUseCase {
    companion object {
        private val TAG = SignupUseCaseImpl::class.java.simpleName
        /**
         * Compared against the error field of an InvalidParameter response body to report
         * INVALID_MAIL_ADDRESS.
         */
        private const val ROOT_USER_API_INVALID_MAIL_ADDRESS = "invalid_param" // 存在しないメールアドレスの時に返ってくるエラー
    }

    override suspend fun execute(email: String): PasswordResetResult {
        // The specific error subtypes sit above the general Error branch, which catches every
        // remaining error type as UNKNOWN_ERROR.
        return when (val response = rootUserRepository.requestResetPassword(email)) {
            is ServiceResponse.Success -> {
                Log.d(TAG, "success: ${response.data}")
                PasswordResetResult.OK
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // 401 Unauthorized
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                // If the body does not parse, errorData is null and the else branch gives
                // UNAUTHORIZED.
                when(errorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        PasswordResetResult.SESSION_TIMEOUT
                    }
                    "expired-token" -> {
                        // A refresh runs only when error is expired-token and errorDescription is
                        // exactly expired token; any other description gives UNAUTHORIZED.
                        when(errorData.errorDescription) {
                            "expired token" -> {

                                // A failed refresh means SESSION_TIMEOUT but a cancelled one means
                                // CANCELLED, unlike the token-info step below, where both map to
                                // SESSION_TIMEOUT.
                                when (val loginResponse = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                                    is ServiceResponse.Success -> {
                                        when (val tokenInfoResponse = userAuthRepository.getTokenInfo(loginResponse.data.accessToken)) {
                                            is ServiceResponse.Success -> {
                                                // Tokens are saved before the retry, and the retry's
                                                // result becomes this call's result; a retry that
                                                // again gets an expired-token 401 repeats the whole
                                                // refresh.
                                                appSettingsRepository.saveToken(tokenInfoResponse.data, loginResponse.data.accessToken, loginResponse.data.refreshToken)
                                                // リフレッシュ後に再実行します
                                                execute(email)
                                            }
                                            is ServiceResponse.Error -> PasswordResetResult.SESSION_TIMEOUT
                                            is ServiceResponse.Cancel -> PasswordResetResult.SESSION_TIMEOUT
                                        }
                                    }
                                    is ServiceResponse.Error -> PasswordResetResult.SESSION_TIMEOUT
                                    is ServiceResponse.Cancel -> PasswordResetResult.CANCELLED
                                }
                            }
                            else -> PasswordResetResult.UNAUTHORIZED
                        }
                    }
                    else -> PasswordResetResult.UNAUTHORIZED
                }
            }
            is ServiceResponse.Error.NetworkError -> PasswordResetResult.NETWORK_ERROR
            is ServiceResponse.Error.HttpError.InternalServerError -> PasswordResetResult.INTERNAL_SERVER_ERROR
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // Same invalid_token handling as the 401 branch, but only the error field is
                // checked here, not errorDescription.
                when(ServiceResponse.jsonToErrorData(response.message)?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        PasswordResetResult.SESSION_TIMEOUT
                    }
                    ROOT_USER_API_INVALID_MAIL_ADDRESS -> PasswordResetResult.INVALID_MAIL_ADDRESS
                    else -> {
                        // The message is parsed a second time just to log its description.
                        Log.d(TAG,"unknown error errorDescription: ${ServiceResponse.jsonToErrorData(response.message)?.errorDescription}")
                        PasswordResetResult.UNKNOWN_ERROR
                    }
                }
            }
            is ServiceResponse.Error -> PasswordResetResult.UNKNOWN_ERROR
            is ServiceResponse.Cancel -> PasswordResetResult.CANCELLED
        }
    }
}
