/*
 * Changes a user's password through the user service and maps each service response to an
 * OperationResult. Success passes its data through, while InvalidParameter and Unauthorized bodies
 * are parsed as JSON error data, and an invalid_token code logs the user out. An Unauthorized
 * reply marked expired-token starts a refresh: the stored refresh token is exchanged for a new
 * login, and the new access token is checked with getTokenInfo. The tokens are then saved, and
 * execute runs again from the start with the same four arguments. A cancel at any stage yields a
 * cancel result.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.ChangePasswordUseCase

/**
 * UseCase 구현체 : 사용자 패스워드를 변경한다.
 */
internal class ChangePasswordUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val userRepository: UserService
) : ChangePasswordUseCase {

    /**
     * 사용자 비밀번호를 변경한다.
     *
     * @param username 사용자 이름
     * @param oldPassword 기존 비밀번호
     * @param newPassword 변경할 비밀번호
     * @param confirmPassword 변경할 비밀번호 확인
     * @return 호출 결과를 OperationResult 형태로 응답
     */
    override suspend fun execute(username: String, oldPassword: String, newPassword: String, confirmPassword: String): DataAccessResult.OperationResult {
        // InvalidParameter and Unauthorized are subtypes of Error, so they must stay above the
        // general Error branch. When picks the first match, and moving that branch up would skip
        // the token handling.
        when (val response = userRepository.changePassword(username, oldPassword, newPassword, confirmPassword)) {
            is ServiceResponse.Success -> {
                return DataAccessResult.OperationResult.of(response.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val errorMessage = ServiceResponse.jsonToErrorData(response.message)

                // If parsing yields null, the error code is null and the else branch returns the
                // raw response message unchanged.
                return when (errorMessage?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    }
                    else -> {
                        DataAccessResult.OperationResult.errorOf(response.message)
                    }
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errorMessage = ServiceResponse.jsonToErrorData(response.message)

                return when {
                    errorMessage?.error == "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    }
                    // Both code and description must match exactly. An expired-token code with any
                    // other description skips the refresh and falls to else, returning the raw
                    // message.
                    errorMessage != null && errorMessage.error == "expired-token" && errorMessage.errorDescription == "expired token" -> {
                        // 토큰 갱신
                        when (val result = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                            is ServiceResponse.Success -> {
                                val login = result.data

                                when (val tokenResult = userAuthRepository.getTokenInfo(login.accessToken)) {
                                    is ServiceResponse.Success -> {
                                        val tokenInfo = tokenResult.data

                                        // The new tokens are saved before the retry that follows,
                                        // which calls execute recursively and goes through this
                                        // whole response handling again.
                                        appSettingsRepository.saveToken(tokenInfo, login.accessToken, login.refreshToken)

                                        // 갱신된 토큰으로 다시 요청
                                        return execute(username, oldPassword, newPassword, confirmPassword)
                                    }
                                    is ServiceResponse.Error -> {
                                        // A refreshed token that getTokenInfo rejects ends the
                                        // session just like an invalid token, giving callers the
                                        // same invalid_token code.
                                        appSettingsRepository.logout()

                                        DataAccessResult.OperationResult.errorOf("invalid_token")
                                    }
                                    is ServiceResponse.Cancel -> {
                                        DataAccessResult.OperationResult.cancel()
                                    }
                                }
                            }
                            is ServiceResponse.Error -> {
                                appSettingsRepository.logout()

                                DataAccessResult.OperationResult.errorOf("invalid_token")
                            }
                            is ServiceResponse.Cancel -> {
                                DataAccessResult.OperationResult.cancel()
                            }
                        }
                    }
                    else -> {
                        DataAccessResult.OperationResult.errorOf(response.message)
                    }
                }
            }
            is ServiceResponse.Error -> {
                // Any other error returns its message without logging out.
                return DataAccessResult.OperationResult.errorOf(response.message)
            }
            is ServiceResponse.Cancel -> {
                return DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
