/*
 * Fetches an image through rawUrlImageRepository and decodes it into a Bitmap, wrapping the
 * outcome in a FetchResult whose data on failure is the shared 1x1 placeholder rather than null. A
 * 401 or 400 reply has its body parsed as error JSON. An invalid token logs the user out. An
 * expired token is refreshed through userAuthRepository, the new tokens are saved in
 * appSettingsRepository, and the whole fetch is repeated.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.NameUpdater
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchEventThumbnailUseCase

/**
 * Implementation of [FetchEventThumbnailUseCase].
 *
 * @param userAuthRepository [AuthService] Instance.
 * @param appSettingsRepository [AppPreferences] Instance.
 * @param rawUrlImageRepository [NameUpdater] Instance.
 * */
class FetchEventThumbnailUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val rawUrlImageRepository: NameUpdater
) : FetchEventThumbnailUseCase {

    /**
     * The placeholder is created once for the class, so every failure path returns the same Bitmap
     * instance.
     */
    companion object {
        // Placeholder returned when no thumbnail can be decoded.
        private val NULL_BITMAP: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
    }

    override suspend fun execute(rawUrl: String, cacheKey: String): DataAccessResult.FetchResult<Bitmap?> {
        val result = rawUrlImageRepository.updateName(rawUrl, cacheKey)
        // A null response ends the call at once with the "null_status" error, before anything is
        // decoded or closed.
        result
            ?: return DataAccessResult.FetchResult.errorOf("null_status", data = NULL_BITMAP)
        // use closes result when the block exits, including through each return inside it, so the
        // response is released on every path below.
        result.use {
            if (result.isSuccessful) {
                return DataAccessResult.FetchResult.of(
                    data = result.body?.let { response ->
                        BitmapFactory.decodeStream(response.byteStream())
                    } ?: NULL_BITMAP
                )
            } else {
                // Only 401 and 400 get special handling. Any other code, and any 401 or 400 whose
                // error JSON matches none of the checks, falls through to the generic error at the
                // end.
                when (result.code) {
                    401 -> {
                        // Reading the body as a string consumes it, and an absent body becomes an
                        // empty string. If parsing yields null, both checks below fail.
                        val errData = ServiceResponse.jsonToErrorData(result.body?.string().orEmpty())
                        // Both fields must match exactly. For example, error "invalid_token" with
                        // another description skips logout and falls through to the generic error.
                        if (errData?.error == "invalid_token" && errData.errorDescription == "invalid token") {
                            // Logout when the token is invalid.
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", data = NULL_BITMAP)
                        } else if (errData?.error == "expired-token" && errData.errorDescription == "expired token") {
                            // Try to refresh token.
                            val refreshedResult = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                            if (refreshedResult is ServiceResponse.Success) {
                                val refreshedLoginData = refreshedResult.data as Login
                                // The new access token is checked by fetching its TokenInfo before
                                // anything is saved, so a token that fails this lookup leads to
                                // logout instead of being stored.
                                val infoResult = userAuthRepository.getTokenInfo(refreshedLoginData.accessToken)
                                if (infoResult is ServiceResponse.Success) {
                                    val tokenInfo = infoResult.data as TokenInfo
                                    appSettingsRepository.saveToken(
                                        tokenInfo = tokenInfo,
                                        accessToken = refreshedLoginData.accessToken,
                                        refreshToken = refreshedLoginData.refreshToken
                                    )
                                } else if (infoResult is ServiceResponse.Error) {
                                    appSettingsRepository.logout()
                                    return DataAccessResult.FetchResult.errorOf("invalid_token", data = NULL_BITMAP)
                                } else {
                                    // A token lookup that is neither Success nor Error is reported
                                    // as a cancel, without logout.
                                    return DataAccessResult.FetchResult.cancel(data = NULL_BITMAP)
                                }
                            } else if (refreshedResult is ServiceResponse.Error) {
                                // Logout when failed to refresh token.
                                appSettingsRepository.logout()
                                return DataAccessResult.FetchResult.errorOf("invalid_token", data = NULL_BITMAP)
                            } else {
                                // Refresh was canceled.
                                return DataAccessResult.FetchResult.cancel(data = NULL_BITMAP)
                            }
                            // Try to fetch the thumbnail again.
                            return execute(rawUrl, cacheKey)
                        }
                    }
                    400 -> {
                        // For 400, only the error field is compared; errorDescription is ignored.
                        val errData = ServiceResponse.jsonToErrorData(result.body?.string().orEmpty())
                        if (errData?.error == "invalid_token") {
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", data = NULL_BITMAP)
                        }
                    }
                    else -> {}
                }
            }
            // This is reached for non-success codes not handled above, and the response message
            // becomes the error text.
            return DataAccessResult.FetchResult.errorOf(result.message, data = NULL_BITMAP)
        }
    }
}
