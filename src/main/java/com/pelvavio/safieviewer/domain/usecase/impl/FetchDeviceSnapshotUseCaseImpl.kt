/*
 * Fetches the snapshot image for a device at a given time and decodes it into a Bitmap, turning
 * each failure into an error or cancel result. A 400 or 401 response whose error body says
 * "invalid_token" logs the user out. A 401 with an expired-token error refreshes the token, then
 * checks it through token info, saves the tokens and calls execute again for the same device and
 * time. The response is wrapped in use, so it is closed whichever branch returns.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.StreamController
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSnapshotUseCase

/**
 * The auth service refreshes tokens and checks token info, the preferences hold the refresh token
 * and handle saving and logout, and the stream controller makes the snapshot request.
 */
class FetchDeviceSnapshotUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val snapshotRepository: StreamController
) : FetchDeviceSnapshotUseCase {

    override suspend fun execute(deviceId: String, time: Long): DataAccessResult.FetchResult<Bitmap> {
        // When the request yields no response at all, the error code "null_status" is returned and
        // nothing is decoded.
        val response = snapshotRepository.fetchSnapshot(deviceId, time) ?: return DataAccessResult.FetchResult.errorOf("null_status", null)

        // Success
        response.use { when {
            // BitmapFactory returns null when the bytes cannot be decoded, so a successful
            // response can still produce a success result holding null.
            response.isSuccessful -> return DataAccessResult.FetchResult.of(BitmapFactory.decodeStream(response.body?.byteStream()))
            // 400 error
            response.code == 400 -> {
                // The error JSON is read from the response body. If parsing yields null, the
                // comparison is false and the raw message is returned.
                val errorDataRes = ServiceResponse.jsonToErrorData(response.body?.string().orEmpty())
                return if (errorDataRes?.error == "invalid_token") {
                    /**
                     * 無効なトークンのためログアウトしてからの処理が必要
                     * e.g. ログイン画面へ戻る
                     */
                    appSettingsRepository.logout()
                    // The fixed code "invalid_token" is returned instead of the server message, so
                    // callers can detect that a new login is needed.
                    DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else {
                    DataAccessResult.FetchResult.errorOf(response.message, null)
                }
            }
            // 401 error
            response.code == 401 -> {
                // The body is read only inside this branch, since a response body can be consumed
                // only once.
                val errorDataRes = ServiceResponse.jsonToErrorData(response.body?.string().orEmpty())
                if (errorDataRes?.error == "invalid_token") {
                    /**
                     * 無効なトークンのためログアウトしてからの処理が必要
                     * e.g. ログイン画面へ戻る
                     */
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                }

                // Both fields must match exactly. For example, error "expired-token" with any
                // other description falls through to the plain message error.
                if (errorDataRes?.error == "expired-token" &&
                    errorDataRes.errorDescription == "expired token") {
                    // トークンの取得
                    val loginResponse = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                    return when (loginResponse) {
                        is ServiceResponse.Success -> {
                            val login: Login = loginResponse.data
                            // The new access token is checked before anything is saved, so a
                            // failed check logs out instead of storing it.
                            val tokenInfoResponse = userAuthRepository.getTokenInfo(login.accessToken)
                            when (tokenInfoResponse) {
                                is ServiceResponse.Success -> {
                                    // The retry uses the saved token. Each further expired-token
                                    // 401 triggers another refresh and retry, and this method
                                    // keeps no counter.
                                    val tokenInfo = tokenInfoResponse.data
                                    // Set Access token
                                    appSettingsRepository.saveToken(tokenInfo, login.accessToken, login.refreshToken)
                                    // Re-call API
                                    execute(deviceId, time)
                                }
                                is ServiceResponse.Error -> {
                                    // ログアウト
                                    appSettingsRepository.logout()
                                    DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                }
                                is ServiceResponse.Cancel -> {
                                    // A cancelled token-info call leaves the stored tokens
                                    // untouched and does not log out.
                                    DataAccessResult.FetchResult.cancel(null)
                                }
                            }
                        }
                        is ServiceResponse.Error -> {
                            // ログアウト
                            appSettingsRepository.logout()
                            // A failed refresh is reported with the same code as an explicit
                            // invalid token, so callers handle both cases the same way.
                            DataAccessResult.FetchResult.errorOf("invalid_token", null)
                        }
                        is ServiceResponse.Cancel -> {
                            DataAccessResult.FetchResult.cancel(null)
                        }
                    }
                } else {
                    // Any other 401 body, including one that cannot be parsed, returns the status
                    // message without logging out.
                    return DataAccessResult.FetchResult.errorOf(response.message, null)
                }
            }
            // Other error
            else -> return DataAccessResult.FetchResult.errorOf(response.message, null)
        } }
    }

}
