/*
 * Fetches a device's thumbnail bitmap through ThumbnailService and turns the ServiceResponse into
 * a DataAccessResult.FetchResult whose fallback value is null. An "invalid_token" error, in either
 * an invalid-parameter or an unauthorized response, logs the user out through AppPreferences. An
 * expired token starts a chain: refresh through AuthService, look up the new access token's info,
 * save the tokens, then run execute again. A failure anywhere in that chain also logs out and
 * reports "invalid_token". A Cancel yields a cancel result, and any other error passes the server
 * message through.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.graphics.Bitmap
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ThumbnailService
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceThumbnailUseCase

class FetchDeviceThumbnailUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val imageRepository: ThumbnailService
) : FetchDeviceThumbnailUseCase {

    /**
     * Branch order matters: when takes the first matching branch, so the two HttpError subtypes
     * must stay above the general Error case or their token handling would never run.
     */
    override suspend fun execute(device: Device): DataAccessResult.FetchResult<Bitmap?> =
        when (val response = imageRepository.fetchThumbnail(device)) {
            is ServiceResponse.Success -> {
                DataAccessResult.FetchResult.of(response.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // If jsonToErrorData gives null, the check below fails and the raw message is
                // returned as the error.
                val errorData = ServiceResponse.jsonToErrorData(response.message)

                if (errorData?.error == "invalid_token") {
                    // logout runs before the result is built, so the caller receives
                    // "invalid_token" only after AppPreferences.logout has finished.
                    appSettingsRepository.logout()
                    DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else {
                    DataAccessResult.FetchResult.errorOf(response.message, null)
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errorData = ServiceResponse.jsonToErrorData(response.message)

                when {
                    errorData?.error == "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", null)
                    }
                    // Both the code and the description must match exactly; an "expired-token"
                    // code with any other description falls through to the generic error below.
                    errorData?.error == "expired-token" && errorData.errorDescription == "expired token" -> {
                        // Refresh the login, store the new token and retry the request
                        when (val res = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                            is ServiceResponse.Success -> {
                                // The refresh result is cast to Login, and its new access token is
                                // checked through getTokenInfo before anything is saved.
                                when (val resAccessToken = userAuthRepository.getTokenInfo((res.data as Login).accessToken)) {
                                    is ServiceResponse.Success -> {
                                        val tokenInfo = resAccessToken.data as TokenInfo

                                        // The tokens are saved before the retry, so the stored
                                        // token info, access token and refresh token already match
                                        // the refreshed login when execute runs again.
                                        appSettingsRepository.saveToken(
                                            tokenInfo,
                                            (res.data as Login).accessToken,
                                            (res.data as Login).refreshToken
                                        )

                                        // The retry re-enters the whole flow, so another
                                        // "expired-token" response would start another refresh.
                                        execute(device)
                                    }
                                    is ServiceResponse.Error -> {
                                        // A failed token-info lookup is treated like an invalid
                                        // token and ends the session.
                                        appSettingsRepository.logout()
                                        DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                    }
                                    is ServiceResponse.Cancel ->
                                        DataAccessResult.FetchResult.cancel(null)
                                }
                            }
                            is ServiceResponse.Error -> {
                                // A failed refresh also logs out and reports "invalid_token", not
                                // the server's message.
                                appSettingsRepository.logout()
                                DataAccessResult.FetchResult.errorOf("invalid_token", null)
                            }

                            is ServiceResponse.Cancel ->
                                DataAccessResult.FetchResult.cancel(null)
                        }
                    }
                    else -> DataAccessResult.FetchResult.errorOf(response.message, null)
                }
            }
            is ServiceResponse.Error -> {
                // Any other error, HTTP or not, keeps the server message and returns no bitmap.
                DataAccessResult.FetchResult.errorOf(response.message, null)
            }

            is ServiceResponse.Cancel ->
                DataAccessResult.FetchResult.cancel(null)

        }
}
