/*
 * Sends a device-settings update, made of optional fields, to the device service and converts the
 * response into an operation result. It also deals with token errors on the way. An
 * "invalid_token" error in an invalid-parameter or unauthorized response logs the user out at
 * once. An unauthorized "expired-token" response starts a chain: a token refresh through the auth
 * service, a token-info lookup, saving the new tokens in app preferences, and then a full re-run
 * of execute with the same arguments. Cancellations are passed through without logout.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.SetDeviceSettingUseCase

/**
 * 機器設定更新ユースケース実装
 *
 * デバイス設定の更新を行います。
 *
 * @property userAuthRepository ユーザー認証リポジトリ
 * @property appSettingsRepository アプリ設定リポジトリ
 * @property deviceRepository デバイスリポジトリ
 */
class SetDeviceSettingUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService
) : SetDeviceSettingUseCase {

    /**
     * デバイス設定を更新
     *
     * @return 操作結果
     */
    override suspend fun execute(
        deviceId: String,
        name: String?,
        isStreaming: Boolean?,
        isLightOn: Boolean?,
        isMicOn: Boolean?,
        nightVisionMode: Int?,
        rotation: Int?,
        speakerVolume: Int?,
        micVolume: Int?,
        isDetectMotion: Boolean?,
        isDetectSound: Boolean?,
        isDetectConnection: Boolean?,
        isDetectDisconnection: Boolean?,
        isDetectUser: Boolean?,
        motionSensitivity: String?,
        timezone: String?,
        note: String?
    ): DataAccessResult.OperationResult {

        // Every argument is passed on unchanged and in the same order, so null fields reach the
        // service as they are.
        val result = deviceRepository.setSetting(
            deviceId,
            name,
            isStreaming,
            isLightOn,
            isMicOn,
            nightVisionMode,
            rotation,
            speakerVolume,
            micVolume,
            isDetectMotion,
            isDetectSound,
            isDetectConnection,
            isDetectDisconnection,
            isDetectUser,
            motionSensitivity,
            timezone,
            note
        )

        // The two HttpError subtypes come before the general ServiceResponse.Error case. Kotlin
        // takes the first matching branch, so moving the general case above them would bypass the
        // token handling.
        when (result) {
            is ServiceResponse.Success -> {
                return DataAccessResult.OperationResult.of(result.data as PostResponse)
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // The error body is parsed from the message text. If parsing gives null, the safe
                // call below compares null with "invalid_token", which is false, so the raw
                // message is returned.
                val errorData = ServiceResponse.jsonToErrorData(result.message)
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    // Returns the fixed code "invalid_token" instead of the server text, the same
                    // code that every logout path in this method returns.
                    return DataAccessResult.OperationResult.errorOf("invalid_token")
                }

                return DataAccessResult.OperationResult.errorOf(result.message)
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // Parsed the same way as above. Only the error and errorDescription fields decide
                // which path is taken.
                val errorData = ServiceResponse.jsonToErrorData(result.message)
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return DataAccessResult.OperationResult.errorOf("invalid_token")
                }

                // トークン期限切れの場合は再ログインしてトークンを保存し、設定更新をやり直す
                if (errorData?.error == "expired-token" && errorData.errorDescription == "expired token") {
                    // The refresh call is given the stored refresh token. If
                    // it fails, the session is treated as dead and the user is logged out.
                    val refreshToken = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)

                    // In this refresh chain each Error case logs out. Each Cancel case returns
                    // without saving or clearing tokens.
                    when(refreshToken) {
                        is ServiceResponse.Success -> {
                            // The new access token from the refresh response is used to fetch
                            // token info, so tokens are saved only after both the refresh and this
                            // lookup succeed.
                            val tokenInfo = userAuthRepository.getTokenInfo((refreshToken.data as Login).accessToken)

                            when(tokenInfo) {
                                is ServiceResponse.Success -> {
                                    appSettingsRepository.saveToken(
                                        tokenInfo.data as TokenInfo,
                                        (refreshToken.data as Login).accessToken,
                                        (refreshToken.data as Login).refreshToken
                                    )
                                    // After the new tokens are saved, the whole update is sent
                                    // again with identical arguments. The result of that second
                                    // call, including its own error handling, is what this call
                                    // returns.
                                    return execute(
                                        deviceId,
                                        name,
                                        isStreaming,
                                        isLightOn,
                                        isMicOn,
                                        nightVisionMode,
                                        rotation,
                                        speakerVolume,
                                        micVolume,
                                        isDetectMotion,
                                        isDetectSound,
                                        isDetectConnection,
                                        isDetectDisconnection,
                                        isDetectUser,
                                        motionSensitivity,
                                        timezone,
                                        note
                                    )
                                }

                                is ServiceResponse.Error -> {
                                    // Token info could not be fetched for the refreshed token, so
                                    // the session ends the same way as after a failed refresh.
                                    appSettingsRepository.logout()
                                    return DataAccessResult.OperationResult.errorOf("invalid_token")
                                }

                                is ServiceResponse.Cancel -> {
                                    // A cancel during the token-info lookup returns without
                                    // logging out or saving the refreshed tokens.
                                    return DataAccessResult.OperationResult.cancel()
                                }
                            }
                        }

                        is ServiceResponse.Error -> {
                            appSettingsRepository.logout()
                            return DataAccessResult.OperationResult.errorOf("invalid_token")
                        }

                        is ServiceResponse.Cancel -> {
                            return DataAccessResult.OperationResult.cancel()
                        }
                    }
                } else {
                    // Any other unauthorized error returns the raw message with no logout and no
                    // retry. An example is "expired-token" with a different description.
                    return DataAccessResult.OperationResult.errorOf(result.message)
                }
            }

            is ServiceResponse.Error -> {
                // All remaining error types return their message unchanged.
                return DataAccessResult.OperationResult.errorOf(result.message)
            }

            is ServiceResponse.Cancel -> {
                // A cancel of the original update request is passed straight through.
                return DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
