/*
 * Deletes one event through the event API and turns the service response into an operation result.
 * Success builds a result from the response data, cancellation gives a cancel result, and other
 * errors give an error carrying the server message. Token failures are read from the JSON error
 * body: an invalid token logs the user out, while an expired access token starts a refresh, a
 * token-info lookup, storage of the new tokens and then a fresh call to execute for the same
 * event.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.EventApi
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.RemoveDataUseCase

class RemoveDataUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val rootRepository: EventApi
) : RemoveDataUseCase {

    /**
     * Branch order matters: a when takes the first matching branch, so the two HttpError cases
     * must stay above the general Error case or they would fall into the plain error result.
     */
    override suspend fun execute(eventId: String): DataAccessResult.OperationResult =
        when (val response = rootRepository.removeData(eventId)) {
            is ServiceResponse.Success -> //処理成功
                DataAccessResult.OperationResult.of(response.data)
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // A parameter error counts as a token failure only when the parsed code is exactly
                // invalid_token; a body that gives null here falls to the else branch with the raw
                // message.
                when (ServiceResponse.jsonToErrorData(response.message)?.error) {
                    "invalid_token" -> {
                        // Logout is called before the result is returned, so the caller gets
                        // invalid_token only after it has run.
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    }
                    else -> DataAccessResult.OperationResult.errorOf(response.message)
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // Kept in a variable because the expired-token path checks both its error code and
                // its description.
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                when (errorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    }
                    "expired-token" -> {
                        // A refresh is tried only for code expired-token with description exactly
                        // expired token; any other description returns the original message.
                        when (errorData?.errorDescription) {
                            "expired token" ->  {
                                //リフレッシュトークン取得
                                when (val refreshResponse =
                                    userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                                    is ServiceResponse.Success -> {
                                        // The new access token is checked by fetching its token
                                        // info before anything is saved, so a failed lookup stores
                                        // nothing and logs out.
                                        when (val tokenResponse =
                                            userAuthRepository.getTokenInfo(refreshResponse.data.accessToken)) {
                                            is ServiceResponse.Success -> {
                                                //トークンを更新後、再度削除要求を実行
                                                appSettingsRepository.saveToken(
                                                    tokenResponse.data,
                                                    refreshResponse.data.accessToken,
                                                    refreshResponse.data.refreshToken
                                                )
                                                // Tokens are saved before this retry, and the
                                                // retry's result, success or error, becomes this
                                                // call's result.
                                                execute(eventId)
                                            }
                                            is ServiceResponse.Error -> {
                                                //メッセージから判る限りリフレッシュトークンは有効だが、トークン情報取得時に何らかのエラー発生
                                                appSettingsRepository.logout()
                                                DataAccessResult.OperationResult.errorOf("invalid_token")
                                            }
                                            is ServiceResponse.Cancel -> {
                                                DataAccessResult.OperationResult.cancel()
                                            }
                                        }
                                    }
                                    is ServiceResponse.Error -> {
                                        //リフレッシュトークン取得時に何らかのエラー発生
                                        appSettingsRepository.logout()
                                        // A failed refresh is reported with the same invalid_token
                                        // code as a rejected token, after logout.
                                        DataAccessResult.OperationResult.errorOf("invalid_token")
                                    }
                                    is ServiceResponse.Cancel -> {
                                        DataAccessResult.OperationResult.cancel()
                                    }
                                }
                            }
                            else -> DataAccessResult.OperationResult.errorOf(response.message)
                        }
                    }
                    else -> DataAccessResult.OperationResult.errorOf(response.message)
                }
            }
            is ServiceResponse.Error -> {
                // Any other HttpError kind lands here with its raw message.
                DataAccessResult.OperationResult.errorOf(response.message)
            }
            is ServiceResponse.Cancel -> {
                // Cancellation at any stage maps to cancel without logout.
                DataAccessResult.OperationResult.cancel()
            }
        }

}
