/*
 * Creates a named tag with a value on a device through the tag service and turns the reply into an
 * OperationResult. Successful data is passed through. InvalidParameter and Unauthorized replies
 * have their message parsed as JSON error data, and an invalid_token code clears the session via
 * logout. For an Unauthorized expired-token reply, the saved refresh token is traded for a new
 * login, the new access token is looked up with getTokenInfo, both tokens are stored, and the same
 * tag request is issued again. Refresh failures log out and report invalid_token, and cancels at
 * any step return a cancel result.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.TagService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.CreateDeviceTagUseCase

/**
 * UseCase 구현체 : 디바이스의 태그를 생성한다.
 */
internal class CreateDeviceTagUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceTagRepository: TagService
) : CreateDeviceTagUseCase {

    /**
     * 디바이스의 태그를 생성하고, 응답 결과를 리턴한다.
     *
     * @param deviceId 디바이스 ID
     * @param tagName 태그 이름
     * @param tagValue 태그 값
     * @return 호출 결과를 OperationResult 형태로 응답
     */
    override suspend fun execute(deviceId: String, tagName: String, tagValue: String): DataAccessResult.OperationResult {
        // The two specific HTTP error branches come before the general Error branch, since when
        // takes the first matching type and that branch would otherwise absorb them.
        when (val response = deviceTagRepository.createDeviceTag(deviceId, tagName, tagValue)) {
            is ServiceResponse.Success -> {
                return DataAccessResult.OperationResult.of(response.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val errorMessage = ServiceResponse.jsonToErrorData(response.message)

                // An unparseable message gives a null code, which lands in else and returns the
                // original message text.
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
                    // Refresh runs only when the code is expired-token and the description is
                    // exactly expired token; any other pairing returns the raw message.
                    errorMessage != null && errorMessage.error == "expired-token" && errorMessage.errorDescription == "expired token" -> {
                        // 토큰 갱신
                        when (val result = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                            is ServiceResponse.Success -> {
                                val login = result.data

                                when (val tokenResult = userAuthRepository.getTokenInfo(login.accessToken)) {
                                    is ServiceResponse.Success -> {
                                        val tokenInfo = tokenResult.data

                                        // Saving happens before the recursive execute call below,
                                        // whose reply passes through these same branches,
                                        // including another refresh if it is again expired.
                                        appSettingsRepository.saveToken(tokenInfo, login.accessToken, login.refreshToken)

                                        // 갱신된 토큰으로 다시 요청
                                        return execute(deviceId, tagName, tagValue)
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
                            is ServiceResponse.Error -> {
                                // If the refresh call itself fails, the user is logged out and the
                                // specific server error is replaced by invalid_token.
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
                // Remaining error types return their message and leave the session as it is.
                return DataAccessResult.OperationResult.errorOf(response.message)
            }
            is ServiceResponse.Cancel -> {
                return DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
