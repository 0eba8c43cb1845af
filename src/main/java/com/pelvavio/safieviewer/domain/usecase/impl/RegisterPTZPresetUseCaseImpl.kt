/*
 * Registers a PTZ preset for a camera and turns the service response into a PTZOperationResult.
 * Token problems are handled inline: an invalid token logs the user out, while an expired token is
 * refreshed, saved, and the whole registration is retried by calling execute again. Other HTTP
 * errors are classified as timeout or undefined by parsing the error body, and network failures
 * and cancels map to their own results.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.model.PTZOperationResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.RegisterPTZPresetUseCase

class RegisterPTZPresetUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val ptzRepository: PtzApi,
) : RegisterPTZPresetUseCase {

    companion object {
        /**
         * Compared with each reason in a parsed error body; any match turns a generic HTTP error
         * into TIMEOUT.
         */
        private const val ERROR_REASON_TIMEOUT = "timeout"
    }

    override suspend fun execute(
        cameraId: String,
        pan: Float,
        tilt: Float,
        zoom: Float,
        presetName: String
    ): PTZOperationResult {

        val presetID = ptzRepository.registerPTZPreset(cameraId, pan, tilt, zoom, presetName)
        // Branches are tested from top to bottom. The specific HttpError subtypes must stay above
        // the generic HttpError branch, and that branch must stay above the generic Error branch,
        // or the broader branch would catch them first.
        when (presetID) {
            is ServiceResponse.Success -> {
                return PTZOperationResult.Ok.PresetID(presetID.data.presetId)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // If the message cannot be parsed, errorData is null, the check fails, and the raw
                // message is returned as an undefined error.
                val errorData = ServiceResponse.jsonToErrorData(presetID.message)
                if (errorData?.error == "invalid_token") {
                    // トークンが無効なのでログアウト
                    appSettingsRepository.logout()
                    return PTZOperationResult.INVALID_TOKEN_ERROR
                }
                return PTZOperationResult.UndefinedError(presetID.message)
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // 401 - UnAuthorized
                val errorData = ServiceResponse.jsonToErrorData(presetID.message)
                if (errorData?.error == "invalid_token") {
                    // トークンが無効なのでログアウト
                    appSettingsRepository.logout()
                    return PTZOperationResult.INVALID_TOKEN_ERROR
                }
                // Both the code and the description must match. A 401 with only one of them, or
                // with any other code, ends as an undefined error carrying the raw message.
                if (errorData?.error == "expired-token" && errorData.errorDescription == "expired token") {
                    // アクセス期限切れ
                    // トークンを更新して再実行
                    // Any failure while refreshing or fetching the token info logs the user out,
                    // while a cancel returns CANCEL and keeps the session.
                    val tokenInContextResult = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                    val tokenInContext = when (tokenInContextResult) {
                        is ServiceResponse.Success -> tokenInContextResult.data
                        is ServiceResponse.Error -> {
                            // トークンを更新できないのでログアウト
                            appSettingsRepository.logout()
                            return PTZOperationResult.INVALID_TOKEN_ERROR
                        }
                        is ServiceResponse.Cancel -> return PTZOperationResult.CANCEL
                    }
                    val tokenInfoResult = userAuthRepository.getTokenInfo(tokenInContext.accessToken)
                    val tokenInfo = when (tokenInfoResult) {
                        is ServiceResponse.Success -> tokenInfoResult.data
                        is ServiceResponse.Error -> {
                            // トークンを更新できないのでログアウト
                            appSettingsRepository.logout()
                            return PTZOperationResult.INVALID_TOKEN_ERROR
                        }
                        is ServiceResponse.Cancel -> return PTZOperationResult.CANCEL
                    }
                    // The new tokens are saved before the retry. The retry runs the whole method
                    // again, so another expired-token response would go through this refresh path
                    // once more.
                    appSettingsRepository.saveToken(tokenInfo, tokenInContext.accessToken, tokenInContext.refreshToken)
                    return execute(cameraId, pan, tilt, zoom, presetName)
                }
                return PTZOperationResult.UndefinedError(presetID.message)
            }

            is ServiceResponse.Error.HttpError.ServiceUnavailable -> return PTZOperationResult.TIMEOUT

            is ServiceResponse.Error.HttpError -> {
                val errorData = ServiceResponse.jsonToErrorData(presetID.message)
                return if (errorData != null) {
                    // For reasons ["busy", "timeout"] this is true. An empty list gives false, so
                    // the result is an undefined error carrying the parsed description.
                    val isTimeout = errorData.reasons.any {
                        it.reason == ERROR_REASON_TIMEOUT
                    }
                    if (isTimeout) {
                        PTZOperationResult.TIMEOUT
                    } else {
                        PTZOperationResult.UndefinedError(errorData.errorDescription)
                    }
                } else {
                    PTZOperationResult.UndefinedError(presetID.message)
                }
            }
            is ServiceResponse.Error.NetworkError -> return PTZOperationResult.NETWORK_ERROR
            is ServiceResponse.Error              -> return PTZOperationResult.UndefinedError(presetID.message)
            is ServiceResponse.Cancel             -> return PTZOperationResult.CANCEL
        }
    }
}
