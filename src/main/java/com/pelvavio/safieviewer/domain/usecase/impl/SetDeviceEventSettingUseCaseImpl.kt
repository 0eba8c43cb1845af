/*
 * Sends a device's event-notification settings through the device service and turns the service
 * response into an operation result. Success data is wrapped as is. For InvalidParameter and
 * Unauthorized errors, the message body is parsed as error JSON to choose a path. An
 * "invalid_token" code logs the user out. An Unauthorized "expired-token" code with the
 * description "expired token" refreshes the tokens, looks up token info, saves everything, then
 * runs execute again with the same arguments.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.SetDeviceEventSettingUseCase

/**
 * The device service sends the request, the auth service refreshes and inspects tokens, and the
 * preferences object supplies the refresh token, stores new tokens and performs logout.
 */
class SetDeviceEventSettingUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService
) :
    SetDeviceEventSettingUseCase {
    /**
     * All event flags and beforeSec are nullable and go unchanged to setEventSetting; the result
     * is always one of of(data), errorOf(code or message) or cancel().
     */
    override suspend fun execute(
        deviceId: String,
        commonEvent: Boolean?,
        motionEvent: Boolean?,
        soundEvent: Boolean?,
        otherEvent: Boolean?,
        upgradeEvent: Boolean?,
        beforeSec: Int?,
    ): DataAccessResult.OperationResult {
        return when (val response = deviceRepository.setEventSetting(deviceId, commonEvent, motionEvent, soundEvent, otherEvent, upgradeEvent, beforeSec)) {
            is ServiceResponse.Success -> DataAccessResult.OperationResult.of(response.data)
            is ServiceResponse.Error -> {
                // Only InvalidParameter and Unauthorized errors have their body inspected; any
                // other error subtype returns its raw message.
                when (response) {
                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        // If the message does not parse, errorData is null, errorData?.error is
                        // null and the else branch returns response.message.
                        val errorData = ServiceResponse.jsonToErrorData(response.message)
                        when (errorData?.error) {
                            "invalid_token" -> {
                                // logout() is called before the result is built, so the caller
                                // receives errorOf("invalid_token") after logout has already run.
                                appSettingsRepository.logout()
                                DataAccessResult.OperationResult.errorOf("invalid_token")
                            }
                            else -> DataAccessResult.OperationResult.errorOf(response.message)
                        }
                    }
                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        val errorData = ServiceResponse.jsonToErrorData(response.message)
                        when (errorData?.error) {
                            "invalid_token" -> {
                                appSettingsRepository.logout()
                                DataAccessResult.OperationResult.errorOf("invalid_token")
                            }
                            "expired-token" -> {
                                // Both the code and this exact description must match; for
                                // example, "expired-token" with any other description returns
                                // response.message and no refresh is attempted.
                                if (errorData?.errorDescription == "expired token") {
                                    when (
                                        val refreshLoginResponse =
                                            userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                                    ) {
                                        is ServiceResponse.Success -> {
                                            // Token info is fetched with the new access token
                                            // before anything is saved, because saveToken needs
                                            // that info along with both new tokens.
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
                                                    // The retry goes through this same when, so whatever
                                                    // the repeated request yields is returned directly
                                                    // as this call's result.
                                                    execute(
                                                        deviceId,
                                                        commonEvent,
                                                        motionEvent,
                                                        soundEvent,
                                                        otherEvent,
                                                        upgradeEvent,
                                                        beforeSec
                                                    )
                                                }
                                                is ServiceResponse.Error -> {
                                                    // The refresh succeeded but token info failed, so
                                                    // nothing is saved; the session is ended just as it
                                                    // is when the refresh itself fails.
                                                    appSettingsRepository.logout()
                                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                                }
                                                is ServiceResponse.Cancel -> {
                                                    // Cancellation at the token-info step is reported as
                                                    // cancel, not as an error, and no logout happens.
                                                    DataAccessResult.OperationResult.cancel()
                                                }
                                            }
                                        }
                                        is ServiceResponse.Error -> {
                                            appSettingsRepository.logout()
                                            DataAccessResult.OperationResult.errorOf("invalid_token")
                                        }
                                        is ServiceResponse.Cancel -> {
                                            // A cancelled refresh also skips logout.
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
                // Cancellation of the first settings request.
                DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
