/*
 * Gets a playable streaming URL for one device and wraps the outcome in a FetchResult of success,
 * error or cancel. The entry method either uses the caller's streaming mode or first reads the
 * device configuration to find one, then passes control to the URL fetch. Both stages handle
 * tokens the same way. An expired access token is exchanged using the stored refresh token,
 * checked through token info, saved in preferences, and then that stage runs again. An invalid
 * token or a failed refresh ends the session through logout. Every error or cancel result carries
 * an HLS placeholder with an empty URL instead of null.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import app.repository.StreamingUrlService
import com.pelvavio.safieviewer.domain.model.DataAccessResult.FetchResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.model.StreamingURL
import com.pelvavio.safieviewer.domain.usecase.FetchStreamingUrlUseCase

/**
 * Implementation of [FetchStreamingUrlUseCase] that handles streaming URL retrieval logic and
 * token refresh
 *
 * This implementation follow these steps:
 * 1. If no streaming mode is given, take it from the device configuration
 * 2. Try to get a streaming URL with the current token
 * 3. If successful, return the URL
 * 4. If 401 Unauthorized with "expired-token" error:
 *     1. Refresh the access token
 *     2. Fetch new token info
 *     3. Save the new token
 *     4. Retry steps above with new token
 * 5. For other errors, return error result
 */
class FetchStreamingUrlUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService,
    private val streamingInfoRepository: StreamingUrlService
) : FetchStreamingUrlUseCase {

    /**
     * A non-null mode skips the configuration request entirely. Only a null mode costs the extra
     * device configuration call before the URL request.
     */
    override suspend fun execute(
        deviceId: String,
        streamingMode: String?
    ): FetchResult<StreamingURL?> {
        // Check streamingMode
        if (streamingMode != null) {
            // Call API to get streaming info
            return getStreamingURL(streamingMode, deviceId)
        } else {

            // Call API to get device config for streaming mode
            val deviceConfigResponse = deviceRepository.fetchConfiguration(deviceId)
            // Kotlin's when takes the first branch whose type matches, so the InvalidParameter and
            // Unauthorized cases are checked before the general Error case below.
            when (deviceConfigResponse) {
                is ServiceResponse.Success -> {
                    // A configuration with no streaming mode ends the call without any URL
                    // request, returning an error with an empty message and the HLS placeholder.
                    if(deviceConfigResponse.data.configuration.streamingMode != null) {
                        // Call API to get streaming info
                        val streamingResult =
                            getStreamingURL(deviceConfigResponse.data.configuration.streamingMode, deviceId)
                        return streamingResult
                    } else {
                        return FetchResult.errorOf( "", StreamingURL.Hls(""))
                    }
                }
                is ServiceResponse.Error.HttpError.InvalidParameter -> {
                    // For a bad-parameter response only the error code in the JSON body is read.
                    // If parsing yields null, no branch matches "invalid_token" and the raw server
                    // message is passed on.
                    when(ServiceResponse.jsonToErrorData(deviceConfigResponse.message)?.error){
                        "invalid_token" -> {
                            // An invalid token cannot be repaired by refreshing, so the session is
                            // cleared first. The caller then gets the fixed code instead of the
                            // server body.
                            appSettingsRepository.logout()
                            return FetchResult.errorOf( "invalid_token", StreamingURL.Hls(""))
                        }
                        else -> {
                            return FetchResult.errorOf( deviceConfigResponse.message, StreamingURL.Hls(""))
                        }
                    }
                }
                is ServiceResponse.Error.HttpError.Unauthorized -> {
                    // errorData is kept because both its error code and, for expired tokens, its
                    // description are checked.
                    val errorData = ServiceResponse.jsonToErrorData(deviceConfigResponse.message)
                    when(errorData?.error){
                        "invalid_token" -> {
                            appSettingsRepository.logout()
                            return FetchResult.errorOf( "invalid_token", StreamingURL.Hls(""))
                        }
                        "expired-token" -> {
                            // A refresh runs only when the code is "expired-token" and the
                            // description is exactly "expired token". After saving, execute is
                            // called again with the same null mode, so the configuration is
                            // fetched again before any URL request. If that URL request then
                            // reports an expired token, getStreamingURL runs its own refresh.
                            when(errorData?.errorDescription){
                                "expired token" -> {
                                    // Refresh the access token
                                    val result = userAuthRepository
                                        .refreshToken(appSettingsRepository.refreshToken)

                                    // Refreshing sends the stored refresh token. The new
                                    // token pair is used only after fetchTokenInfo also succeeds.
                                    when (result) {
                                        is ServiceResponse.Success -> {
                                            // Fetch new token info
                                            when (val tokenResult =
                                                userAuthRepository.getTokenInfo(result.data.accessToken)) {
                                                is ServiceResponse.Success -> {
                                                    // Save the new token
                                                    appSettingsRepository.saveToken(
                                                        tokenResult.data,
                                                        result.data.accessToken,
                                                        result.data.refreshToken
                                                    )
                                                    // Retry with the new refreshed token
                                                    return execute(deviceId, streamingMode)
                                                }

                                                is ServiceResponse.Error -> {
                                                    // The new access token failed the token info check,
                                                    // so nothing is saved. The session is ended and
                                                    // reported with the same code as an invalid token.
                                                    appSettingsRepository.logout()
                                                    return FetchResult.errorOf(
                                                        "invalid_token",
                                                        StreamingURL.Hls("")
                                                    )
                                                }

                                                is ServiceResponse.Cancel -> {
                                                    // A cancelled token check reports cancel, and this
                                                    // branch neither saves tokens nor logs out.
                                                    return FetchResult.cancel(
                                                        StreamingURL.Hls("")
                                                    )
                                                }
                                            }
                                        }

                                        is ServiceResponse.Error -> {
                                            // A refresh request that fails with any error kind
                                            // ends the session.
                                            appSettingsRepository.logout()
                                            return FetchResult.errorOf(
                                                "invalid_token",
                                                StreamingURL.Hls("")
                                            )
                                        }

                                        is ServiceResponse.Cancel -> {
                                            // A cancelled refresh reports cancel without logout,
                                            // and no token is written here.
                                            return FetchResult.cancel(StreamingURL.Hls(""))
                                        }
                                    }
                                }
                                else -> {
                                    // An "expired-token" code with any other description returns
                                    // the server message and leaves the tokens untouched.
                                    return FetchResult.errorOf( deviceConfigResponse.message, StreamingURL.Hls(""))
                                }
                            }
                        }
                        else -> {
                            // Any other unauthorized code, or a body that parses to null, passes
                            // the server message through unchanged.
                            return FetchResult.errorOf( deviceConfigResponse.message, StreamingURL.Hls(""))
                        }
                    }
                }
                is ServiceResponse.Error -> {
                    // Unlike the HTTP branches above, this branch matches on the description
                    // field, not the error code. Only "invalid_client_ip" triggers logout, and
                    // every other error returns an empty message, dropping the server body.
                    when(ServiceResponse.jsonToErrorData(deviceConfigResponse.message)?.errorDescription){
                        "invalid_client_ip" -> {
                            appSettingsRepository.logout()
                            return FetchResult.errorOf( "invalid_client_ip", StreamingURL.Hls(""))
                        }
                        else -> {
                            return FetchResult.errorOf( "", StreamingURL.Hls(""))
                        }
                    }

                }
                is ServiceResponse.Cancel -> {
                    // A cancelled configuration request is passed on as cancel, without logout.
                    return FetchResult.cancel(StreamingURL.Hls(""))
                }
            }
        }
    }

    /**
     * Fetches the URL for a known mode. On an expired token it refreshes and calls itself, so only
     * the URL request is repeated, not the configuration lookup.
     */
    suspend fun getStreamingURL(
        streamingMode: String,
        deviceId: String
    ) : FetchResult<StreamingURL?> {
        // The mode and device id come from the caller, and the other two arguments are the same
        // for every request.
        when (val streamingResult = streamingInfoRepository.fetchStreamingUrl(
            streamingMode,
            deviceId,
            null,
            1
        )) {
            is ServiceResponse.Success -> {
                // The service's success data is wrapped unchanged.
                return FetchResult.of(streamingResult.data)
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // Check if it's token expiration error
                val errorData = ServiceResponse.jsonToErrorData(streamingResult.message)
                // Both fields are read up front. When the body does not parse to error data both
                // are null, which sends the response to the else branch below.
                val errorCode = errorData?.error
                val errorDescription = errorData?.errorDescription
                when (errorCode) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        return FetchResult.errorOf(
                            "invalid_token",
                            StreamingURL.Hls("")
                        )
                    }

                    "expired-token" -> {
                        // Example: code "expired-token" with description "expired token" refreshes
                        // and retries. The same code with any other description returns the server
                        // message and keeps the stored tokens.
                        if(errorDescription == "expired token") {
                            // Refresh the access token
                            val result = userAuthRepository
                                .refreshToken(appSettingsRepository.refreshToken)

                            // This is the same chain as in execute: refresh, check via token info,
                            // save the token info with both new tokens, then retry. No token is
                            // saved unless both calls succeed.
                            when (result) {
                                is ServiceResponse.Success -> {
                                    // Fetch new token info
                                    when (val tokenResult =
                                        userAuthRepository.getTokenInfo(result.data.accessToken)) {
                                        is ServiceResponse.Success -> {
                                            // Save the new token
                                            appSettingsRepository.saveToken(
                                                tokenResult.data,
                                                result.data.accessToken,
                                                result.data.refreshToken
                                            )
                                            // Retry fetch streaming info with the new refreshed token
                                            return getStreamingURL(streamingMode, deviceId)
                                        }

                                        is ServiceResponse.Error -> {
                                            // The refreshed token failed the token info check, so
                                            // the session is ended before anything is saved.
                                            appSettingsRepository.logout()
                                            return FetchResult.errorOf(
                                                "invalid_token",
                                                StreamingURL.Hls("")
                                            )
                                        }

                                        is ServiceResponse.Cancel -> {
                                            // Cancel here skips both saving and logout.
                                            return FetchResult.cancel(StreamingURL.Hls(""))
                                        }
                                    }
                                }

                                is ServiceResponse.Error -> {
                                    // The refresh request itself failed, so the session is ended
                                    // with the invalid token code.
                                    appSettingsRepository.logout()
                                    return FetchResult.errorOf(
                                        "invalid_token",
                                        StreamingURL.Hls("")
                                    )
                                }

                                is ServiceResponse.Cancel -> {
                                    // A cancelled refresh reports cancel and leaves preferences as
                                    // this code found them.
                                    return FetchResult.cancel(StreamingURL.Hls(""))
                                }
                            }
                        } else {
                            return FetchResult.errorOf(
                                streamingResult.message,
                                StreamingURL.Hls("")
                            )
                        }
                    }

                    else -> {
                        // Other unauthorized errors
                        return FetchResult.errorOf(
                            streamingResult.message,
                            StreamingURL.Hls("")
                        )
                    }
                }
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // As in the configuration stage, a bad-parameter response logs out only for code
                // "invalid_token". All other codes, or an unparseable body, return the server
                // message.
                val errorData = ServiceResponse.jsonToErrorData(streamingResult.message)
                when (errorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        return FetchResult.errorOf(
                            "invalid_token",
                            StreamingURL.Hls("")
                        )
                    }
                    else -> {

                        return FetchResult.errorOf(
                            streamingResult.message,
                            StreamingURL.Hls("")
                        )
                    }
                }
            }
            is ServiceResponse.Error -> {
                // For other errors, just return an Error result
                return FetchResult.errorOf(
                    streamingResult.message,
                    StreamingURL.Hls("")
                )
            }

            is ServiceResponse.Cancel -> {
                // A cancelled URL request is reported as cancel, with the HLS placeholder and no
                // logout.
                return FetchResult.cancel(
                    StreamingURL.Hls("")
                )
            }
        }
    }
}
