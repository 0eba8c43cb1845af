/*
 * Turns a username and password into a LoginResult by calling AuthService.login and, only when
 * that succeeds, fetching user info and token info with the returned access token. The token-info
 * result is checked first, so its failure decides the outcome whatever the user-info call
 * returned. What goes into AppPreferences depends on the path taken, and the cancel and plain
 * error paths save nothing.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.LoginResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.LoginUseCase
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService

class LoginUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val userRepository: UserService
) : LoginUseCase {
    override suspend fun execute(username: String, password: String): LoginResult {
        val loginResponse = userAuthRepository.login(username, password)
        // A when takes the first matching branch, so the specific HttpError subtypes must stay
        // above the general Error case; moved below it, a rejected login would report
        // UNKNOWN_ERROR instead of AUTH_FAILED.
        return when (loginResponse) {
            is ServiceResponse.Error.HttpError.InvalidParameter -> LoginResult.AUTH_FAILED
            is ServiceResponse.Error.HttpError.Forbidden -> LoginResult.FORBIDDEN
            is ServiceResponse.Error.NetworkError -> LoginResult.NETWORK_ERROR
            is ServiceResponse.Error -> LoginResult.UNKNOWN_ERROR
            is ServiceResponse.Cancel -> LoginResult.CANCELLED
            is ServiceResponse.Success -> {
                val login = loginResponse.data
                // Both calls run in sequence before either result is examined, so user info is
                // requested even when token info later fails, and its result is then dropped.
                val userInfo = userRepository.fetchInformation(login.accessToken)
                val tokenInfoResponse = userAuthRepository.getTokenInfo(login.accessToken)

                when (tokenInfoResponse) {
                    is ServiceResponse.Success -> {
                        return when (userInfo) {
                            is ServiceResponse.Success -> {
                                // Only this branch produces OK, and it stores the fetched token
                                // info together with both tokens from the login response.
                                appSettingsRepository.saveToken(
                                    tokenInfoResponse.data,
                                    login.accessToken,
                                    login.refreshToken
                                )
                                LoginResult.OK
                            }
                            is ServiceResponse.Error.HttpError.PreconditionRequired -> {
                                // Unlike the OK path, the raw password goes to saveCredentials
                                // along with the token info and both tokens.
                                appSettingsRepository.saveCredentials(
                                    password,
                                    tokenInfoResponse.data,
                                    login.accessToken,
                                    login.refreshToken
                                )
                                LoginResult.USER_INFO_PRECONDITION
                            }
                            is ServiceResponse.Error -> {
                                // The error message is parsed as JSON; a null parse or any other
                                // description gives USER_INFO_ERROR, and neither this branch nor
                                // cancellation saves tokens.
                                when (ServiceResponse.jsonToErrorData(userInfo.message)?.errorDescription) {
                                    "invalid_client_ip" -> LoginResult.INVALID_CLIENT_IP
                                    else -> LoginResult.USER_INFO_ERROR
                                }
                            }
                            is ServiceResponse.Cancel -> {
                                LoginResult.USER_INFO_CANCELLED
                            }
                        }
                    }
                    is ServiceResponse.Error -> {
                        // Login succeeded but token info did not, so a TokenInfo assembled from
                        // the username and the login's expiresIn is stored, which keeps both
                        // tokens saved.
                        appSettingsRepository.saveToken(
                            TokenInfo("", username, 0, login.expiresIn, ""),
                            login.accessToken,
                            login.refreshToken
                        )
                        LoginResult.TOKEN_INFO_ACQUISITION_FAILED
                    }
                    is ServiceResponse.Cancel -> {
                        LoginResult.CANCELLED
                    }
                }
            }
        }
    }

}
