/*
 * Renames a movie clip by sending its movieClipId and the new name to the movie clip service, then
 * maps the response to an operation result. Success data is cast to PostResponse, and plain errors
 * and cancels map straight across. An "invalid_token" code from an invalid-parameter or
 * unauthorized error logs the user out. An unauthorized error whose code is "expired-token" and
 * whose description is "expired token" refreshes the tokens, validates the new access token, saves
 * both and repeats the rename. Every failure along the refresh path returns early, so only a saved
 * refresh reaches the retry.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.UpdateMovieClipNameUseCase

/**
 * Only the token refresh path uses the auth service. The preferences own the stored refresh token,
 * token saving and logout.
 */
class UpdateMovieClipNameUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val movieClipRepository: MovieClipService
): UpdateMovieClipNameUseCase {

    override suspend fun execute(clip: MovieClip, newName: String): DataAccessResult.OperationResult {
        // Only the clip's movieClipId is sent, so the rest of the MovieClip is ignored here. The
        // same clip is passed again on retry.
        return when(val result = movieClipRepository.updateMovieClipName(clip.movieClipId, newName)) {
            is ServiceResponse.Success -> DataAccessResult.OperationResult.of(result.data as PostResponse)
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // If the message is not parsable error JSON, the result is null and the raw
                // message is returned as the error.
                val error = ServiceResponse.jsonToErrorData(result.message)
                if (error?.error == "invalid_token") {
                    // エラーログアウト
                    appSettingsRepository.logout()
                    DataAccessResult.OperationResult.errorOf("invalid_token")
                } else DataAccessResult.OperationResult.errorOf(result.message)
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val error = ServiceResponse.jsonToErrorData(result.message)
                if(error?.error == "invalid_token") {
                    // エラーログアウト
                    appSettingsRepository.logout()
                    return DataAccessResult.OperationResult.errorOf("invalid_token")
                }
                // アクセストークンの更新
                if(error == null ||
                    error.error != "expired-token" ||
                    error.errorDescription != "expired token") {
                    // Any unauthorized error other than the exact expired-token pair is returned
                    // as-is, without a refresh or logout.
                    return DataAccessResult.OperationResult.errorOf(result.message)
                }
                // Passes the stored refresh token to refreshToken; a refresh error logs the user
                // out and yields "invalid_token".
                val resultRefreshToken = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                // Each non-success branch below returns, so control reaches the retry only after
                // the new tokens have been saved.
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
                            }
                            is ServiceResponse.Error -> {
                                // エラーログアウト
                                appSettingsRepository.logout()
                                // A rejected new access token clears the session in the same way
                                // as a failed refresh.
                                return DataAccessResult.OperationResult.errorOf("invalid_token")
                            }
                            is ServiceResponse.Cancel -> {
                                // キャンセル
                                return DataAccessResult.OperationResult.cancel()
                            }
                        }
                    }
                    is ServiceResponse.Error -> {
                        // エラーログアウト
                        appSettingsRepository.logout()
                        return DataAccessResult.OperationResult.errorOf("invalid_token")
                    }
                    is ServiceResponse.Cancel -> {
                        // キャンセル
                        return DataAccessResult.OperationResult.cancel()
                    }
                }
                // The rename runs again with the same clip and name once the tokens are saved. If
                // that call is also unauthorized, the same refresh path is taken again.
                return execute(clip, newName)
            }
            is ServiceResponse.Error -> DataAccessResult.OperationResult.errorOf(result.message)
            is ServiceResponse.Cancel -> DataAccessResult.OperationResult.cancel()
        }
    }
}
