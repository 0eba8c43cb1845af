/*
 * Deletes one tag from a device through TagService and maps the ServiceResponse to a
 * DataAccessResult.OperationResult. When the parsed error is "invalid_token", the user is logged
 * out. An Unauthorized "expired-token" error with the description "expired token" refreshes the
 * tokens, saves them and calls execute again with the same deviceId and tag. Every other error
 * becomes an error result with the raw server message, and cancellation becomes a cancel result.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.DeleteDeviceTagUseCase

/**
 * AuthService is used only for the refresh and AppPreferences only for the refresh token, logout
 * and saveToken.
 */
class DeleteDeviceTagUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceTagRepository: TagService
) : DeleteDeviceTagUseCase {
    /**
     * The result reflects at most one refresh followed by a retry; a success is wrapped by
     * OperationResult.of.
     */
    override suspend fun execute(
        deviceId: String,
        tag: String
    ): DataAccessResult.OperationResult {
        when (val postDeleteDeviceTagResponse =
            deviceTagRepository.deleteDeviceTag(deviceId, tag)) {
            is ServiceResponse.Success -> {
                return DataAccessResult.OperationResult.of(postDeleteDeviceTagResponse.data)
            }

            is ServiceResponse.Error -> {
                // Only InvalidParameter and Unauthorized are parsed; other error types return
                // their message unchanged.
                when (postDeleteDeviceTagResponse) {
                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        val errorResponse =
                            ServiceResponse.jsonToErrorData(postDeleteDeviceTagResponse.message)
                        // The also block always returns, so the elvis runs only when
                        // jsonToErrorData yields null.
                        errorResponse?.also {
                            // Logout comes before the "invalid_token" result, so the caller sees
                            // the code rather than the server message.
                            return if (it.error == "invalid_token") {
                                appSettingsRepository.logout()
                                return DataAccessResult.OperationResult.errorOf("invalid_token")
                            } else {
                                return DataAccessResult.OperationResult.errorOf(
                                    postDeleteDeviceTagResponse.message
                                )
                            }
                        } ?: return DataAccessResult.OperationResult.errorOf(
                            postDeleteDeviceTagResponse.message
                        )
                    }

                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        val errorResponse =
                            ServiceResponse.jsonToErrorData(postDeleteDeviceTagResponse.message)
                        errorResponse?.also {
                            return if (it.error == "invalid_token") {
                                appSettingsRepository.logout()
                                return DataAccessResult.OperationResult.errorOf("invalid_token")
                            } else if ((it.error == "expired-token") && (it.errorDescription == "expired token")) {
                                // Uses the refresh token stored in AppPreferences; on failure the
                                // user is logged out and "invalid_token" is returned, on cancel a
                                // cancel result is returned.
                                return when (val loginResponse =
                                    userAuthRepository.refreshToken(token = appSettingsRepository.refreshToken
                                    )) {
                                    is ServiceResponse.Success -> {
                                        // The new access token is checked with getTokenInfo before
                                        // saving, so a failure here never reaches saveToken.
                                        val result =
                                            userAuthRepository.getTokenInfo(loginResponse.data.accessToken)
                                        when (result) {
                                            is ServiceResponse.Success -> {
                                                // Stores the token info, the new access token and
                                                // the new refresh token before the retry, so the
                                                // repeated delete runs after they are saved.
                                                appSettingsRepository.saveToken(
                                                    result.data,
                                                    loginResponse.data.accessToken,
                                                    loginResponse.data.refreshToken
                                                )
                                                // The retry uses the same arguments, and its result
                                                // becomes this call's result.
                                                execute(
                                                    deviceId = deviceId,
                                                    tag = tag
                                                )
                                            }

                                            is ServiceResponse.Error -> {
                                                // If the token info cannot be obtained, the session
                                                // ends even though the refresh itself succeeded.
                                                appSettingsRepository.logout()
                                                return DataAccessResult.OperationResult.errorOf(
                                                    "invalid_token"
                                                )
                                            }

                                            is ServiceResponse.Cancel -> {
                                                DataAccessResult.OperationResult.cancel()
                                            }
                                        }
                                    }

                                    is ServiceResponse.Error -> {
                                        appSettingsRepository.logout()
                                        DataAccessResult.OperationResult.errorOf("invalid_token")
                                    }

                                    is ServiceResponse.Cancel -> {
                                        DataAccessResult.OperationResult.cancel()
                                    }
                                }
                            } else {
                                // Any other parsed Unauthorized error keeps the server message.
                                return DataAccessResult.OperationResult.errorOf(
                                    postDeleteDeviceTagResponse.message
                                )
                            }
                        } ?: return DataAccessResult.OperationResult.errorOf(
                            postDeleteDeviceTagResponse.message
                        )
                    }

                    else -> {
                        return DataAccessResult.OperationResult.errorOf(
                            postDeleteDeviceTagResponse.message
                        )
                    }
                }
            }

            is ServiceResponse.Cancel -> {
                // Cancellation is passed through as its own result, not as an error.
                return DataAccessResult.OperationResult.cancel()
            }

        }
    }
}
