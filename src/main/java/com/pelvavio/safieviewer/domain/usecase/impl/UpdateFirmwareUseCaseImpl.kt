/*
 * Runs a firmware update for the given version through the firmware service and maps the service
 * response to an operation result. Success data is cast to PostResponse, and other errors and
 * cancels are passed straight through. Invalid-parameter and unauthorized errors are parsed as
 * error JSON, and an "invalid_token" code logs the user out. An unauthorized expired-token error
 * instead refreshes the stored tokens, checks the new access token with getTokenInfo, saves both
 * tokens and runs execute again with the same version.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.FirmwareService
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.UpdateFirmwareUseCase

/**
 * The auth service is used only on the token refresh path. The preferences supply the stored
 * refresh token and handle logout and token saving.
 */
class UpdateFirmwareUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val firmwareRepository: FirmwareService
): UpdateFirmwareUseCase {

    override suspend fun execute(version: String): DataAccessResult.OperationResult {
        // Branch order matters because when takes the first match: the specific HttpError
        // subclasses must come before the general Error branch, or that branch would catch them
        // first.
        return when(val result = firmwareRepository.update(version)) {
            is ServiceResponse.Success -> DataAccessResult.OperationResult.of(result.data as PostResponse)
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // The parse result may be null (hence the ?.), so an unparsable body falls through
                // to returning the raw message.
                val error = ServiceResponse.jsonToErrorData(result.message)
                if (error?.error == "invalid_token") {
                    // エラーログアウト
                    appSettingsRepository.logout()
                    DataAccessResult.OperationResult.errorOf("invalid_token")
                } else DataAccessResult.OperationResult.errorOf(result.message)
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val error = ServiceResponse.jsonToErrorData(result.message)
                if (error?.error == "invalid_token") {
                    // エラーログアウト
                    appSettingsRepository.logout()
                    return DataAccessResult.OperationResult.errorOf("invalid_token")
                }
                // アクセストークンの更新
                if(error == null ||
                    error.error != "expired-token" ||
                    error.errorDescription != "expired token") {
                    // Refresh is attempted only when the error code is exactly "expired-token" and
                    // the description is exactly "expired token". A null parse or any other pair
                    // returns the raw message unchanged.
                    return DataAccessResult.OperationResult.errorOf(result.message)
                }
                // The refresh call is given the stored refresh token; on any
                // error from it the user is logged out.
                val resultRefreshToken = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                // On success, the new access token is checked with getTokenInfo before anything is
                // saved, so a token the server rejects is never stored.
                when(resultRefreshToken) {
                    is ServiceResponse.Success -> {
                        // TokenInfoの取得
                        val resultTokenInfo = userAuthRepository.getTokenInfo(resultRefreshToken.data.accessToken)
                        when(resultTokenInfo) {
                            is ServiceResponse.Success -> {
                                // トークンの保存
                                appSettingsRepository.saveToken(
                                    tokenInfo = resultTokenInfo.data,
                                    accessToken = resultRefreshToken.data.accessToken,
                                    refreshToken = resultRefreshToken.data.refreshToken)
                                // After saving, the whole update is re-run with the same version,
                                // and that call's result, including any further refresh, becomes
                                // this call's result.
                                return execute(version)
                            }
                            is ServiceResponse.Error -> {
                                // エラーログアウト
                                appSettingsRepository.logout()
                                // A failed token-info lookup is treated like a failed refresh: the
                                // session is cleared and the caller sees "invalid_token" rather
                                // than the lookup's own message.
                                DataAccessResult.OperationResult.errorOf("invalid_token")
                            }
                            is ServiceResponse.Cancel -> {
                                // キャンセル
                                DataAccessResult.OperationResult.cancel()
                            }
                        }
                    }
                    is ServiceResponse.Error -> {
                        // エラーログアウト
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    }
                    is ServiceResponse.Cancel -> {
                        // キャンセル
                        DataAccessResult.OperationResult.cancel()
                    }
                }
            }
            is ServiceResponse.Error -> DataAccessResult.OperationResult.errorOf(result.message)
            is ServiceResponse.Cancel -> DataAccessResult.OperationResult.cancel()
        }
    }
}
