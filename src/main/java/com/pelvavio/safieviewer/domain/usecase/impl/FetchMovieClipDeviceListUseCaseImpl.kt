/*
 * Fetches one page of movie clip devices from MovieClipService and turns the service response into
 * a DataAccessResult.FetchResult that carries a ProgressiveList. A successful page becomes a list
 * whose offset points past the items just received, while every error and cancel result carries an
 * empty list. Authentication failures are handled here: an invalid token or a rejected client IP
 * logs the user out through AppPreferences, and an expired token is refreshed through AuthService,
 * stored, and the fetch is run again. Callers can recognise forced logouts by the fixed messages
 * "invalid_token" and "invalid_client_ip".
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.shared.common.copyList
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.data.model.MovieClipDevice
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ProgressiveList
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipDeviceListUseCase

class FetchMovieClipDeviceListUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val movieClipRepository: MovieClipService
) : FetchMovieClipDeviceListUseCase {
    /**
     * offset, limit and sort go to fetchDeviceList unchanged, and each successful token refresh
     * makes this method call itself once more with the same three arguments.
     */
    override suspend fun execute(
        offset: Int,
        limit: Int?,
        sort: String?
    ): DataAccessResult.FetchResult<ProgressiveList<MovieClipDevice>> {
        val result = movieClipRepository.fetchDeviceList(offset, limit, sort)
        // On success the returned offset is the next one to request: a page fetched at offset 20
        // with a reported count of 10 gives 30, and total is copied as reported. Kotlin's when
        // takes the first matching branch, so the InvalidParameter and Unauthorized cases must
        // stay ahead of the general Error case.
        return when (result) {
            is ServiceResponse.Success -> DataAccessResult.FetchResult.of(
                data = ProgressiveList(
                    total = result.data.total,
                    offset = result.data.count + result.data.offset,
                    list = result.data.list.copyList()
                )
            )
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // The error message is parsed as JSON error data; when that yields null, every
                // comparison below is false and the raw message is returned.
                val errorData = ServiceResponse.jsonToErrorData(result.message)
                if (errorData?.error == "invalid_token") {
                    // Only this exact error code triggers logout; the caller gets the fixed text
                    // "invalid_token" instead of the server's JSON, so it can detect the logout by
                    // comparing the message.
                    appSettingsRepository.logout()
                    DataAccessResult.FetchResult.errorOf(
                        message = "invalid_token",
                        data = ProgressiveList.emptyList()
                    )
                } else {
                    DataAccessResult.FetchResult.errorOf(
                        message = result.message,
                        data = ProgressiveList.emptyList()
                    )
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errorData = ServiceResponse.jsonToErrorData(result.message)
                when {
                    errorData?.error == "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf(
                            message = "invalid_token",
                            data = ProgressiveList.emptyList()
                        )
                    }
                    // Both the code and the description must match exactly; an expired-token code
                    // with any other description falls to the else branch, with no refresh and no
                    // logout. errorData is non-null after the first comparison succeeds, which is
                    // why the second needs no safe call.
                    errorData?.error == "expired-token" && errorData.errorDescription == "expired token" -> {
                        // Refresh the expired token, store it and retry the request
                        val newTokenResult = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                        // A failed refresh or a failed token-info lookup logs out and reports
                        // "invalid_token"; a cancel at either step returns a cancel result,
                        // without logout and without saving tokens.
                        when (newTokenResult) {
                            is ServiceResponse.Success -> {
                                val tokenData = userAuthRepository.getTokenInfo(newTokenResult.data.accessToken)
                                when (tokenData) {
                                    is ServiceResponse.Success -> {
                                        // Tokens are stored before the retry, so they remain saved
                                        // even if the retried fetch then fails.
                                        appSettingsRepository.saveToken(
                                            tokenInfo = tokenData.data,
                                            accessToken = newTokenResult.data.accessToken,
                                            refreshToken = newTokenResult.data.refreshToken
                                        )
                                        // The retry re-enters execute with the original arguments,
                                        // and its result, including another pass through this
                                        // error handling, is returned as is.
                                        execute(offset, limit, sort)
                                    }
                                    is ServiceResponse.Error -> {
                                        appSettingsRepository.logout()
                                        DataAccessResult.FetchResult.errorOf(
                                            message = "invalid_token",
                                            data = ProgressiveList.emptyList()
                                        )
                                    }
                                    is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(
                                        data = ProgressiveList.emptyList()
                                    )
                                }
                            }
                            is ServiceResponse.Error -> {
                                appSettingsRepository.logout()
                                DataAccessResult.FetchResult.errorOf(
                                    message = "invalid_token",
                                    data = ProgressiveList.emptyList()
                                )
                            }
                            is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(
                                data = ProgressiveList.emptyList()
                            )
                        }
                    }
                    else -> {
                        // Other Unauthorized errors keep the server message and leave the session
                        // in place.
                        DataAccessResult.FetchResult.errorOf(
                            message = result.message,
                            data = ProgressiveList.emptyList()
                        )
                    }
                }
            }
            is ServiceResponse.Error -> {
                // Remaining errors are checked for "invalid_client_ip" in errorDescription,
                // whereas the token checks above look at error.
                val errorData = ServiceResponse.jsonToErrorData(result.message)
                if (errorData?.errorDescription == "invalid_client_ip") {
                    // This case logs out and reports "invalid_client_ip"; any other error keeps
                    // its original message and does not log out.
                    appSettingsRepository.logout()
                    DataAccessResult.FetchResult.errorOf(
                        message = "invalid_client_ip",
                        data = ProgressiveList.emptyList()
                    )
                } else {
                    DataAccessResult.FetchResult.errorOf(
                        message = result.message,
                        data = ProgressiveList.emptyList()
                    )
                }
            }
            is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(
                data = ProgressiveList.emptyList()
            )
        }
    }
}
