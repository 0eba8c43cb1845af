/*
 * Deletes the current user's account through UserService and turns the ServiceResponse into a
 * DataAccessResult.FetchResult that carries the server's ResponseWithDescription. On success the
 * data is passed through, and a cancel becomes a cancel result. Errors are sorted first by subtype
 * and then by the error code parsed from the message JSON. An "invalid_token" code logs the user
 * out. An Unauthorized "expired-token" code with the description "expired token" refreshes the
 * tokens through AuthService, checks the new access token, saves the tokens in AppPreferences and
 * then calls execute() again. Every error and cancel result carries null data.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import com.pelvavio.safieviewer.data.model.ResponseWithDescription
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.DeleteUserUseCase
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService

/**
 * AuthService does the token refresh and token-info lookup, AppPreferences supplies the stored
 * refresh token and handles saving and logout, and UserService sends the delete request.
 */
class DeleteUserUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val userRepository: UserService
) : DeleteUserUseCase {
    /**
     * Every branch returns explicitly, so each path ends in one FetchResult; the refresh path ends
     * in a recursive call to execute() instead.
     */
    override suspend fun execute(): DataAccessResult.FetchResult<ResponseWithDescription> {
        when (val response = userRepository.deleteUser()) {
            is ServiceResponse.Success -> {
                return DataAccessResult.FetchResult.of(response.data)
            }

            is ServiceResponse.Error -> {
                // Only InvalidParameter and Unauthorized get their message body parsed; every
                // other Error subtype goes to the final else branch.
                when (response) {
                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        // errorData is read with ?., so a null result from jsonToErrorData makes
                        // errorData?.error null, which matches no literal and falls to the else
                        // branch.
                        val errorData = ServiceResponse.jsonToErrorData(response.message)
                        when (errorData?.error) {
                            "invalid_token" -> {
                                // Logout runs before the result is built, and the error string is
                                // the fixed literal "invalid_token" rather than response.message.
                                appSettingsRepository.logout()
                                return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                            }

                            else -> {
                                return DataAccessResult.FetchResult.errorOf(response.message, null)
                            }
                        }
                    }

                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        val errorData = ServiceResponse.jsonToErrorData(response.message)
                        when (errorData?.error) {
                            "invalid_token" -> {
                                appSettingsRepository.logout()
                                return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                            }

                            "expired-token" -> {
                                // errorData can be used without ?. here because the
                                // "expired-token" branch can only match when errorData was
                                // non-null. Only the exact description "expired token" starts a
                                // refresh.
                                when (errorData.errorDescription) {
                                    "expired token" -> {
                                        // The refresh uses the refresh token stored in
                                        // AppPreferences, and the new access token is checked with
                                        // getTokenInfo before anything is saved.
                                        val loginResponse =
                                            userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                                        when (loginResponse) {
                                            is ServiceResponse.Success -> {
                                                when (val responseTokenInfo =
                                                    userAuthRepository.getTokenInfo(
                                                        loginResponse.data.accessToken
                                                    )) {
                                                    is ServiceResponse.Success -> {
                                                        // The token info and the new access and refresh
                                                        // tokens are saved first, and then execute() starts
                                                        // again from the deleteUser call. If that call also
                                                        // answers expired-token, the refresh path runs
                                                        // again.
                                                        appSettingsRepository.saveToken(
                                                            responseTokenInfo.data,
                                                            loginResponse.data.accessToken,
                                                            loginResponse.data.refreshToken
                                                        )
                                                        // Retry with the refreshed token
                                                        return execute()
                                                    }

                                                    is ServiceResponse.Error -> {
                                                        // A failed token-info lookup is handled like a
                                                        // rejected token (logout plus "invalid_token"), even
                                                        // though the refresh call itself succeeded.
                                                        appSettingsRepository.logout()
                                                        return DataAccessResult.FetchResult.errorOf(
                                                            "invalid_token", null
                                                        )
                                                    }

                                                    is ServiceResponse.Cancel -> {
                                                        return DataAccessResult.FetchResult.cancel(null)
                                                    }
                                                }
                                            }

                                            is ServiceResponse.Error -> {
                                                // If the refresh call fails, the user is logged out
                                                // and the same "invalid_token" literal is returned.
                                                appSettingsRepository.logout()
                                                return DataAccessResult.FetchResult.errorOf(
                                                    "invalid_token", null
                                                )
                                            }

                                            is ServiceResponse.Cancel -> {
                                                // A cancel at any point in the refresh chain gives a
                                                // cancel result, not an error.
                                                return DataAccessResult.FetchResult.cancel(null)
                                            }
                                        }
                                    }

                                    else -> {
                                        // Any description other than "expired token" under
                                        // "expired-token" returns the raw message with no refresh
                                        // and no logout.
                                        return DataAccessResult.FetchResult.errorOf(response.message, null)
                                    }
                                }
                            }

                            else -> {
                                return DataAccessResult.FetchResult.errorOf(response.message, null)
                            }
                        }
                    }

                    else -> {
                        // All other Error subtypes return the raw message without parsing it and
                        // without logging out.
                        return DataAccessResult.FetchResult.errorOf(response.message, null)
                    }
                }
            }

            is ServiceResponse.Cancel -> {
                return DataAccessResult.FetchResult.cancel(null)
            }
        }
    }
}
