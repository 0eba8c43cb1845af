/*
 * Loads one page of history entries through the history service and turns each service outcome
 * into a fetch result, with an empty list as data on every error or cancel. Authorization failures
 * are read from the JSON in the error message. An invalid token logs the user out. An expired
 * token instead triggers a refresh, a token-info lookup for the new access token and saving of the
 * new tokens, after which execute runs again with the same page and size. The auth service and
 * stored preferences are used only on these token paths.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.HistoryService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchHistoryUseCase
import com.pelvavio.safieviewer.data.model.History
import app.shared.common.copyList

internal class FetchHistoryUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val historyRepository: HistoryService
) : FetchHistoryUseCase {
    override suspend fun execute(
        page: Int,
        size: Int
    ): DataAccessResult.FetchResult<List<History>> {
        // The branches are checked in order, so the specific InvalidParameter and Unauthorized
        // cases must stay above the general Error branch, which would otherwise catch them first.
        return when (val response = historyRepository.fetchList(page = page, size = size)) {
            is ServiceResponse.Success -> {
                DataAccessResult.FetchResult.of(response.data.list.copyList())
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // The error message is parsed as JSON error data; if parsing yields null, the safe
                // calls make each comparison false and the raw message is returned unchanged.
                val error = ServiceResponse.jsonToErrorData(response.message)
                if (error?.error == "invalid_token") {
                    // Logout runs before the result is built, and the caller gets the fixed text
                    // invalid_token rather than the server message.
                    appSettingsRepository.logout()
                    DataAccessResult.FetchResult.errorOf(
                        message = "invalid_token",
                        data = listOf()
                    )
                } else DataAccessResult.FetchResult.errorOf(
                    message = response.message,
                    data = listOf()
                )
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val error = ServiceResponse.jsonToErrorData(response.message)
                if (error?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    DataAccessResult.FetchResult.errorOf(
                        message = "invalid_token",
                        data = listOf()
                    )
                } else if (error?.error == "expired-token" && error.errorDescription == "expired token") {
                    // Only the error code expired-token together with the exact description
                    // expired token reaches this refresh; any other code or description falls to
                    // the final else.
                    val refreshResponse =
                        userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                    when (refreshResponse) {
                        is ServiceResponse.Success -> {
                            val accessToken = refreshResponse.data.accessToken
                            // The token info is requested with the newly issued access token. A
                            // failure at either step logs out and reports invalid_token, while a
                            // cancel at either step returns a cancel result without logging out.
                            val tokenInfoResponse = userAuthRepository.getTokenInfo(accessToken)
                            when (tokenInfoResponse) {
                                is ServiceResponse.Success -> {
                                    // Saving comes before the retry, so the stored tokens are
                                    // already updated when execute runs again.
                                    appSettingsRepository.saveToken(
                                        tokenInfo = tokenInfoResponse.data,
                                        accessToken = refreshResponse.data.accessToken,
                                        refreshToken = refreshResponse.data.refreshToken
                                    )
                                    // The retry goes through the same dispatch, so its outcome,
                                    // including another expiry and refresh, becomes this call's
                                    // result.
                                    execute(page, size)
                                }
                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    DataAccessResult.FetchResult.errorOf(
                                        message = "invalid_token",
                                        data = listOf()
                                    )
                                }
                                is ServiceResponse.Cancel -> {
                                    DataAccessResult.FetchResult.cancel(listOf())
                                }
                            }
                        }
                        is ServiceResponse.Error -> {
                            appSettingsRepository.logout()
                            DataAccessResult.FetchResult.errorOf(
                                message = "invalid_token",
                                data = listOf()
                            )
                        }
                        is ServiceResponse.Cancel -> {
                            DataAccessResult.FetchResult.cancel(listOf())
                        }
                    }
                } else DataAccessResult.FetchResult.errorOf(
                    message = response.message,
                    data = listOf()
                )
            }
            is ServiceResponse.Error -> {
                DataAccessResult.FetchResult.errorOf(
                    message = response.message,
                    data = listOf()
                )
            }
            is ServiceResponse.Cancel -> {
                DataAccessResult.FetchResult.cancel(
                    data = listOf()
                )
            }
        }
    }
}
