/*
 * Loads notification schedules for a box from the notification service and maps the service
 * response to a FetchResult carrying a list. Success copies the returned list, while every error
 * or cancel carries an empty list. An InvalidParameter or Unauthorized error whose message parses
 * to an invalid_token error logs out. An Unauthorized expired token refreshes the login through
 * AuthService, saves the tokens in AppPreferences and calls execute again. Other errors return
 * their message.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import com.pelvavio.safieviewer.data.model.NotificationSchedule
import com.pelvavio.safieviewer.domain.model.DataAccessResult.FetchResult
import com.pelvavio.safieviewer.domain.model.DataAccessResult.FetchResult.Companion.cancel
import com.pelvavio.safieviewer.domain.model.DataAccessResult.FetchResult.Companion.errorOf
import com.pelvavio.safieviewer.domain.model.DataAccessResult.FetchResult.Companion.of
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchNotificationScheduleUseCase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.NotificationService

class FetchNotificationScheduleUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val notificationScheduleRepository: NotificationService
) : FetchNotificationScheduleUseCase {
    override suspend fun execute(boxId: String): FetchResult<List<NotificationSchedule>> {
        // On success the list is copied with toList, so the result does not share the repository's
        // list object.
        when (val scheduleResult = notificationScheduleRepository.fetchList(boxId)) {
            is ServiceResponse.Success -> return of(scheduleResult.data.list.toList())
            is ServiceResponse.Error -> {
                when (scheduleResult) {
                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        // The error message itself is parsed as JSON error data; a message that
                        // does not parse leaves errorData null, and the raw message becomes the
                        // error.
                        val errorData = ServiceResponse.jsonToErrorData(scheduleResult.message)
                        return if (errorData?.error == "invalid_token") {
                            appSettingsRepository.logout()
                            errorOf("invalid_token", emptyList())
                        } else {
                            errorOf(scheduleResult.message, emptyList())
                        }
                    }
                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        val errorData = ServiceResponse.jsonToErrorData(scheduleResult.message)
                        // For logout only the error code is compared, while the expired-token case
                        // below also requires the exact description "expired token".
                        return if (errorData?.error == "invalid_token") {
                            appSettingsRepository.logout()
                            errorOf("invalid_token", emptyList())
                        } else if (errorData?.error == "expired-token" && errorData.errorDescription == "expired token") {
                            // Refresh the login, store the new tokens and retry the request
                            val refreshToken = appSettingsRepository.refreshToken
                            // A refresh that fails with Error logs out; a Cancel returns cancel
                            // with an empty list and leaves the stored tokens untouched.
                            when (val loginData = userAuthRepository.refreshToken(refreshToken)) {
                                is ServiceResponse.Success -> {
                                    val tokenData = userAuthRepository.getTokenInfo(loginData.data.accessToken)
                                    when (tokenData) {
                                        is ServiceResponse.Success -> {
                                            // Tokens are stored before the retry so execute(boxId)
                                            // runs with the new access token; its result becomes
                                            // this call's result, and a further expired-token
                                            // reply repeats the refresh.
                                            appSettingsRepository.saveToken(tokenData.data, loginData.data.accessToken, loginData.data.refreshToken)
                                            execute(boxId)
                                        }
                                        is ServiceResponse.Error -> {
                                            appSettingsRepository.logout()
                                            errorOf("invalid_token", emptyList())
                                        }
                                        is ServiceResponse.Cancel -> {
                                            cancel(emptyList())
                                        }
                                    }
                                }
                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    errorOf("invalid_token", emptyList())
                                }
                                is ServiceResponse.Cancel -> {
                                    cancel(emptyList())
                                }
                            }
                        } else {
                            errorOf(scheduleResult.message, emptyList())
                        }
                    }
                    else -> return errorOf(scheduleResult.message, emptyList())
                }
            }
            is ServiceResponse.Cancel -> return cancel(emptyList())
        }
    }
}
