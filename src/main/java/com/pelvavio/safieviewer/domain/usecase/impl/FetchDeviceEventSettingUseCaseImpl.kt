/*
 * Loads a device's event setting from the device service and turns the service response into a
 * fetch result. Token problems are handled on the way: an invalid token logs the user out and
 * reports "invalid_token", while an expired token triggers a refresh, a token-info lookup and a
 * save, after which the fetch is attempted again. Cancelled calls become cancel results at every
 * stage.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.data.model.DeviceEventSetting
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceEventSettingUseCase

class FetchDeviceEventSettingUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService
) : FetchDeviceEventSettingUseCase {
    override suspend fun execute(deviceId: String): DataAccessResult.FetchResult<DeviceEventSetting> {
        val deviceEventSettingResp = deviceRepository.fetchEventSetting(deviceId)

        // The specific InvalidParameter and Unauthorized cases are listed before the catch-all
        // Error case since a when picks the first match; moving Error up would hide them.
        return when (deviceEventSettingResp) {
            is ServiceResponse.Success -> {
                return DataAccessResult.FetchResult.of(deviceEventSettingResp.data)
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val jsonErr = ServiceResponse.jsonToErrorData(deviceEventSettingResp.message)
                // jsonErr is null when the message can't be parsed, making this false, so
                // unparseable bodies are returned as the raw message.
                return if (jsonErr?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else {
                    DataAccessResult.FetchResult.errorOf(deviceEventSettingResp.message, null)
                }
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val jsonErr = ServiceResponse.jsonToErrorData(deviceEventSettingResp.message)
                if (jsonErr?.error == "invalid_token") {
                    appSettingsRepository.logout()

                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else if (jsonErr?.error == "expired-token" && jsonErr.errorDescription == "expired token") {
                    val tokenResp =
                        userAuthRepository.refreshToken(token = appSettingsRepository.refreshToken)

                    when (tokenResp) {
                        is ServiceResponse.Success -> {
                            val accessToken = tokenResp.data.accessToken

                            when (val tokenInfoResp = userAuthRepository.getTokenInfo(token = accessToken)) {
                                is ServiceResponse.Success -> {
                                    // The token info, access token and refresh token are stored
                                    // together, only after both the refresh and the info lookup
                                    // succeed.
                                    appSettingsRepository.saveToken(
                                        tokenInfo = tokenInfoResp.data,
                                        accessToken = tokenResp.data.accessToken,
                                        refreshToken = tokenResp.data.refreshToken
                                    )

                                    // Runs the whole fetch again after saving; its outcome is
                                    // returned as is, including another refresh if the response is
                                    // again an expired token.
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
                            // A failed refresh is reported as "invalid_token" after logout,
                            // regardless of the service's own error message.
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                        }

                        is ServiceResponse.Cancel -> {
                            return DataAccessResult.FetchResult.cancel(null)
                        }
                    }
                } else {
                    return DataAccessResult.FetchResult.errorOf(deviceEventSettingResp.message, null)
                }
            }

            is ServiceResponse.Error -> {
                return DataAccessResult.FetchResult.errorOf(deviceEventSettingResp.message, null)
            }

            is ServiceResponse.Cancel -> {
                return DataAccessResult.FetchResult.cancel(null)
            }
        }
    }
}
