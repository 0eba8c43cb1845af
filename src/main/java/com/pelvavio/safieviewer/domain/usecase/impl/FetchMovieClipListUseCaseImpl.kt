/*
 * Loads one page of movie clips for a device, optionally limited to a date, from MovieClipService
 * and wraps the response in a DataAccessResult.FetchResult holding a ProgressiveList. Success
 * advances the offset past the received items; errors and cancels return an empty list. An invalid
 * token logs the user out, and an expired token is refreshed through AuthService, saved in
 * AppPreferences and followed by a fresh call to execute. Callers spot a forced logout by the
 * fixed message "invalid_token".
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.shared.common.copyList
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ProgressiveList
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipListUseCase

class FetchMovieClipListUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val movieClipRepository: MovieClipService
) : FetchMovieClipListUseCase {
    /**
     * deviceId, date, offset and limit go to fetchList unchanged, and the same four values are
     * reused when the request is retried after a token refresh.
     */
    override suspend fun execute(
        deviceId: String,
        date: String?,
        offset: Int,
        limit: Int
    ): DataAccessResult.FetchResult<ProgressiveList<MovieClip>> {
        val result = movieClipRepository.fetchList(deviceId, date, offset, limit)
        // For a success, offset becomes count plus the requested offset: fetching 25 items from
        // offset 50 yields 75 for the next page. Specific HTTP errors are matched before the
        // general Error branch, which returns the message as is with no JSON inspection and no
        // logout.
        return when (result) {
            is ServiceResponse.Success -> DataAccessResult.FetchResult.of(
                data = ProgressiveList(
                    total = result.data.total,
                    offset = result.data.count + result.data.offset,
                    list = result.data.list.copyList()
                )
            )
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // A null parse result makes the check false, so the raw message is returned.
                val errorData = ServiceResponse.jsonToErrorData(result.message)
                if (errorData?.error == "invalid_token") {
                    // Logout is paired with the fixed message "invalid_token" so callers can tell
                    // it apart from ordinary server errors.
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
                    // Refresh only runs when both the error code and the description match
                    // exactly; errorData is already known to be non-null once the first test
                    // passes.
                    errorData?.error == "expired-token" && errorData.errorDescription == "expired token" -> {
                        // Refresh the expired token, store it and retry the request
                        val newTokenResult = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                        // Any failure during refresh or during the token-info lookup ends in
                        // logout with "invalid_token"; a cancel returns a cancel result and leaves
                        // the stored tokens untouched.
                        when (newTokenResult) {
                            is ServiceResponse.Success -> {
                                val tokenData = userAuthRepository.getTokenInfo(newTokenResult.data.accessToken)
                                when (tokenData) {
                                    is ServiceResponse.Success -> {
                                        // The access token, the refresh token and the token info
                                        // are all stored before the retry, and they stay saved
                                        // whatever the retried fetch returns.
                                        appSettingsRepository.saveToken(
                                            tokenInfo = tokenData.data,
                                            accessToken = newTokenResult.data.accessToken,
                                            refreshToken = newTokenResult.data.refreshToken
                                        )
                                        // The retried call goes through this whole method again,
                                        // so its outcome, including any further refresh, is
                                        // returned unchanged.
                                        execute(deviceId, date, offset, limit)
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
                        // Any other Unauthorized error is returned with the server message and
                        // without logging out.
                        DataAccessResult.FetchResult.errorOf(
                            message = result.message,
                            data = ProgressiveList.emptyList()
                        )
                    }
                }
            }
            is ServiceResponse.Error -> DataAccessResult.FetchResult.errorOf(
                message = result.message,
                data = ProgressiveList.emptyList()
            )
            is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(
                data = ProgressiveList.emptyList()
            )
        }
    }
}
