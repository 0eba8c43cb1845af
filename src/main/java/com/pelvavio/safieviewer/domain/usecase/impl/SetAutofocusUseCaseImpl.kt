package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PostService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.SetAutofocusUseCase

/**
 * Implementation of the [SetAutofocusUseCase] interface.
 *
 * This class handles the business logic for triggering autofocus on a device.
 * It sends a control request for the device and interprets the response.
 *
 * @param userAuthRepository Repository for handling user authentication
 * @param appSettingsRepository Repository for managing app settings
 * @param controlRepository Repository for handling device control operations
 */
class SetAutofocusUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val controlRepository: PostService,
) : SetAutofocusUseCase {
    /**
     * Executes the autofocus operation for the specified device ID.
     *
     * The operation includes handling of various server errors, especially `Unauthorized` errors,
     * where the `expired-token` code will trigger a token refresh.
     *
     * @param deviceId The ID of the device to trigger autofocus on
     * @return OperationResult indicating the success or failure of the operation
     */
    override suspend fun execute(deviceId: String): DataAccessResult.OperationResult {
        val response = controlRepository.setAutofocus(deviceId)

        when (response) {
            is ServiceResponse.Success -> {
                // Success carries the response data straight into the result without further
                // checks.
                return DataAccessResult.OperationResult.of(response.data)
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // A null errorData, from a body that is not parseable error JSON, falls through to
                // the raw message below.
                val errorData = ServiceResponse.jsonToErrorData(response.message)

                return if (errorData?.error == "invalid_token") {
                    // when error code = invalid_token, the logout process is performed
                    appSettingsRepository.logout()
                    DataAccessResult.OperationResult.errorOf("invalid_token")
                } else {
                    DataAccessResult.OperationResult.errorOf(response.message)
                }
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errorData = ServiceResponse.jsonToErrorData(response.message)

                // An invalid token is treated as unrecoverable: the session is cleared and no
                // refresh is tried.
                if (errorData?.error == "invalid_token") {
                    // when error code = invalid_token, the logout process is performed
                    appSettingsRepository.logout()
                    return DataAccessResult.OperationResult.errorOf("invalid_token")
                }

                // Both the code and the exact description must match; any other Unauthorized error
                // is returned as-is without a refresh.
                return if (errorData?.error == "expired-token" && errorData.errorDescription == "expired token") {
                    val currentToken = appSettingsRepository.refreshToken
                    // Refresh uses the stored token, so it must be read before saveToken
                    // overwrites it.
                    when (val refreshTokenResult = userAuthRepository.refreshToken(currentToken)) {
                        is ServiceResponse.Success -> {
                            val loginData = refreshTokenResult.data

                            // Token info is fetched with the new access token before anything is
                            // stored, so a failure here leaves the old token saved and then logs
                            // out.
                            when (val tokenInfoResult = userAuthRepository.getTokenInfo(loginData.accessToken)) {
                                is ServiceResponse.Success -> {
                                    // Save the new token information
                                    appSettingsRepository.saveToken(
                                        tokenInfoResult.data,
                                        loginData.accessToken,
                                        loginData.refreshToken,
                                    )

                                    // Retries once the new token is saved; if the retry also gets
                                    // an expired-token response, it refreshes again, with no limit
                                    // on the number of attempts.
                                    execute(
                                        deviceId = deviceId,
                                    )
                                }

                                is ServiceResponse.Error -> {
                                    // on any error, the logout process is performed
                                    appSettingsRepository.logout()
                                    // Any failure during the refresh chain is reported as
                                    // invalid_token, matching the direct invalid_token case, so
                                    // callers handle both alike.
                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                }

                                is ServiceResponse.Cancel -> {
                                    // A cancel during the refresh chain neither logs out nor saves
                                    // tokens.
                                    DataAccessResult.OperationResult.cancel()
                                }
                            }
                        }

                        is ServiceResponse.Error -> {
                            // on any error, the logout process is performed
                            appSettingsRepository.logout()
                            DataAccessResult.OperationResult.errorOf("invalid_token")
                        }

                        is ServiceResponse.Cancel -> {
                            DataAccessResult.OperationResult.cancel()
                        }
                    }
                } else {
                    DataAccessResult.OperationResult.errorOf(response.message)
                }
            }

            is ServiceResponse.Error -> {
                // Other errors pass their raw message through and never trigger logout or a
                // refresh.
                return DataAccessResult.OperationResult.errorOf(response.message)
            }

            is ServiceResponse.Cancel -> {
                return DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
