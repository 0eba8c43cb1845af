/*
 * Loads one device's settings through the device service and turns the service response into a
 * fetch result. A success carries the setting, and every other outcome carries no data. Error
 * bodies from parameter and authorization failures are parsed into error data. An invalid token
 * signs the user out, while an expired token starts a refresh, a token-info lookup and a save,
 * after which the whole fetch runs again. A failed refresh or token-info lookup also signs out and
 * reports "invalid_token", and a cancellation at any step comes back as a cancel result.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.data.model.DeviceSetting
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSettingUseCase

/**
 * Holds only the three services it is constructed with and keeps no state between calls, so each
 * execute call starts fresh from the device service call.
 */
class FetchDeviceSettingUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService,
) : FetchDeviceSettingUseCase {

    /**
     * Every branch of the when below returns. The only branch that calls back into execute is a
     * successful token refresh, and the result of that call becomes this call's result.
     */
    override suspend fun execute(deviceId: String): DataAccessResult.FetchResult<DeviceSetting> {
        when (val deviceSettingResponse =
            deviceRepository.fetchSetting(deviceId)) {
            is ServiceResponse.Success -> {
                return DataAccessResult.FetchResult.of(deviceSettingResponse.data)
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // The error message is parsed as error data. If parsing gives null, the safe call
                // below yields null and the else branch reports the raw message.
                val statusErrorData =
                    ServiceResponse.jsonToErrorData(deviceSettingResponse.message)
                when (statusErrorData?.error) {
                    "invalid_token" -> {
                        // logout is called before the error is returned, so the caller receives
                        // "invalid_token" only after sign-out has been requested.
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf("invalid_token", data = null)
                    }

                    else -> return DataAccessResult.FetchResult.errorOf(
                        deviceSettingResponse.message,
                        data = null
                    )
                }
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val statusErrorData =
                    ServiceResponse.jsonToErrorData(deviceSettingResponse.message)
                when (statusErrorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf("invalid_token", data = null)
                    }

                    "expired-token" -> {
                        // A refresh starts only when the code is "expired-token" and the
                        // description is exactly "expired token". Any other description falls
                        // through to a plain error carrying the original message.
                        when (statusErrorData.errorDescription) {
                            "expired token" -> {
                                // Refresh the login, store the new tokens and retry once they are saved
                                // The refresh is requested with the stored refresh token.
                                when (val refreshLoginResponse =
                                    userAuthRepository.refreshToken(
                                        appSettingsRepository.refreshToken,
                                    )) {
                                    is ServiceResponse.Success -> {
                                        // The new access token is looked up through token info
                                        // before anything is saved. If that lookup fails,
                                        // saveToken is never called and the user is signed out.
                                        when (val tokenInfoResponse = userAuthRepository.getTokenInfo(
                                            refreshLoginResponse.data.accessToken
                                        )) {
                                            is ServiceResponse.Success -> {
                                                appSettingsRepository.saveToken(
                                                    tokenInfoResponse.data,
                                                    refreshLoginResponse.data.accessToken,
                                                    refreshLoginResponse.data.refreshToken
                                                )
                                                // The retry runs this whole method again, including
                                                // all of its error handling, and its result is
                                                // returned unchanged.
                                                return execute(deviceId)
                                            }

                                            is ServiceResponse.Error -> {
                                                appSettingsRepository.logout()
                                                return DataAccessResult.FetchResult.errorOf("invalid_token", data = null)
                                            }

                                            is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(data = null)
                                        }
                                    }

                                    is ServiceResponse.Error -> {
                                        // A failed refresh request is reported the same way as a
                                        // rejected token: "invalid_token" after logout.
                                        appSettingsRepository.logout()
                                        return DataAccessResult.FetchResult.errorOf("invalid_token", data = null)
                                    }

                                    is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(data = null)
                                }
                            }

                            else -> return DataAccessResult.FetchResult.errorOf(
                                deviceSettingResponse.message,
                                data = null
                            )
                        }
                    }

                    else -> return DataAccessResult.FetchResult.errorOf(
                        deviceSettingResponse.message,
                        data = null
                    )
                }
            }

            is ServiceResponse.Error -> return DataAccessResult.FetchResult.errorOf(
                deviceSettingResponse.message,
                data = null
            )
            is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(data = null)
        }
    }

}
