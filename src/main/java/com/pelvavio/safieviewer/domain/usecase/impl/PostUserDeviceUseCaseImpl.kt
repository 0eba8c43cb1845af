/*
 * Turns user-service calls for push-token registration, push-token deletion and device
 * registration into OperationResult values. The two push methods first fetch the service response.
 * They then pass it, with the auth and preferences repositories, to
 * DataAccessResult.resultExecute, along with a block that calls the same method again with the
 * same token. execute inspects the response itself: an invalid_token error clears the session
 * through logout, and an expired token triggers a refresh, a token-info lookup and a save before
 * execute runs again. Cancellation maps to cancel, and other errors map to errorOf with the
 * service message.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.DataAccessResult.OperationResult.Companion.cancel
import com.pelvavio.safieviewer.domain.model.DataAccessResult.OperationResult.Companion.errorOf
import com.pelvavio.safieviewer.domain.model.DataAccessResult.OperationResult.Companion.of
import com.pelvavio.safieviewer.domain.model.DataAccessResult.OperationResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.PostUserDeviceUseCase

/**
 * appSettingsRepository supplies the stored refresh token and receives saveToken and logout calls;
 * userAuthRepository performs the refresh and the token-info lookup.
 */
class PostUserDeviceUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val userRepository: UserService
) : PostUserDeviceUseCase {

    override suspend fun registerPushFcm(token: String): OperationResult {
        val response = userRepository.postUserPushNotificationsFcm(token)

        // The trailing block is handed to resultExecute; whether and when it runs is decided
        // there.
        val result = DataAccessResult.resultExecute(
            DataAccessResult.Companion.ClassType.OPERATION_RESULT,
            authService = userAuthRepository,
            appPreferences = appSettingsRepository,
            response = response
        ) {
            // Calls this same method with the same token; its OperationResult is cast to
            // DataAccessResult<PostResponse> to fit the block's expected type.
            registerPushFcm(token) as DataAccessResult<PostResponse>
        }
        // resultExecute is asked for OPERATION_RESULT, and its value is cast back; the cast throws
        // ClassCastException if another subtype is returned.
        return result as OperationResult
    }

    /**
     * Mirrors registerPushFcm, but sends a delete request for the token.
     */
    override suspend fun deletePushFcm(token: String): OperationResult {
        val response = userRepository.deleteUserPushNotificationsFcm(token)

        val result = DataAccessResult.resultExecute(
            DataAccessResult.Companion.ClassType.OPERATION_RESULT,
            authService = userAuthRepository,
            appPreferences = appSettingsRepository,
            response = response
        ) {
            deletePushFcm(token) as DataAccessResult<PostResponse>
        }
        return result as OperationResult
    }

    override suspend fun execute(
        username: String,
        password: String
    ): OperationResult {

        // The specific HttpError subtypes come before the general Error branch, so when matches
        // them first; any other Error only has its message passed through.
        return when (val response = userRepository.postUserDevice(username, password)) {
            is ServiceResponse.Success -> {
                return of(response.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                // Only an exact "invalid_token" code logs out; a null parse result or any other
                // code falls through to errorOf with the raw message.
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return errorOf("invalid_token")
                }
                return errorOf(response.message)
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return errorOf("invalid_token")
                }
                // Both the code and the description must match exactly; for example, error
                // "expired-token" with description "token expired" is not refreshed and returns
                // the raw message.
                if (errorData?.error == "expired-token"
                    && errorData.errorDescription == "expired token"
                ) {
                    // Refresh the token, store it and retry the request
                    // The refresh request is sent with the stored refresh token.
                    when (val resultRefreshToken = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                        is ServiceResponse.Success -> {
                            // The new access token is checked with getTokenInfo before anything is
                            // stored, so a failed check never saves the refreshed tokens.
                            when (val resultFetchTokenInfo =
                                userAuthRepository.getTokenInfo(resultRefreshToken.data.accessToken)) {
                                is ServiceResponse.Success -> {
                                    appSettingsRepository.saveToken(
                                        tokenInfo = resultFetchTokenInfo.data,
                                        accessToken = resultRefreshToken.data.accessToken,
                                        refreshToken = resultRefreshToken.data.refreshToken
                                    )
                                    // Retries the whole device registration with the same
                                    // credentials once the new tokens are saved.
                                    return execute(username, password)
                                }
                                is ServiceResponse.Error -> {
                                    // A failed token-info lookup is treated like an invalid token:
                                    // the session is cleared and "invalid_token" is returned.
                                    appSettingsRepository.logout()
                                    return errorOf("invalid_token")
                                }
                                is ServiceResponse.Cancel -> return cancel()
                            }
                        }
                        is ServiceResponse.Error -> {
                            // A failed refresh also logs out, so the caller sees the same
                            // "invalid_token" result as for a rejected token.
                            appSettingsRepository.logout()
                            return errorOf("invalid_token")
                        }
                        is ServiceResponse.Cancel -> {
                            return cancel()
                        }
                    }
                } else {
                    return errorOf(response.message)
                }
            }
            is ServiceResponse.Error -> {
                return errorOf(response.message)
            }
            is ServiceResponse.Cancel -> {
                return cancel()
            }
        }
    }
}
