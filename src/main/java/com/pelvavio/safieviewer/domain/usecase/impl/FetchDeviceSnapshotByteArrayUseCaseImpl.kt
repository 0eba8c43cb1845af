/*
 * Fetches a device's snapshot at a given time as raw bytes and maps the HTTP outcome to a fetch
 * result. The stream controller returns either a closeable response or null. A null becomes a
 * "null_status" error, and a non-null response is read inside use, so it is closed on every
 * return. A successful response yields the body bytes. For 400 and 401, the body is parsed as
 * error data to choose between signing out, refreshing an expired token and retrying with the same
 * device and time, or reporting the response's message. Any other status code becomes an error
 * that carries that message.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.StreamController
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSnapshotByteArrayUseCase

/**
 * Built with the auth service, the app preferences and the stream controller, and keeps no state
 * between calls.
 */
class FetchDeviceSnapshotByteArrayUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val snapshotRepository: StreamController
) : FetchDeviceSnapshotByteArrayUseCase {

    /**
     * time is passed unchanged to fetchSnapshot and to the retry, so a refreshed request asks for
     * the same moment as the first one.
     */
    override suspend fun execute(
        deviceId: String,
        time: Long
    ): DataAccessResult.FetchResult<ByteArray> {
        val snapshotResponse = snapshotRepository.fetchSnapshot(deviceId, time)
        when (snapshotResponse) {
            // A null response has no status to inspect, so it is reported with the fixed code
            // "null_status" and no data.
            null -> {
                return DataAccessResult.FetchResult.errorOf("null_status", data = null)
            }

            else -> snapshotResponse.use {
                if (snapshotResponse.isSuccessful) {
                    // If the body is null, the safe call yields null, so a successful status can
                    // still produce a result whose data is null.
                    return DataAccessResult.FetchResult.of(snapshotResponse.body?.bytes())
                } else {
                    // Only 400 and 401 have their bodies parsed. Every other failing code skips
                    // the body and reports the response message.
                    when (snapshotResponse.code) {
                        400 -> {
                            // A missing body is turned into an empty string before parsing. A null
                            // parse result sends the when below to its else branch.
                            val statusErrorData =
                                ServiceResponse.jsonToErrorData(snapshotResponse.body?.string().orEmpty())
                            when (statusErrorData?.error) {
                                "invalid_token" -> {
                                    appSettingsRepository.logout()
                                    return DataAccessResult.FetchResult.errorOf("invalid_token", data = null)
                                }

                                else -> return DataAccessResult.FetchResult.errorOf(
                                    snapshotResponse.message,
                                    data = null
                                )
                            }
                        }

                        401 -> {
                            val statusErrorData =
                                ServiceResponse.jsonToErrorData(snapshotResponse.body?.string().orEmpty())
                            when (statusErrorData?.error) {
                                "invalid_token" -> {
                                    // Unlike the 400 case, a 401 with "invalid_token" signs out
                                    // only when the description is exactly "invalid token". Other
                                    // descriptions return the response message without logging
                                    // out.
                                    when (statusErrorData.errorDescription) {
                                        "invalid token" -> {
                                            appSettingsRepository.logout()
                                            return DataAccessResult.FetchResult.errorOf(
                                                "invalid_token",
                                                data = null
                                            )
                                        }

                                        else -> {
                                            return DataAccessResult.FetchResult.errorOf(
                                                snapshotResponse.message,
                                                data = null
                                            )
                                        }
                                    }
                                }

                                "expired-token" -> {
                                    // Only the description "expired token" starts a refresh. Any
                                    // other description under "expired-token" reports the response
                                    // message.
                                    when (statusErrorData.errorDescription) {
                                        "expired token" -> {
                                            // Refresh the login, store the new tokens and retry once they are saved
                                            // The refresh is requested with the stored refresh token.
                                            when (val refreshLoginResponse =
                                                userAuthRepository.refreshToken(
                                                    appSettingsRepository.refreshToken,
                                                )) {
                                                is ServiceResponse.Success -> {
                                                    // Token info for the new access token must succeed
                                                    // before saveToken is called. If that lookup fails,
                                                    // the user is signed out and nothing is saved.
                                                    when (val tokenInfoResponse = userAuthRepository.getTokenInfo(
                                                        refreshLoginResponse.data.accessToken
                                                    )) {
                                                        is ServiceResponse.Success -> {
                                                            appSettingsRepository.saveToken(
                                                                tokenInfoResponse.data,
                                                                refreshLoginResponse.data.accessToken,
                                                                refreshLoginResponse.data.refreshToken
                                                            )
                                                            // The retry repeats the whole fetch with the same
                                                            // device and time, including this status handling,
                                                            // and its result becomes this call's result.
                                                            return execute(deviceId, time)
                                                        }

                                                        is ServiceResponse.Error -> {
                                                            appSettingsRepository.logout()
                                                            return DataAccessResult.FetchResult.errorOf(
                                                                "invalid_token",
                                                                data = null
                                                            )
                                                        }

                                                        is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(
                                                            data = null
                                                        )
                                                    }
                                                }

                                                is ServiceResponse.Error -> {
                                                    // A failed refresh request is reported like a
                                                    // rejected token: logout first, then "invalid_token"
                                                    // with no data.
                                                    appSettingsRepository.logout()
                                                    return DataAccessResult.FetchResult.errorOf(
                                                        "invalid_token",
                                                        data = null
                                                    )
                                                }

                                                is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(
                                                    data = null
                                                )
                                            }
                                        }

                                        else -> return DataAccessResult.FetchResult.errorOf(
                                            snapshotResponse.message,
                                            data = null
                                        )
                                    }
                                }

                                else -> return DataAccessResult.FetchResult.errorOf(
                                    snapshotResponse.message,
                                    data = null
                                )
                            }
                        }

                        else -> return DataAccessResult.FetchResult.errorOf(
                            snapshotResponse.message,
                            data = null
                        )
                    }
                }
            }
        }
    }
}
