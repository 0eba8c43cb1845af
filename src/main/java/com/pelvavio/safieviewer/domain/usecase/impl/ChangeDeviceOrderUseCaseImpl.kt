/*
 * Moves a device to a new place in the device order by sending its ID with the IDs of the devices
 * before and after it, then turns the service response into an OperationResult. Success becomes a
 * PostResponse result and cancellation becomes a cancel result. For invalid-parameter or
 * unauthorized errors, the message is parsed as JSON error data, and an "invalid_token" code logs
 * the user out. An unauthorized expired-token error refreshes the token, fetches token info for
 * the new access token, saves both tokens and then runs the whole request again.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import app.util.json.JsonParser
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.ChangeDeviceOrderUseCase

/**
 * The auth service does the refresh and the token-info calls, the preferences hold the stored
 * tokens and do the logout, and the user service makes the reorder call itself.
 */
class ChangeDeviceOrderUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val userRepository: UserService
) : ChangeDeviceOrderUseCase {
    /**
     * Every path returns a result; every failure while recovering from an expired token ends in
     * logout and an "invalid_token" error, so callers can read that string as meaning the user is
     * signed out.
     */
    override suspend fun execute(
        deviceId: String,
        previousDeviceId: String,
        nextDeviceId: String
    ): DataAccessResult.OperationResult {
        return when (val ret =
            userRepository.changeDeviceOrder(deviceId, previousDeviceId, nextDeviceId)) {
            is ServiceResponse.Success<*> -> {
                // The cast assumes this call returns PostResponse data; any other type would throw
                // ClassCastException.
                DataAccessResult.OperationResult.of(ret.data as PostResponse)
            }
            is ServiceResponse.Error -> {
                when (ret) {
                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        val errorData = JsonParser().fromJson(ret.message, ErrorData::class.java)
                        // Only "invalid_token" ends the session here; any other invalid-parameter
                        // error returns its raw message.
                        if (errorData.error == "invalid_token") {
                            appSettingsRepository.logout()
                            DataAccessResult.OperationResult.errorOf("invalid_token")
                        } else {
                            DataAccessResult.OperationResult.errorOf(ret.message)
                        }
                    }
                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        val errorData = JsonParser().fromJson(ret.message, ErrorData::class.java)
                        // "invalid_token" logs out at once, while an expired token can be
                        // recovered only when the error is "expired-token" and the description is
                        // "expired token"; if either field differs, the raw message is returned.
                        if (errorData.error == "invalid_token") {
                            appSettingsRepository.logout()
                            DataAccessResult.OperationResult.errorOf("invalid_token")
                        } else if (errorData.error == "expired-token" && errorData.errorDescription == "expired token") {
                            // Refresh the expired token, store it and retry the request
                            val refreshTokenRet: ServiceResponse<*> =
                                userAuthRepository.refreshToken(appSettingsRepository.refreshToken)

                            // The refresh token is read from preferences, so it must have been
                            // stored by an earlier saveToken.
                            when (refreshTokenRet) {
                                is ServiceResponse.Success<*> -> {
                                    val loginResponse = refreshTokenRet.data as Login
                                    val tokenInfoRet: ServiceResponse<*> =
                                        userAuthRepository.getTokenInfo(loginResponse.accessToken)

                                    when (tokenInfoRet) {
                                        is ServiceResponse.Success<*> -> {
                                            val tokenInfo = tokenInfoRet.data as TokenInfo
                                            // The tokens are saved before the retry, so if the
                                            // retried call expires again, the next refresh reads
                                            // the new refresh token from preferences.
                                            appSettingsRepository.saveToken(
                                                tokenInfo,
                                                loginResponse.accessToken,
                                                loginResponse.refreshToken,
                                            )
                                            // The retry starts execute again from the top with the
                                            // same three IDs, and its result, including any
                                            // further refresh pass, becomes this call's result.
                                            execute(deviceId, previousDeviceId, nextDeviceId)
                                        }
                                        is ServiceResponse.Error -> {
                                            // If token info fails after a successful refresh, the
                                            // user is still logged out, and the new tokens are
                                            // never saved.
                                            appSettingsRepository.logout()
                                            DataAccessResult.OperationResult.errorOf("invalid_token")
                                        }
                                        is ServiceResponse.Cancel -> {
                                            appSettingsRepository.logout()
                                            DataAccessResult.OperationResult.errorOf("invalid_token")
                                        }
                                    }
                                }
                                is ServiceResponse.Error -> {
                                    // A failed or cancelled refresh is treated as an invalid
                                    // token: logout, then an "invalid_token" error.
                                    appSettingsRepository.logout()
                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                }
                                is ServiceResponse.Cancel -> {
                                    appSettingsRepository.logout()
                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                }
                            }
                        } else {
                            DataAccessResult.OperationResult.errorOf(ret.message)
                        }
                    }
                    else -> {
                        // Other error kinds pass their message through without touching the stored
                        // session.
                        DataAccessResult.OperationResult.errorOf(ret.message)
                    }
                }
            }
            is ServiceResponse.Cancel -> {
                DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
