/*
 * Updates the user's four visitor-related settings through the user service and converts the
 * response into an OperationResult. A successful response hands its data on unchanged. An
 * invalid_token error, in either a bad-parameter or an unauthorized response, calls logout. An
 * unauthorized response saying the token expired triggers a refresh with the stored refresh token,
 * then a token-info lookup with the new access token. After that, the token info and both new
 * tokens are saved, and execute is called again with the same four flags.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.SetUserVisitorsSettingsUseCase
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService

/**
 * The session is held in AppPreferences: the refresh path reads refreshToken from it, saveToken
 * writes the new tokens, and logout clears it.
 */
class SetUserVisitorsSettingsUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val userRepository: UserService,
) : SetUserVisitorsSettingsUseCase {

    override suspend fun execute(
        visitors: Boolean?,
        visitorNotice: Boolean?,
        visitorLog: Boolean?,
        visitorShare: Boolean?,
    ): DataAccessResult.OperationResult {
        // The four nullable flags are passed as given, including nulls; their meaning is left to
        // setVisitorsSettings.
        val response =
            userRepository.setVisitorsSettings(visitors, visitorNotice, visitorLog, visitorShare)

        // The InvalidParameter and Unauthorized branches must stay above the general Error branch,
        // because when stops at the first type that matches.
        return when (response) {
            is ServiceResponse.Success -> {
                DataAccessResult.OperationResult.of(response.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // If the message is not error JSON, errorData is null, the comparison is false,
                // and the raw message is returned.
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    DataAccessResult.OperationResult.errorOf("invalid_token")
                } else {
                    DataAccessResult.OperationResult.errorOf(response.message)
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // A refresh starts only when both fields match exactly: error expired-token and
                // errorDescription expired token; a mismatch in either returns the server message.
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    DataAccessResult.OperationResult.errorOf("invalid_token")
                } else if (errorData?.error == "expired-token" && errorData.errorDescription == "expired token") {
                    // 만료된 토큰. 재발급 받기.
                    val loginResponse = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                    // Reissue is keyed on the stored refresh token, so nothing may overwrite it
                    // before this call.
                    return when (loginResponse) {
                        is ServiceResponse.Success -> {
                            // Only a successful token-info lookup for the new access token lets
                            // the new tokens be saved; if it fails, the old session is cleared
                            // instead.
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
                                    // Re-runs the whole use case with the original flags so the
                                    // retried request carries the freshly saved tokens.
                                    execute(
                                        visitors,
                                        visitorNotice,
                                        visitorLog,
                                        visitorShare,
                                    )
                                }
                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    // The refresh itself worked here, but the failed info lookup
                                    // still ends the session and returns invalid_token.
                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                }
                                is ServiceResponse.Cancel -> {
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
                            // A cancelled refresh becomes a cancel result without logout or
                            // saving.
                            DataAccessResult.OperationResult.cancel()
                        }
                    }
                } else {
                    DataAccessResult.OperationResult.errorOf(response.message)
                }
            }
            is ServiceResponse.Error -> {
                // Remaining errors, including other HTTP errors, return their message and leave
                // the session unchanged.
                DataAccessResult.OperationResult.errorOf(response.message)
            }
            is ServiceResponse.Cancel -> {
                DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
