/*
 * Fetches a device's configuration through the device service and maps the service response onto a
 * fetch result, handling authentication failures along the way. A rejected token clears the
 * session via logout and yields an "invalid_token" error. An expired token is exchanged with the
 * auth service for a new pair, whose info is fetched and saved before the whole fetch runs again.
 * Cancellation passes through as a cancel result.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.data.model.DeviceConfiguration
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceConfigurationUseCase

class FetchDeviceConfigurationUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService
) : FetchDeviceConfigurationUseCase {
    override suspend fun execute(deviceId: String): DataAccessResult.FetchResult<DeviceConfiguration> {
        val deviceCfgResp = deviceRepository.fetchConfiguration(deviceId)

        // Branch order matters: the two HttpError subtypes must precede the general
        // ServiceResponse.Error branch, because a when takes the first matching branch and would
        // otherwise never reach them.
        return when (deviceCfgResp) {
            is ServiceResponse.Success -> {
                return DataAccessResult.FetchResult.of(deviceCfgResp.data)
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // The message is parsed as JSON error data; if parsing yields null, the comparison
                // below is false and the raw message is returned as the error.
                val jsonErr = ServiceResponse.jsonToErrorData(deviceCfgResp.message)
                return if (jsonErr?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else {
                    DataAccessResult.FetchResult.errorOf(deviceCfgResp.message, null)
                }
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val jsonErr = ServiceResponse.jsonToErrorData(deviceCfgResp.message)
                if (jsonErr?.error == "invalid_token") {
                    appSettingsRepository.logout()

                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else if (jsonErr?.error == "expired-token" && jsonErr.errorDescription == "expired token") {
                    val tokenResp =
                        userAuthRepository.refreshToken(token = appSettingsRepository.refreshToken)

                    when (tokenResp) {
                        is ServiceResponse.Success -> {
                            val accessToken = tokenResp.data.accessToken

                            // The new access token is checked by fetching its info before anything
                            // is stored, so a token whose info can't be read is never saved.
                            when (val tokenInfoResp = userAuthRepository.getTokenInfo(token = accessToken)) {
                                is ServiceResponse.Success -> {
                                    appSettingsRepository.saveToken(
                                        tokenInfo = tokenInfoResp.data,
                                        accessToken = tokenResp.data.accessToken,
                                        refreshToken = tokenResp.data.refreshToken
                                    )

                                    // Retries from the top after saving the tokens; the repeated
                                    // call's result, whatever branch it takes, becomes this call's
                                    // result.
                                    return execute(deviceId)
                                }

                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                }

                                is ServiceResponse.Cancel -> {
                                    return DataAccessResult.FetchResult.cancel(null)
                                }
                            }
                        }

                        is ServiceResponse.Error -> {
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                        }

                        is ServiceResponse.Cancel -> {
                            return DataAccessResult.FetchResult.cancel(null)
                        }
                    }
                } else {
                    return DataAccessResult.FetchResult.errorOf(deviceCfgResp.message, null)
                }
            }

            is ServiceResponse.Error -> {
                return DataAccessResult.FetchResult.errorOf(deviceCfgResp.message, null)
            }

            is ServiceResponse.Cancel -> {
                return DataAccessResult.FetchResult.cancel(null)
            }
        }
    }
}
