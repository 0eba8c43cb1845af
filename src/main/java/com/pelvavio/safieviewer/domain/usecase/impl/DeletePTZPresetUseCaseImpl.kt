/*
 * Deletes a PTZ preset on a camera and turns the repository's ServiceResponse into a
 * PTZOperationResult. A Success is still checked for a "success" status in its body. Errors are
 * sorted by HTTP error subtype, and token errors are read from the JSON in the error message. An
 * Unauthorized expired-token error starts a refresh through AuthService and a token-info lookup;
 * the new tokens are saved in AppPreferences and the same delete is retried. An invalid or
 * unrenewable token logs the user out, and a Cancel at any network step yields CANCEL.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.model.PTZOperationResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.DeletePTZPresetUseCase

class DeletePTZPresetUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val ptzRepository: PtzApi,
) : DeletePTZPresetUseCase {
    /**
     * The when subject binds the delete response so each branch can smart-cast it.
     */
    override suspend fun execute(cameraId: String, id: Int): PTZOperationResult = when (
        val result = ptzRepository.deletePTZPreset(cameraId, id)
    ) {
        is ServiceResponse.Success -> {
            // A Success can still carry a failed status. Any status other than the literal
            // "success" becomes UndefinedError, with an empty message when errorData or its
            // description is null.
            if (result.data.status == STATUS_SUCCESS) {
                PTZOperationResult.Ok.OK
            } else {
                PTZOperationResult.UndefinedError(
                    message = result.data.errorData?.errorDescription.orEmpty(),
                )
            }
        }
        is ServiceResponse.Error -> {
            when (result) {
                is ServiceResponse.Error.HttpError.InvalidParameter -> {
                    // The error message is parsed as JSON error data. A null parse result fails
                    // the comparison, so the raw message is returned as UndefinedError.
                    val errorData = ServiceResponse.jsonToErrorData(result.message)
                    if (errorData?.error == "invalid_token") {
                        appSettingsRepository.logout()
                        PTZOperationResult.INVALID_TOKEN_ERROR
                    } else {
                        PTZOperationResult.UndefinedError(message = result.message)
                    }
                }
                is ServiceResponse.Error.HttpError.Unauthorized -> {
                    // Both token checks below need errorData to be non-null. An "expired-token"
                    // error with any description other than exactly "expired token" falls through
                    // to UndefinedError with the raw message.
                    val errorData = ServiceResponse.jsonToErrorData(result.message)
                    if (errorData?.error == "invalid_token") {
                        // invalid token
                        appSettingsRepository.logout()
                        PTZOperationResult.INVALID_TOKEN_ERROR
                    } else if (errorData?.error == "expired-token" &&
                        errorData.errorDescription == "expired token"
                    ) {
                        // expired token
                        val refreshLoginResult = userAuthRepository.refreshToken(token = appSettingsRepository.refreshToken,
                        )
                        // The refresh uses the stored refresh token. An error from the refresh or
                        // from the token-info step ends in logout, while a Cancel from either step
                        // returns CANCEL without logging out.
                        when (refreshLoginResult) {
                            is ServiceResponse.Success -> {
                                // Token info is fetched with the new access token before anything
                                // is saved, so tokens are stored only when both the refresh and
                                // this lookup succeed.
                                val tokenInfoResult =
                                    userAuthRepository.getTokenInfo(refreshLoginResult.data.accessToken)
                                when (tokenInfoResult) {
                                    is ServiceResponse.Success -> {
                                        // renew success
                                        // save token info
                                        appSettingsRepository.saveToken(
                                            tokenInfo = tokenInfoResult.data,
                                            accessToken = refreshLoginResult.data.accessToken,
                                            refreshToken = refreshLoginResult.data.refreshToken,
                                        )
                                        // Retries the whole delete with the same arguments once
                                        // the new tokens are saved. The retry's result, including
                                        // its own error mapping, is returned as this call's
                                        // result.
                                        execute(
                                            cameraId = cameraId,
                                            id = id,
                                        )
                                    }
                                    is ServiceResponse.Error -> {
                                        // renew failed
                                        appSettingsRepository.logout()
                                        PTZOperationResult.INVALID_TOKEN_ERROR
                                    }
                                    is ServiceResponse.Cancel -> PTZOperationResult.CANCEL
                                }
                            }
                            is ServiceResponse.Error -> {
                                // renew failed
                                appSettingsRepository.logout()
                                PTZOperationResult.INVALID_TOKEN_ERROR
                            }
                            is ServiceResponse.Cancel -> PTZOperationResult.CANCEL
                        }
                    } else {
                        PTZOperationResult.UndefinedError(message = result.message)
                    }
                }
                is ServiceResponse.Error.HttpError.ServiceUnavailable -> PTZOperationResult.TIMEOUT
                is ServiceResponse.Error.HttpError -> {
                    val errorData = ServiceResponse.jsonToErrorData(result.message)
                    if (errorData != null) {
                        // Any reason equal to "timeout" gives TIMEOUT; for example, reasons
                        // [other, timeout] give TIMEOUT. Otherwise the parsed description is used.
                        if (errorData.reasons.any { it.reason == ERROR_REASON_TIMEOUT }) {
                            PTZOperationResult.TIMEOUT
                        } else {
                            PTZOperationResult.UndefinedError(message = errorData.errorDescription)
                        }
                    } else {
                        PTZOperationResult.UndefinedError(message = result.message)
                    }
                }
                is ServiceResponse.Error.NetworkError -> PTZOperationResult.NETWORK_ERROR
                else -> {
                    // Covers Error subtypes that are neither HttpError nor NetworkError.
                    PTZOperationResult.UndefinedError(message = result.message)
                }
            }
        }
        is ServiceResponse.Cancel -> PTZOperationResult.CANCEL
    }

    /**
     * Compared against the response body's status and the parsed error reasons.
     */
    companion object {
        private const val ERROR_REASON_TIMEOUT = "timeout"
        private const val STATUS_SUCCESS = "success"
    }
}
