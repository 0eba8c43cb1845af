/*
 * Loads the device list for a user ID through DeviceService and turns the ServiceResponse into a
 * DataAccessResult.FetchResult. Every error or cancel result carries an empty list. On success,
 * the response data is cast to AppendableList and converted with toDeviceList. "invalid_token"
 * errors log out through AppPreferences. An expired token is refreshed through AuthService,
 * checked with getTokenInfo and saved, then execute is called again with the same user ID. A
 * failed refresh or lookup logs out and reports "invalid_token".
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import app.core.common.toDeviceList
import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceUseCase

class FetchDeviceUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService
) : FetchDeviceUseCase {

    /**
     * The specific HttpError branches must stay above the general Error branch, because when picks
     * the first match.
     */
    override suspend fun execute(userId: String): DataAccessResult.FetchResult<List<Device>> =
        when (val response = deviceRepository.fetchDevice(userId)) {
            is ServiceResponse.Success -> {
                // The cast assumes the success data is an AppendableList. An empty list from the
                // service gives a successful empty result, which callers cannot tell apart from
                // the error fallback by its value alone.
                DataAccessResult.FetchResult.of((response.data as AppendableList<*>).list.toDeviceList())
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // A null parse result means no "invalid_token" match, so the raw message is
                // returned.
                val errorData = ServiceResponse.jsonToErrorData(response.message)

                if (errorData?.error == "invalid_token") {
                    // The session is logged out before "invalid_token" is returned, so the caller
                    // gets this result only after logout has run.
                    appSettingsRepository.logout()
                    DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                } else {
                    DataAccessResult.FetchResult.errorOf(response.message, emptyList())
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errorData = ServiceResponse.jsonToErrorData(response.message)

                when {
                    errorData?.error == "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                    }
                    // Both the exact code "expired-token" and the exact description "expired
                    // token" are required. Otherwise the else branch returns the raw message.
                    errorData?.error == "expired-token" && errorData.errorDescription == "expired token" -> {
                        // Refresh the login, store the new token and retry the request
                        when (val res = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                            is ServiceResponse.Success -> {
                                // The refresh response is cast to Login, and its access token is
                                // validated through getTokenInfo before it is stored.
                                when (val resAccessToken = userAuthRepository.getTokenInfo((res.data as Login).accessToken)) {
                                    is ServiceResponse.Success -> {
                                        val tokenInfo = resAccessToken.data as TokenInfo

                                        // The token info and both tokens are saved before the
                                        // retry, so the stored values match the refreshed login
                                        // when execute runs again.
                                        appSettingsRepository.saveToken(
                                            tokenInfo,
                                            (res.data as Login).accessToken,
                                            (res.data as Login).refreshToken
                                        )

                                        // The retry runs the full flow again with the same userId,
                                        // including another refresh if the token is reported
                                        // expired again.
                                        execute(userId)
                                    }
                                    is ServiceResponse.Error -> {
                                        // A failed token-info lookup ends the session, just like
                                        // an invalid token.
                                        appSettingsRepository.logout()
                                        DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                                    }
                                    is ServiceResponse.Cancel ->
                                        DataAccessResult.FetchResult.cancel(emptyList())

                                }
                            }
                            is ServiceResponse.Error -> {
                                // A failed refresh logs out and reports "invalid_token" regardless
                                // of the server's message.
                                appSettingsRepository.logout()
                                DataAccessResult.FetchResult.errorOf("invalid_token", emptyList())
                            }

                            is ServiceResponse.Cancel ->
                                DataAccessResult.FetchResult.cancel(emptyList())

                        }
                    }
                    else -> DataAccessResult.FetchResult.errorOf(response.message, emptyList())
                }
            }
            is ServiceResponse.Error -> {
                // Other errors keep the server message and return an empty device list.
                DataAccessResult.FetchResult.errorOf(response.message, emptyList())
            }

            is ServiceResponse.Cancel ->
                DataAccessResult.FetchResult.cancel(emptyList())

        }
}
