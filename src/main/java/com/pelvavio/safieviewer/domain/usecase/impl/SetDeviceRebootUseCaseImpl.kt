/*
 * Asks the device service to reboot one device and maps the service response to an operation
 * result. Errors follow the same token handling as other device calls. InvalidParameter or
 * Unauthorized bodies carrying "invalid_token" cause logout. An Unauthorized
 * "expired-token"/"expired token" pair triggers a refresh, a token-info lookup and saveToken,
 * after which the reboot request is issued again by calling execute recursively. Cancellation at
 * any step maps to cancel().
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.SetDeviceRebootUseCase

/**
 * Depends on three services: the device service for the reboot call, the auth service for token
 * refresh and token info, and the preferences object for the stored refresh token, saving and
 * logout.
 */
class SetDeviceRebootUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService
) :
    SetDeviceRebootUseCase {
    /**
     * The only input is deviceId, which is passed unchanged to setReboot and reused unchanged on
     * the retry.
     */
    override suspend fun execute(
        deviceId: String
    ): DataAccessResult.OperationResult {
        return when (val response = deviceRepository.setReboot(deviceId)) {
            is ServiceResponse.Success -> DataAccessResult.OperationResult.of(response.data)
            is ServiceResponse.Error -> {
                // Error subtypes other than InvalidParameter and Unauthorized skip parsing and
                // return the raw message.
                when (response) {
                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        // A body that yields no error data, or a different error code, ends in
                        // errorOf(response.message).
                        val errorData = ServiceResponse.jsonToErrorData(response.message)
                        when (errorData?.error) {
                            "invalid_token" -> {
                                appSettingsRepository.logout()
                                DataAccessResult.OperationResult.errorOf("invalid_token")
                            }
                            else -> DataAccessResult.OperationResult.errorOf(response.message)
                        }
                    }
                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        val errorData = ServiceResponse.jsonToErrorData(response.message)
                        // Codes are matched exactly; for example, "invalid_token" logs out, while
                        // any unlisted code returns the raw message.
                        when (errorData?.error) {
                            "invalid_token" -> {
                                appSettingsRepository.logout()
                                DataAccessResult.OperationResult.errorOf("invalid_token")
                            }
                            "expired-token" -> {
                                // The refresh is attempted only when the description is exactly
                                // "expired token"; otherwise the raw message is returned.
                                if (errorData?.errorDescription == "expired token") {
                                    when (
                                        val refreshLoginResponse =
                                            userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                                    ) {
                                        is ServiceResponse.Success -> {
                                            // The new access token is checked through getTokenInfo
                                            // first, since its data is saved alongside the new
                                            // access and refresh tokens.
                                            when (
                                                val tokenInfoResponse =
                                                    userAuthRepository.getTokenInfo(refreshLoginResponse.data.accessToken)
                                            ) {
                                                is ServiceResponse.Success -> {
                                                    appSettingsRepository.saveToken(
                                                        tokenInfoResponse.data,
                                                        refreshLoginResponse.data.accessToken,
                                                        refreshLoginResponse.data.refreshToken
                                                    )
                                                    // This runs after saveToken, so the repeated reboot
                                                    // request follows the token update, and its result
                                                    // becomes this call's result.
                                                    execute(deviceId)
                                                }
                                                is ServiceResponse.Error -> {
                                                    // A token-info failure discards the refreshed tokens
                                                    // unsaved and logs out.
                                                    appSettingsRepository.logout()
                                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                                }
                                                is ServiceResponse.Cancel -> {
                                                    DataAccessResult.OperationResult.cancel()
                                                }
                                            }
                                        }
                                        is ServiceResponse.Error -> {
                                            // A failed refresh logs out and returns the same
                                            // "invalid_token" code as the direct invalid-token
                                            // case.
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
                            else -> DataAccessResult.OperationResult.errorOf(response.message)
                        }
                    }
                    else -> DataAccessResult.OperationResult.errorOf(response.message)
                }
            }
            is ServiceResponse.Cancel -> {
                // Cancellation of the reboot request itself.
                DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
