/*
 * Creates a movie clip for one camera over a start-to-end time range and turns the service
 * response into a FetchResult that carries the new clip's id. A successful response maps to its
 * status and movieClipId, while every error or cancel result carries Int.MIN_VALUE as its value.
 * An invalid_token error body logs the user out. An Unauthorized response that reports an expired
 * token starts a chain: a refresh call, a token-info lookup, saving the tokens, and then a full
 * retry of the same request.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.CreateMovieClipUseCase
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import java.util.Calendar

class CreateMovieClipUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val movieClipRepository: MovieClipService
) : CreateMovieClipUseCase {

    /**
     * Each call makes the create request once. Only the expired-token branch calls this method
     * again, and it passes every argument unchanged.
     */
    override suspend fun execute(cameraId: String, startTime: Calendar, endTime: Calendar, name: String?, duration: Int?): DataAccessResult.FetchResult<Int> {
        val res = movieClipRepository.createMovieClip(cameraId, startTime, endTime, name, duration)

        return when (res) {
            is ServiceResponse.Success -> {
                // The middle argument is null on success. For example, status 200 with movieClipId
                // 42 becomes of(200, null, 42).
                DataAccessResult.FetchResult.of(res.data.status, null, res.data.movieClipId)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // If the body cannot be parsed, jsonToErrorData gives null, which falls through
                // the elvis to the raw-message error below.
                ServiceResponse.jsonToErrorData(res.message)?.run {
                    if (error == "invalid_token") {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", Int.MIN_VALUE)
                    } else {
                        DataAccessResult.FetchResult.errorOf(res.message, Int.MIN_VALUE)
                    }
                }?: run {
                    DataAccessResult.FetchResult.errorOf(res.message, Int.MIN_VALUE)
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // Because also is inline, this return leaves execute itself. An invalid_token body
                // therefore logs out and stops here without trying a refresh.
                val errorData = ServiceResponse.jsonToErrorData(res.message)?.also {
                    if (it.error == "invalid_token") {
                        appSettingsRepository.logout()
                        return DataAccessResult.FetchResult.errorOf("invalid_token", Int.MIN_VALUE)
                    }
                }
                // Both fields must match exactly. A null errorData, another description or any
                // other error code goes to the plain error in the else branch.
                if (errorData?.error == "expired-token" && errorData?.errorDescription == "expired token") {
                    // The refresh call takes the stored refresh token as its argument.
                    when (val refreshRes = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                        is ServiceResponse.Success -> {
                            when (val tokenInfoRes = userAuthRepository.getTokenInfo(refreshRes.data.accessToken)) {
                                is ServiceResponse.Success -> {
                                    appSettingsRepository.saveToken(tokenInfoRes.data, refreshRes.data.accessToken, refreshRes.data.refreshToken)
                                    // The retry starts execute over, so its outcome is returned as
                                    // is. That outcome includes another refresh if the server
                                    // reports an expired token again.
                                    return execute(cameraId, startTime, endTime, name, duration) // Retry
                                }
                                is ServiceResponse.Error -> {
                                    // If the refresh succeeds but the token-info call fails, this
                                    // is handled like a failed refresh: logout and an
                                    // invalid_token error.
                                    appSettingsRepository.logout()
                                    return DataAccessResult.FetchResult.errorOf("invalid_token", Int.MIN_VALUE)
                                }
                                is ServiceResponse.Cancel -> {
                                    return DataAccessResult.FetchResult.cancel(Int.MIN_VALUE)
                                }
                            }
                        }
                        is ServiceResponse.Error -> {
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", Int.MIN_VALUE)
                        }
                        is ServiceResponse.Cancel -> {
                            return DataAccessResult.FetchResult.cancel(Int.MIN_VALUE)
                        }
                    }
                } else {
                    DataAccessResult.FetchResult.errorOf(res.message, Int.MIN_VALUE)
                }
            }
            is ServiceResponse.Error -> {
                DataAccessResult.FetchResult.errorOf(res.message, Int.MIN_VALUE)
            }
            else -> {
                // Any response that is neither Success nor Error, such as Cancel, becomes a cancel
                // result.
                DataAccessResult.FetchResult.cancel(Int.MIN_VALUE)
            }
        }
    }
}
