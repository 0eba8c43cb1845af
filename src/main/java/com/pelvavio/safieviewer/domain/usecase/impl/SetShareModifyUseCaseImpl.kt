/*
 * Sends one share's permission change through the share repository and maps the service response
 * onto an OperationResult. Success data passes straight through. An invalid_token error in a
 * bad-parameter or unauthorized response clears the session through logout. An unauthorized
 * expired-token response starts a chain: refresh the token, look up token info for the new access
 * token, save all three values, then run execute again with the same arguments.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.SetShareModifyUseCase
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository

/**
 * Keeps no state of its own; the session lives in AppPreferences, which this class reads for the
 * refresh token and changes through saveToken and logout.
 */
class SetShareModifyUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val shareRepository: ShareRepository,
) : SetShareModifyUseCase {

    override suspend fun execute(
        shareId: String,
        permission: Int,
        value: String,
    ): DataAccessResult.OperationResult {
        // The three arguments go to setModify unchanged and stay in scope so the same request can
        // be replayed after a token refresh.
        val response = shareRepository.setModify(shareId, permission, value)
        // Kotlin takes the first matching is-check, so the InvalidParameter and Unauthorized
        // subtypes must come before the general Error branch or they would never be reached.
        return when (response) {
            is ServiceResponse.Success -> {
                DataAccessResult.OperationResult.of(response.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // A message that does not parse gives null, which fails the invalid_token check
                // and falls to the else branch, returning the raw message.
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    // Once the session is cleared, the fixed code invalid_token is returned
                    // instead of the server's message text.
                    DataAccessResult.OperationResult.errorOf("invalid_token")
                } else {
                    DataAccessResult.OperationResult.errorOf(response.message)
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // Unauthorized has three outcomes: invalid_token logs out, expired-token with the
                // exact description expired token refreshes, and anything else, such as
                // expired-token with other description text, returns the server message.
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    DataAccessResult.OperationResult.errorOf("invalid_token")
                } else if (errorData?.error == "expired-token" && errorData.errorDescription == "expired token") {
                    // 만료된 토큰. 재발급 받기.
                    val loginResponse = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                    // Reissue is keyed on the stored refresh token, so it must be read before any
                    // saveToken or logout changes it.
                    return when (loginResponse) {
                        is ServiceResponse.Success -> {
                            // The new access token is checked by fetching its token info before
                            // anything is stored, so nothing is saved unless both calls succeed.
                            val reqToken =
                                userAuthRepository.getTokenInfo(loginResponse.data.accessToken)
                            return when (reqToken) {
                                is ServiceResponse.Success -> {
                                    // 토큰 재발급 에 성공했습니다.
                                    appSettingsRepository.saveToken(
                                        reqToken.data,
                                        loginResponse.data.accessToken,
                                        loginResponse.data.refreshToken
                                    )
                                    // Replays the original request with the new tokens now in
                                    // preferences; the replay passes through this same when again.
                                    execute(shareId, permission, value)
                                }
                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                }
                                is ServiceResponse.Cancel -> {
                                    // Cancel at any stage of the refresh is passed on as cancel,
                                    // leaving the stored session untouched.
                                    DataAccessResult.OperationResult.cancel()
                                }
                            }
                        }
                        is ServiceResponse.Error -> {
                            //  토큰 재발급에 실패했습니다.
                            appSettingsRepository.logout()
                            DataAccessResult.OperationResult.errorOf("invalid_token")
                        }
                        is ServiceResponse.Cancel -> {
                            DataAccessResult.OperationResult.cancel()
                        }
                    }
                } else {
                    DataAccessResult.OperationResult.errorOf(response.message)
                }
            }

            is ServiceResponse.Error -> {
                // Any other error keeps its server message and leaves the session as it is.
                DataAccessResult.OperationResult.errorOf(response.message)
            }
            is ServiceResponse.Cancel -> {
                DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
