/*
 * Deletes a camera schedule and converts the repository's ServiceResponse into a
 * DataAccessResult.OperationResult. Success data is handed to OperationResult.of without further
 * checks here. Errors get token handling: invalid_token logs the user out, and an expired token
 * triggers a refresh, a token-info lookup, saving the tokens and a retry. Every other error
 * becomes errorOf with the raw message, and any Cancel maps to cancel().
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ScheduleApi
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.DeleteScheduleUseCase

class DeleteScheduleUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val scheduleRepository: ScheduleApi,
) : DeleteScheduleUseCase {
    /**
     * The cameraId and id passed in go to the repository's deviceId and scheduleId, and a retry
     * after token renewal reuses both.
     */
    override suspend fun execute(cameraId: String, id: Int): DataAccessResult.OperationResult = when (
        val result = scheduleRepository.deleteSchedule(
            deviceId = cameraId,
            scheduleId = id,
        )
    ) {
        is ServiceResponse.Success -> DataAccessResult.OperationResult.of(result.data)
        is ServiceResponse.Error -> {
            // Unlike the PTZ preset delete, there is no separate mapping for ServiceUnavailable,
            // timeout reasons or network errors. They all reach the final else.
            when (result) {
                is ServiceResponse.Error.HttpError.InvalidParameter -> {
                    val errorData = ServiceResponse.jsonToErrorData(result.message)
                    // Token failures are reported as the literal "invalid_token" string, the same
                    // string used when renewal fails. Callers therefore cannot tell the two cases
                    // apart from the result.
                    if (errorData?.error == "invalid_token") {
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    } else {
                        DataAccessResult.OperationResult.errorOf(result.message)
                    }
                }
                is ServiceResponse.Error.HttpError.Unauthorized -> {
                    // Renewal needs errorData to be non-null, with error "expired-token" and
                    // description exactly "expired token". Any other Unauthorized body yields
                    // errorOf with the raw message.
                    val errorData = ServiceResponse.jsonToErrorData(result.message)
                    if (errorData?.error == "invalid_token") {
                        // invalid token
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    } else if (errorData?.error == "expired-token" &&
                        errorData.errorDescription == "expired token"
                    ) {
                        // expired token
                        val refreshLoginResult = userAuthRepository.refreshToken(token = appSettingsRepository.refreshToken,
                        )
                        // Refresh and token-info errors both log out, while a Cancel at either
                        // step returns cancel() and leaves the login state alone.
                        when (refreshLoginResult) {
                            is ServiceResponse.Success -> {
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
                                        // The retry runs only after the new tokens are saved, and
                                        // its result is returned as this call's result.
                                        execute(
                                            cameraId = cameraId,
                                            id = id,
                                        )
                                    }
                                    is ServiceResponse.Error -> {
                                        // renew failed
                                        appSettingsRepository.logout()
                                        DataAccessResult.OperationResult.errorOf("invalid_token")
                                    }
                                    is ServiceResponse.Cancel -> DataAccessResult.OperationResult.cancel()
                                }
                            }
                            is ServiceResponse.Error -> {
                                // renew failed
                                appSettingsRepository.logout()
                                DataAccessResult.OperationResult.errorOf("invalid_token")
                            }
                            is ServiceResponse.Cancel -> DataAccessResult.OperationResult.cancel()
                        }
                    } else {
                        DataAccessResult.OperationResult.errorOf(result.message)
                    }
                }
                else -> {
                    // The raw message is passed to errorOf unparsed.
                    DataAccessResult.OperationResult.errorOf(result.message)
                }
            }
        }
        is ServiceResponse.Cancel -> DataAccessResult.OperationResult.cancel()
    }
}
