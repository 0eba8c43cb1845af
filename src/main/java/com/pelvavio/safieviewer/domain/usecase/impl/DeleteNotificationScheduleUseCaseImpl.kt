/*
 * Deletes one notification schedule of a device through the notification service and maps the
 * service response to an OperationResult. Success forwards the response data, cancellation becomes
 * a cancel result, and other errors return the raw message. An invalid_token error in an
 * InvalidParameter or Unauthorized response clears the login through logout. In an Unauthorized
 * response, the error expired-token with the description expired token starts a refresh. The
 * refresh gets a new access token, fetches its token info, saves everything and then calls execute
 * again with the same deviceId and scheduleId. A failed refresh or a failed info lookup logs out
 * and reports invalid_token.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.NotificationService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.DeleteNotificationScheduleUseCase

/**
 * Implements class of use case delete notification schedule.
 * @param userAuthRepository the authentication service layer.
 * @param appSettingsRepository the Preferences to use.
 * @param notificationScheduleRepository the notification service layer.
 * @constructor constructs the delete notification schedule use case object.
 */
class DeleteNotificationScheduleUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val notificationScheduleRepository: NotificationService
) : DeleteNotificationScheduleUseCase {
    /**
     * Execute method.
     * @param deviceId the camera.
     * @param scheduleId id of schedule
     */
    override suspend fun execute(
        deviceId: String,
        scheduleId: Int
    ): DataAccessResult.OperationResult {
        // Branch order matters here. InvalidParameter and Unauthorized must stay above the general
        // Error branch, because when picks the first subtype that matches.
        return when (val deleteResult = notificationScheduleRepository.deleteSchedule(
            deviceId,
            scheduleId
        )) {
            is ServiceResponse.Success -> {
                DataAccessResult.OperationResult.of(deleteResult.data)
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // The message is parsed into error data. When parsing yields null, the safe call
                // gives a null subject and the else branch returns the message as it is.
                val errorData = ServiceResponse.jsonToErrorData(deleteResult.message)

                when (errorData?.error) {
                    "invalid_token" -> {
                        // Credentials are cleared before invalid_token is returned, so the caller
                        // already sees a logged-out state.
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    }

                    else -> {
                        DataAccessResult.OperationResult.errorOf(deleteResult.message)
                    }
                }
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                //check token is expire
                val errorData = ServiceResponse.jsonToErrorData(deleteResult.message)

                // An Unauthorized response may hold invalid_token, expired-token or something
                // else. Only expired-token with the exact description expired token is refreshed.
                when (errorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    }

                    "expired-token" -> {
                        //check detail
                        if (errorData.errorDescription == "expired token") {
                            //just refresh access token
                            val refreshToken = appSettingsRepository.refreshToken
                            // The refresh token kept in preferences is exchanged for a new token
                            // pair. Its outcome chooses between retry, logout and cancel.
                            val refreshLoginResult = userAuthRepository.refreshToken(refreshToken)

                            when (refreshLoginResult) {
                                is ServiceResponse.Success -> {
                                    //fetch new token-info
                                    val accessTokenTemp = refreshLoginResult.data.accessToken
                                    // The new access token is checked through a token-info call
                                    // before anything is saved, so a token whose info cannot be
                                    // fetched is never stored.
                                    when (val infoResult =
                                        userAuthRepository.getTokenInfo(
                                            accessTokenTemp
                                        )) {
                                        is ServiceResponse.Success -> {
                                            // The token info and the new access and refresh tokens
                                            // are stored first. The retry then repeats the full
                                            // flow from deleteSchedule, with the same token
                                            // checks.
                                            appSettingsRepository.saveToken(
                                                infoResult.data,
                                                refreshLoginResult.data.accessToken,
                                                refreshLoginResult.data.refreshToken
                                            )
                                            //success, run this use case again
                                            return execute(deviceId, scheduleId)
                                        }

                                        is ServiceResponse.Error -> {
                                            //error, logout
                                            appSettingsRepository.logout()
                                            // These returns exit execute directly, while the
                                            // sibling branches below give the value of the
                                            // enclosing when expression.
                                            return DataAccessResult.OperationResult.errorOf(
                                                "invalid_token"
                                            )
                                        }

                                        is ServiceResponse.Cancel -> {
                                            return DataAccessResult.OperationResult.cancel()
                                        }
                                    }
                                }

                                is ServiceResponse.Error -> {
                                    // A failed refresh is treated like an invalid token: the user
                                    // is logged out and invalid_token is returned.
                                    appSettingsRepository.logout()
                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                }

                                is ServiceResponse.Cancel -> {
                                    DataAccessResult.OperationResult.cancel()
                                }
                            }
                        } else {
                            // For example, expired-token with a different description is not
                            // refreshed, and the raw error message is returned.
                            return DataAccessResult.OperationResult.errorOf(deleteResult.message)
                        }
                    }

                    else -> {
                        DataAccessResult.OperationResult.errorOf(deleteResult.message)
                    }
                }
            }

            is ServiceResponse.Error -> {
                // All remaining error subtypes return their raw message, and the stored tokens
                // stay as they are.
                DataAccessResult.OperationResult.errorOf(deleteResult.message)
            }

            is ServiceResponse.Cancel -> {
                // A cancelled delete is reported as a cancel result, without logout or retry.
                DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
