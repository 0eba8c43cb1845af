/*
 * Looks up media periods for one device within an optional time window and maps each service
 * outcome to a fetch result, with an empty list as data on every error or cancel. The millisecond
 * start and end times are turned into ISO 8601 strings before the service call. An invalid_param
 * error counts as a successful fetch with no media, and an invalid token logs the user out. An
 * expired token is refreshed, its info fetched and the tokens saved, after which execute runs
 * again with the original arguments.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.VideoEventService
import com.google.gson.internal.bind.util.ISO8601Utils
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.MediaPeriod
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchMediaListUseCase
import java.util.Date

internal class FetchMediaListUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val dataRepository: VideoEventService
) : FetchMediaListUseCase {
    override suspend fun execute(
        uid: String,
        startTime: Long?,
        endTime: Long?
    ): DataAccessResult.FetchResult<List<MediaPeriod>> {
        // A null bound stays null and is passed on as null. A non-null value is read as
        // milliseconds since the epoch and formatted with Gson's ISO 8601 utility.
        val start = startTime?.let { ISO8601Utils.format(Date(it)) }
        val end = endTime?.let { ISO8601Utils.format(Date(it)) }
        // The when branches match in order, so InvalidParameter and Unauthorized have to come
        // before the catch-all Error branch.
        return when (val response = dataRepository.fetchMediaList(
            deviceId = uid,
            startTime = start,
            endTime = end
        )) {
            is ServiceResponse.Success -> {
                DataAccessResult.FetchResult.of(response.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val error = ServiceResponse.jsonToErrorData(response.message)
                // A null parse result or an unknown code lands in else and returns the server
                // message unchanged. An invalid_param code is not reported as an error but as a
                // success carrying an empty list.
                when (error?.error) {
                    "invalid_param" -> DataAccessResult.FetchResult.of(listOf())
                    "invalid_token" -> {
                        // Logout runs before the error is built, and the caller gets the fixed
                        // text invalid_token instead of the server message.
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf(
                            message = "invalid_token",
                            data = listOf()
                        )
                    }
                    else -> DataAccessResult.FetchResult.errorOf(
                        message = response.message,
                        data = listOf()
                    )
                }

            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val error = ServiceResponse.jsonToErrorData(response.message)
                // This branch repeats the invalid_token handling of the branch above and adds the
                // refresh path for expired tokens.
                if (error?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    DataAccessResult.FetchResult.errorOf(
                        message = "invalid_token",
                        data = listOf()
                    )
                } else if (error?.error == "expired-token" && error.errorDescription == "expired token") {
                    // The refresh call is given the stored refresh token; only an exact
                    // expired-token code with the "expired token" description reaches it.
                    val refreshResponse =
                        userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                    when (refreshResponse) {
                        is ServiceResponse.Success -> {
                            val accessToken = refreshResponse.data.accessToken
                            // The new access token is checked through the token-info call. A
                            // failed refresh or lookup logs out and reports invalid_token, and a
                            // cancel at either step returns a cancel result without logging out.
                            val tokenInfoResponse = userAuthRepository.getTokenInfo(accessToken)
                            when (tokenInfoResponse) {
                                is ServiceResponse.Success -> {
                                    appSettingsRepository.saveToken(
                                        tokenInfo = tokenInfoResponse.data,
                                        accessToken = refreshResponse.data.accessToken,
                                        refreshToken = refreshResponse.data.refreshToken
                                    )
                                    // The retry passes the original millisecond times, not the
                                    // formatted strings, so the formatting runs again. The whole
                                    // dispatch, including any further refresh, then decides the
                                    // result.
                                    execute(uid, startTime, endTime)
                                }
                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    DataAccessResult.FetchResult.errorOf(
                                        message = "invalid_token",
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
                        is ServiceResponse.Error -> {
                            appSettingsRepository.logout()
                            DataAccessResult.FetchResult.errorOf(
                                message = "invalid_token",
                                data = listOf()
                            )
                        }
                        is ServiceResponse.Cancel -> {
                            DataAccessResult.FetchResult.cancel(
                                data = listOf()
                            )
                        }
                    }
                } else DataAccessResult.FetchResult.errorOf(
                    message = response.message,
                    data = listOf()
                )
            }
            is ServiceResponse.Error -> {
                // Any error subtype not matched above returns the server message with an empty
                // list and leaves the stored tokens untouched.
                DataAccessResult.FetchResult.errorOf(
                    message = response.message,
                    data = listOf()
                )
            }
            is ServiceResponse.Cancel -> {
                // A cancelled call returns a cancel result carrying an empty list, with no logout.
                DataAccessResult.FetchResult.cancel(
                    data = listOf()
                )
            }
        }
    }
}
