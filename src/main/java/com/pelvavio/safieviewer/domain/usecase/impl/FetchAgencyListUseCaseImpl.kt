/*
 * Fetches the agency list through UserService and converts the response list with toAgencyList
 * into a DataAccessResult.FetchResult<List<Agency>>. An "invalid_token" code logs the user out. An
 * Unauthorized "expired-token" code with the description "expired token" refreshes the tokens
 * through AuthService, checks the new access token, saves the tokens in AppPreferences and retries
 * by calling execute() again. The catch-all error branch checks errorDescription for
 * "invalid_client_ip" and logs out when it matches. Every error and cancel result carries
 * emptyList() rather than null, so the data can be read without a null check.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import com.pelvavio.safieviewer.data.model.Agency
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchAgencyListUseCase
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import viewer.app.core.toAgencyList

class FetchAgencyListUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val userRepository: UserService,
    private val appSettingsRepository: AppPreferences
) : FetchAgencyListUseCase {
    override suspend fun execute(): DataAccessResult.FetchResult<List<Agency>> {
        // Branches are tried in order, so the two HttpError subtypes must come before the general
        // ServiceResponse.Error branch; if that branch came first, it would also match them and
        // skip the token handling.
        when (val response = userRepository.fetchAgencyList()) {
            is ServiceResponse.Success -> {
                // Only the success path converts the payload; every other path returns emptyList()
                // as its data.
                return DataAccessResult.FetchResult.of(response.data.list.toAgencyList())
            }

            is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(emptyList())
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                when (errorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf(
                            "invalid_token", emptyList()
                        )
                    }

                    "expired-token" -> {
                        // errorData can be used without ?. here because the "expired-token" branch
                        // can only match when errorData was non-null.
                        when (errorData.errorDescription) {
                            "expired token" -> {
                                // The refresh uses the refresh token stored in AppPreferences. Its
                                // access token is then passed to getTokenInfo, and only a
                                // successful lookup leads to saving.
                                val loginResponse =
                                    userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                                when (loginResponse) {
                                    is ServiceResponse.Success -> {
                                        when (val responseTokenInfo =
                                            userAuthRepository.getTokenInfo(loginResponse.data.accessToken)) {
                                            is ServiceResponse.Success -> {
                                                // The tokens are saved before the recursive
                                                // execute(), so the retry starts again from
                                                // fetchAgencyList. A second expired-token answer
                                                // would go through this refresh path again.
                                                appSettingsRepository.saveToken(
                                                    responseTokenInfo.data,
                                                    loginResponse.data.accessToken,
                                                    loginResponse.data.refreshToken
                                                )
                                                // Retry with the refreshed token
                                                return execute()
                                            }

                                            is ServiceResponse.Error -> {
                                                // A failed token-info lookup logs the user out even
                                                // though the refresh call succeeded, and reports
                                                // "invalid_token".
                                                appSettingsRepository.logout()
                                                return DataAccessResult.FetchResult.errorOf(
                                                    "invalid_token", emptyList()
                                                )
                                            }

                                            is ServiceResponse.Cancel -> {
                                                return DataAccessResult.FetchResult.cancel(emptyList())
                                            }
                                        }

                                    }

                                    is ServiceResponse.Error -> {
                                        // A failed refresh call is handled the same way as a
                                        // rejected token: logout plus "invalid_token".
                                        appSettingsRepository.logout()
                                        return DataAccessResult.FetchResult.errorOf(
                                            "invalid_token", emptyList()
                                        )
                                    }

                                    is ServiceResponse.Cancel -> {
                                        // A cancel during the refresh gives a cancel result with
                                        // an empty list, not an error.
                                        return DataAccessResult.FetchResult.cancel(emptyList())
                                    }
                                }
                            }

                            else -> {
                                return DataAccessResult.FetchResult.errorOf(response.message, emptyList())
                            }
                        }
                    }

                    else -> {
                        // Unauthorized with any other error code, or with a null errorData from an
                        // unparseable message, returns the raw message.
                        return DataAccessResult.FetchResult.errorOf(response.message, emptyList())
                    }
                }
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // For InvalidParameter only "invalid_token" is acted on; no refresh is tried for
                // this subtype, even when the code is "expired-token".
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                when (errorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf(
                            "invalid_token", emptyList()
                        )
                    }

                    else -> {
                        return DataAccessResult.FetchResult.errorOf(response.message, emptyList())
                    }
                }
            }

            is ServiceResponse.Error -> {
                // This when has only an else branch, so it only binds errorData. The decision here
                // is made on errorDescription, not on error as in the branches above.
                when (val errorData = ServiceResponse.jsonToErrorData(response.message)) {
                    else -> {
                        when (errorData?.errorDescription) {
                            "invalid_client_ip" -> {
                                // Here "invalid_client_ip" is the only code that logs the user
                                // out, and that literal is returned as the error string.
                                appSettingsRepository.logout()
                                return DataAccessResult.FetchResult.errorOf(
                                    "invalid_client_ip", emptyList()
                                )
                            }

                            else -> {
                                // Any other error, including one whose errorData is null, returns
                                // response.message with an empty list.
                                return DataAccessResult.FetchResult.errorOf(response.message, emptyList())
                            }
                        }
                    }
                }
            }
        }
    }
}
