/*
 * Sends pan, tilt and zoom values for a sid through PtzApi and maps the ServiceResponse to a
 * PTZOperationResult. A success status gives OK, and a rejected token logs out through
 * AppPreferences. An expired token starts a refresh through AuthService, which stores the new
 * tokens and then runs the same command again. Other HTTP, network and cancel outcomes become
 * TIMEOUT, NETWORK_ERROR, CANCEL or UndefinedError.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.model.PTZOperationResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.ChangePTZUseCase

class ChangePTZUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val ptzRepository: PtzApi,
) : ChangePTZUseCase {
    /**
     * Both are exact string matches: one against the status field, one against each parsed reason.
     */
    companion object {
        private const val ERROR_REASON_TIMEOUT = "timeout"
        private const val STATUS_SUCCESS = "success"
    }

    override suspend fun execute(
        sid: String,
        pan: Float,
        tilt: Float,
        zoom: Float,
    ): PTZOperationResult {
        // The three Float values are passed through unchanged, with no conversion or clamping
        // here.
        val result = ptzRepository.changePTZ(sid, pan, tilt, zoom)
        // The first matching branch wins, so order matters. ServiceUnavailable and the other
        // HttpError subtypes must come before the generic HttpError branch, and that branch must
        // come before the generic Error branch.
        when (result) {
            is ServiceResponse.Success -> {
                if (result.data.status == STATUS_SUCCESS) {
                    return PTZOperationResult.Ok.OK
                } else {
                    // A missing errorData or description becomes the empty string.
                    val message = result.data.errorData?.errorDescription ?: ""
                    return PTZOperationResult.UndefinedError(message)
                }
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val error = ServiceResponse.jsonToErrorData(result.message)
                // An invalid_token code inside an InvalidParameter response is treated the same as
                // one inside an Unauthorized response.
                if (error?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return PTZOperationResult.INVALID_TOKEN_ERROR
                }
                return PTZOperationResult.UndefinedError(result.message)
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val error = ServiceResponse.jsonToErrorData(result.message)
                if (error?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return PTZOperationResult.INVALID_TOKEN_ERROR
                }
                // Both strings must match exactly: for example, expired-token with a different
                // description returns UndefinedError. When both match, error cannot be null here.
                if (error?.error != "expired-token" ||
                    error.errorDescription != "expired token"
                ) {
                    return PTZOperationResult.UndefinedError(result.message)
                }
                // Refresh the expired token, store it and retry the request
                val refreshToken = appSettingsRepository.refreshToken
                // The stored refresh token is read just before the call, and its result shadows
                // the outer result.
                when (val result = userAuthRepository.refreshToken(refreshToken)) {
                    is ServiceResponse.Success -> {
                        when (
                            val result2 = userAuthRepository.getTokenInfo(result.data.accessToken)
                        ) {
                            is ServiceResponse.Success -> {
                                // The tokens are stored before the retry, so the repeated call
                                // starts after the preferences are updated.
                                appSettingsRepository.saveToken(
                                    tokenInfo = result2.data,
                                    accessToken = result.data.accessToken,
                                    refreshToken = result.data.refreshToken,
                                )
                                // The recursive call repeats the request with the same pan, tilt
                                // and zoom and maps its response from the top.
                                return execute(sid, pan, tilt, zoom)
                            }

                            is ServiceResponse.Error -> {
                                appSettingsRepository.logout()
                                return PTZOperationResult.INVALID_TOKEN_ERROR
                            }

                            is ServiceResponse.Cancel -> return PTZOperationResult.CANCEL
                        }
                    }

                    is ServiceResponse.Error -> {
                        // A failed refresh ends the session, and the result matches the
                        // invalid_token case.
                        appSettingsRepository.logout()
                        return PTZOperationResult.INVALID_TOKEN_ERROR
                    }

                    is ServiceResponse.Cancel -> return PTZOperationResult.CANCEL
                }
            }

            is ServiceResponse.Error.HttpError.ServiceUnavailable -> {
                // A service-unavailable status is reported as TIMEOUT, not as an undefined error.
                return PTZOperationResult.TIMEOUT
            }

            is ServiceResponse.Error.HttpError -> {
                val error = ServiceResponse.jsonToErrorData(result.message)
                if (error != null) {
                    // The timeout check looks only at reason values. A parsed body without one
                    // returns its errorDescription.
                    if (error.reasons.any { it.reason == ERROR_REASON_TIMEOUT }) {
                        return PTZOperationResult.TIMEOUT
                    }
                    return PTZOperationResult.UndefinedError(error.errorDescription)
                }
                // This runs only when the body cannot be parsed as error data.
                return PTZOperationResult.UndefinedError(result.message)
            }

            is ServiceResponse.Error.NetworkError -> {
                return PTZOperationResult.NETWORK_ERROR
            }

            is ServiceResponse.Error -> {
                // Error subtypes without their own branch return their message as it is.
                return PTZOperationResult.UndefinedError(result.message)
            }

            is ServiceResponse.Cancel -> return PTZOperationResult.CANCEL
        }
    }
}
