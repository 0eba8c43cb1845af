/*
 * Changes the account's mail address through the user service and turns the service response into
 * an OperationResult. On success it looks up token info for the access token read before the
 * request, only logs the outcome, and then stores the new address as the account value. Errors are
 * handled as for the device reorder: an "invalid_token" code logs out, and an expired token leads
 * to a refresh, a token-info lookup, a token save and a rerun of execute. A cancelled refresh or
 * token-info lookup here returns a cancel result without logging out.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.util.Log
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.ChangeMailAddressUseCase

class ChangeMailAddressUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val userRepository: UserService
) : ChangeMailAddressUseCase {
    /**
     * The same mailAddress goes to the service and, after success, to setAccountValue.
     */
    override suspend fun execute(mailAddress: String): DataAccessResult.OperationResult {
        // The token is read before the request; a retried call reads it again after saveToken, so
        // each pass uses the token current when it starts.
        val accessToken = appSettingsRepository.accessToken
        return when (val ret = userRepository.changeMailAddress(mailAddress)) {
            is ServiceResponse.Success<*> -> {
                // The token-info outcome is only logged; none of its three branches changes the
                // returned result.
                val refreshTokenRet: ServiceResponse<*> =
                    userAuthRepository.getTokenInfo(accessToken)

                when (refreshTokenRet) {
                    is ServiceResponse.Success<*> -> {
                        val tokenInfo = refreshTokenRet.data as TokenInfo
                        Log.d("ChangeMailAddress", "success tokenInfo: $tokenInfo")
                    }
                    is ServiceResponse.Error -> {
                        Log.d("ChangeMailAddress", "error tokenInfo: ${refreshTokenRet.message}")
                    }
                    is ServiceResponse.Cancel -> {
                        Log.d("ChangeMailAddress", "cancel tokenInfo")
                    }
                }

                // The address is stored only after the service reports success, whatever the
                // token-info lookup returned.
                appSettingsRepository.setAccountValue(mailAddress)

                // The cast assumes PostResponse data; any other type would throw
                // ClassCastException.
                DataAccessResult.OperationResult.of(ret.data as PostResponse)
            }
            is ServiceResponse.Error -> {
                when (ret) {
                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        // jsonToErrorData can yield null, as the safe calls show; a null result
                        // matches neither token code and falls through to the raw message.
                        val errorData = ServiceResponse.jsonToErrorData(ret.message)
                        if (errorData?.error == "invalid_token") {
                            appSettingsRepository.logout()
                            DataAccessResult.OperationResult.errorOf("invalid_token")
                        } else {
                            DataAccessResult.OperationResult.errorOf(ret.message)
                        }
                    }
                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        val errorData = ServiceResponse.jsonToErrorData(ret.message)
                        // With a null parse result, neither the "invalid_token" check nor the
                        // expired-token check matches, so the else branch returns ret.message.
                        if (errorData?.error == "invalid_token") {
                            appSettingsRepository.logout()
                            DataAccessResult.OperationResult.errorOf("invalid_token")
                        } else if (errorData?.error == "expired-token" && errorData?.errorDescription == "expired token") {
                            // Refresh the expired token, store it and retry the request
                            val refreshTokenRet: ServiceResponse<*> =
                                userAuthRepository.refreshToken(appSettingsRepository.refreshToken)

                            // The refresh uses the refresh token stored in preferences; its result
                            // chooses between retry, logout and cancel.
                            when (refreshTokenRet) {
                                is ServiceResponse.Success<*> -> {
                                    val loginResponse = refreshTokenRet.data as Login
                                    val tokenInfoRet: ServiceResponse<*> =
                                        userAuthRepository.getTokenInfo(loginResponse.accessToken)

                                    when (tokenInfoRet) {
                                        is ServiceResponse.Success<*> -> {
                                            val tokenInfo = tokenInfoRet.data as TokenInfo
                                            // The new tokens are saved before the retry so that
                                            // the rerun and any further refresh read them from
                                            // preferences.
                                            appSettingsRepository.saveToken(
                                                tokenInfo,
                                                loginResponse.accessToken,
                                                loginResponse.refreshToken
                                            )
                                            // The retry reruns the whole change, including the
                                            // token-info log and setAccountValue, and its result
                                            // is returned as this call's result.
                                            execute(mailAddress)
                                        }
                                        is ServiceResponse.Error -> {
                                            // If token info fails after a successful refresh, the
                                            // user is logged out and the refreshed tokens are
                                            // never stored.
                                            appSettingsRepository.logout()
                                            DataAccessResult.OperationResult.errorOf("invalid_token")
                                        }
                                        is ServiceResponse.Cancel -> {
                                            // A cancelled token-info lookup returns cancel with no
                                            // logout, so the stored tokens stay as they were
                                            // before the refresh.
                                            DataAccessResult.OperationResult.cancel()
                                        }
                                    }
                                }
                                is ServiceResponse.Error -> {
                                    // A failed refresh ends the session and reports
                                    // "invalid_token".
                                    appSettingsRepository.logout()
                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                }
                                is ServiceResponse.Cancel -> {
                                    // A cancelled refresh returns cancel and leaves the session
                                    // stored.
                                    DataAccessResult.OperationResult.cancel()
                                }
                            }
                        } else {
                            DataAccessResult.OperationResult.errorOf(ret.message)
                        }
                    }
                    else -> {
                        // Other error kinds return their message unchanged and leave the stored
                        // session as it is.
                        DataAccessResult.OperationResult.errorOf(ret.message)
                    }
                }
            }
            is ServiceResponse.Cancel -> {
                // A cancelled change request returns cancel, and the account value is not updated.
                DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
