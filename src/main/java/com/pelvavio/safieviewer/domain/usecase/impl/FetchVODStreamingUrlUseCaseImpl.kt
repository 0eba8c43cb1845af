/*
 * Requests a VOD streaming URL for an id, time and option, and turns the service response into a
 * FetchResult. Success and cancel pass straight through. Error responses have their message parsed
 * as error data, and some error codes call logout before an error result is returned. An
 * unauthorized expired-token response runs refreshToken, then getTokenInfo, then saveToken in that
 * order, and then calls execute again with the same arguments.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.StreamingUrlService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.model.StreamingURL
import com.pelvavio.safieviewer.domain.usecase.FetchVODStreamingUrlUseCase

/**
 * The three collaborators are passed in through the constructor, and the class holds no other
 * state.
 */
class FetchVODStreamingUrlUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val streamingInfoRepository: StreamingUrlService,
) : FetchVODStreamingUrlUseCase {

    /**
     * The request kind is always "vod". The specific HttpError subclasses are matched before the
     * general Error branch because when takes the first matching branch, so moving the general
     * branch up would hide them.
     */
    override suspend fun execute(id: String, time: Long, option: Int): DataAccessResult.FetchResult<StreamingURL> {
        return when (val response = streamingInfoRepository.fetchStreamingUrl("vod", id, time, option)) {
            is ServiceResponse.Success -> DataAccessResult.FetchResult.of(response.data)
            is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(StreamingURL.Vod(""))
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // If parsing gives null, the safe call also gives null, and that falls to else,
                // which returns the raw message.
                when (ServiceResponse.jsonToErrorData(response.message)?.error) {
                    "invalid_token" -> {
                        // logout runs before the result is built, so the caller gets invalid_token
                        // only after logout has been called.
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", StreamingURL.Vod(""))
                    }

                    else -> DataAccessResult.FetchResult.errorOf(response.message, StreamingURL.Vod(""))
                }
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // The parsed data is kept in a variable so the expired-token branch can also read
                // errorDescription. Reaching that branch means error matched a string, so
                // errorData is non-null there.
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                when (errorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", StreamingURL.Vod(""))
                    }

                    "expired-token" -> {
                        // Both fields must match exactly: error "expired-token" and description
                        // "expired token". Any other description returns the raw message and does
                        // not refresh.
                        if(errorData.errorDescription == "expired token") {
                            // Refresh the token, store it and retry the request
                            when (val refreshTokenRequest =
                                userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                                is ServiceResponse.Success -> {
                                    // The refreshed access token is checked with getTokenInfo
                                    // before anything is saved, so a token that this call rejects
                                    // is never stored.
                                    when (val result = userAuthRepository.getTokenInfo(refreshTokenRequest.data.accessToken)) {
                                        is ServiceResponse.Success -> {
                                            // Saving happens before the retry, so the stored
                                            // tokens and token info already reflect the refresh
                                            // when execute runs again.
                                            appSettingsRepository.saveToken(
                                                result.data,
                                                refreshTokenRequest.data.accessToken,
                                                refreshTokenRequest.data.refreshToken
                                            )

                                            // The retry goes through the whole mapping again, so
                                            // its response is handled exactly like a first
                                            // attempt, including another expired-token round.
                                            execute(id, time, option)
                                        }

                                        is ServiceResponse.Error -> {
                                            // A failure at either refresh step (here and below)
                                            // calls logout and reports invalid_token instead of
                                            // the underlying message.
                                            appSettingsRepository.logout()
                                            DataAccessResult.FetchResult.errorOf("invalid_token", StreamingURL.Vod(""))
                                        }

                                        is ServiceResponse.Cancel -> {
                                            DataAccessResult.FetchResult.cancel(StreamingURL.Vod(""))
                                        }
                                    }
                                }

                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    DataAccessResult.FetchResult.errorOf("invalid_token", StreamingURL.Vod(""))
                                }

                                is ServiceResponse.Cancel -> {
                                    DataAccessResult.FetchResult.cancel(StreamingURL.Vod(""))
                                }
                            }
                        }else{
                            DataAccessResult.FetchResult.errorOf(response.message, StreamingURL.Vod(""))
                        }
                    }

                    else -> DataAccessResult.FetchResult.errorOf(response.message, StreamingURL.Vod(""))
                }
            }

            is ServiceResponse.Error -> {
                // The remaining errors are matched on errorDescription rather than error. Only
                // invalid_client_ip calls logout.
                when (ServiceResponse.jsonToErrorData(response.message)?.errorDescription) {
                    "invalid_client_ip" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_client_ip", StreamingURL.Vod(""))
                    }
                    else -> DataAccessResult.FetchResult.errorOf(response.message, StreamingURL.Vod(""))
                }
            }
        }
    }
}
