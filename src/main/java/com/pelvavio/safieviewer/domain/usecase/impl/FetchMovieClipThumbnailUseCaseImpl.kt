/*
 * Downloads a clip thumbnail through the raw-URL image repository and decodes it into a Bitmap
 * wrapped in a FetchResult. A null response becomes a "null_status" error, and a successful one
 * yields the decoded image. A 400 or 401 that reports an invalid token logs the user out through
 * AppPreferences. A 401 for an expired token refreshes the login via AuthService, saves the new
 * tokens and calls execute again. Every other failure returns the HTTP response message.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.pelvavio.safieviewer.domain.model.DataAccessResult.FetchResult
import com.pelvavio.safieviewer.domain.model.DataAccessResult.FetchResult.Companion.cancel
import com.pelvavio.safieviewer.domain.model.DataAccessResult.FetchResult.Companion.errorOf
import com.pelvavio.safieviewer.domain.model.DataAccessResult.FetchResult.Companion.of
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipThumbnailUseCase

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.NameUpdater

/**
 * Holds no state of its own; all token state lives in appSettingsRepository, which the refresh
 * path both reads and writes.
 */
class FetchMovieClipThumbnailUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val rawUrlImageRepository: NameUpdater
) : FetchMovieClipThumbnailUseCase {


    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun execute(thumbnailUrl: String): FetchResult<Bitmap?> {
        // updateName receives the URL and null as its second argument; a null result counts as a
        // failed request, not an empty image.
        when (val thumbnailResponse = rawUrlImageRepository.updateName(thumbnailUrl, null)) {
            null -> {  return errorOf("null_status", null) }
            else -> return thumbnailResponse.use {
                if (thumbnailResponse.isSuccessful) {
                    // A missing body or an undecodable stream gives a successful result holding a
                    // null Bitmap, not an error.
                    return of(thumbnailResponse.body?.let { BitmapFactory.decodeStream(it.byteStream()) })
                } else {
                    when (thumbnailResponse.code) {
                        400 -> {
                            // The response body is parsed as JSON error data; if it does not
                            // parse, the check below fails and the raw message becomes the error.
                            val errorData = ServiceResponse.jsonToErrorData(thumbnailResponse.body?.string().orEmpty())
                            // Only the error code is compared here, so "invalid_token" logs out
                            // whatever its description; the 401 branch also requires the
                            // description to match.
                            return if (errorData?.error == "invalid_token") {
                                appSettingsRepository.logout()
                                errorOf("invalid_token", null)
                            } else {
                                errorOf(thumbnailResponse.message, null)
                            }
                        }
                        401 -> {
                            val errorData = ServiceResponse.jsonToErrorData(thumbnailResponse.body?.string().orEmpty())

                            // A 401 whose body does not parse as error data returns the response
                            // message as the error, without logging out.
                            errorData ?: return errorOf(thumbnailResponse.message, null)

                            // Both code and description must match exactly: for example, error
                            // "invalid_token" with description "invalid token" logs out, but the
                            // same code with any other description falls through to the message
                            // error.
                            return if (errorData.error == "invalid_token" && errorData.errorDescription == "invalid token") {
                                appSettingsRepository.logout()
                                errorOf("invalid_token", null)
                            } else if (errorData.error == "expired-token" && errorData.errorDescription == "expired token") {
                                // Refresh the login, store the new tokens and retry the request
                                val refreshToken = appSettingsRepository.refreshToken
                                // The stored refresh token is read just before this call; an Error
                                // reply logs out, while a Cancel returns cancel(null) and keeps
                                // the stored tokens.
                                when (val loginData = userAuthRepository.refreshToken(refreshToken)) {
                                    is ServiceResponse.Success -> {
                                        val tokenData = userAuthRepository.getTokenInfo(loginData.data.accessToken)
                                        when (tokenData) {
                                            is ServiceResponse.Success -> {
                                                // Tokens are saved before the retry so the repeated
                                                // request runs with the new login; the retry's
                                                // result becomes this call's result.
                                                appSettingsRepository.saveToken(tokenData.data, loginData.data.accessToken, loginData.data.refreshToken)
                                                execute(thumbnailUrl)
                                            }
                                            is ServiceResponse.Error -> {
                                                appSettingsRepository.logout()
                                                errorOf("invalid_token", null)
                                            }
                                            is ServiceResponse.Cancel -> {
                                                cancel(null)
                                            }
                                        }
                                    }
                                    is ServiceResponse.Error -> {
                                        appSettingsRepository.logout()
                                        errorOf("invalid_token", null)
                                    }
                                    is ServiceResponse.Cancel -> {
                                        cancel(null)
                                    }
                                }
                            } else {
                                errorOf(thumbnailResponse.message, null)
                            }
                        }
                        else -> {
                            // Any other status, such as 403 or 500, returns the response's own
                            // message text.
                            return errorOf(thumbnailResponse.message, null)
                        }
                    }
                }
            }
        }
    }
}
