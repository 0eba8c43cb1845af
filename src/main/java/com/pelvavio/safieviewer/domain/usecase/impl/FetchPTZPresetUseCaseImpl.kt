/*
 * Fetches a camera's PTZ preset list and its home preset id, then merges them into PTZPresetEntry
 * values that flag the home preset. The list request runs first, and the home request is made only
 * if the list request succeeds. A failure from either request becomes a PTZOperationResult through
 * the same order of error checks. If either request reports an expired token, the stored refresh
 * token is exchanged for new tokens, which are saved before execute starts over. An invalid token,
 * a failed refresh or a failed token lookup logs out through AppPreferences.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.PtzApi
import com.pelvavio.safieviewer.domain.model.PTZOperationResult
import com.pelvavio.safieviewer.domain.model.PTZPresetEntry
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchPTZPresetUseCase

/**
 * The class keeps no state of its own. Tokens live in appSettingsRepository: execute reads its
 * refreshToken, and saveToken and logout change it.
 */
class FetchPTZPresetUseCaseImpl(private val userAuthRepository: AuthService,
                                private val appSettingsRepository: AppPreferences,
                                private val ptzRepository: PtzApi): FetchPTZPresetUseCase {
    /**
     * Each successful refresh makes one recursive call that repeats both requests. If that call
     * reports an expired token again, another refresh follows.
     */
    override suspend fun execute(selectedSerialId: String): PTZOperationResult {
        val fetchPTZPresetsResponse = ptzRepository.fetchPTZPreset(selectedSerialId)
        when (fetchPTZPresetsResponse) {
            is ServiceResponse.Success -> {
                // If this request fails, the preset list already fetched is dropped and only the
                // error result is returned.
                val fetchPTZPresetIdResponse = ptzRepository.fetchPTZPresetHome(selectedSerialId)
                when (fetchPTZPresetIdResponse) {
                    is ServiceResponse.Success -> {
                        val list = fetchPTZPresetsResponse.data.list
                        val presetId = fetchPTZPresetIdResponse.data.presetId
                        // The entries are built by index, in list order. For example, with presets
                        // 1, 2, 3 and home id 2, only entry 2 gets isHome true. A null home id
                        // leaves every entry false, and an empty list still returns Ok with an
                        // empty array.
                        val result = Array(list.size) {
                            PTZPresetEntry(name = list[it].name,
                                presetId = list[it].presetId,
                                isHome = presetId != null && list[it].presetId == presetId,
                                pan = list[it].pan,
                                tilt = list[it].tilt,
                                zoom = list[it].zoom)
                        }
                        return PTZOperationResult.Ok.Presets(result)
                    }

                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        // jsonToErrorData can yield null, and then every condition below fails, so
                        // the else branch returns the raw message.
                        val json = ServiceResponse.jsonToErrorData(fetchPTZPresetIdResponse.message)
                        // The conditions are tested in order. expired-token needs both the error
                        // and the description to match exactly. An expired-token error with any
                        // other description falls through to UndefinedError.
                        return when{
                            // An invalid token is not retried: the session is cleared and the
                            // error is returned at once.
                            json?.error == "invalid_token" -> {
                                appSettingsRepository.logout()
                                PTZOperationResult.INVALID_TOKEN_ERROR
                            }

                            // Refresh the session, store the new token and retry the request
                            json?.error == "expired-token" && json.errorDescription == "expired token" -> {
                                val refreshResponse = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                                when(refreshResponse) {
                                    is ServiceResponse.Success -> {
                                        // The new access token is checked here before anything is
                                        // stored, so tokens are saved only when both the refresh
                                        // and the lookup succeed.
                                        val newJWTResponse = userAuthRepository.getTokenInfo(refreshResponse.data.accessToken)
                                        when(newJWTResponse) {
                                            is ServiceResponse.Success -> {
                                                // saveToken runs before the recursive execute, and
                                                // the result of that execute becomes this branch's
                                                // value.
                                                appSettingsRepository.saveToken(tokenInfo = newJWTResponse.data, accessToken = refreshResponse.data.accessToken, refreshToken = refreshResponse.data.refreshToken)
                                                execute(selectedSerialId)
                                            }
                                            is ServiceResponse.Error -> {
                                                // The refresh succeeded, but its tokens are never
                                                // saved; the user is logged out instead.
                                                appSettingsRepository.logout()
                                                PTZOperationResult.INVALID_TOKEN_ERROR
                                            }
                                            is ServiceResponse.Cancel -> PTZOperationResult.CANCEL
                                        }
                                    }
                                    is ServiceResponse.Error -> {
                                        // Any refresh failure ends the session rather than
                                        // returning the original error.
                                        appSettingsRepository.logout()
                                        PTZOperationResult.INVALID_TOKEN_ERROR
                                    }
                                    is ServiceResponse.Cancel -> PTZOperationResult.CANCEL
                                }
                            }

                            else -> PTZOperationResult.UndefinedError(fetchPTZPresetIdResponse.message)
                        }
                    }

                    is ServiceResponse.Error.HttpError.ServiceUnavailable -> {
                        // This branch must come before the general HttpError branch, because when
                        // takes the first matching type.
                        return PTZOperationResult.TIMEOUT
                    }

                    is ServiceResponse.Error.HttpError -> {
                        // If the parsed body has any reason equal to "timeout", the result is
                        // TIMEOUT. Otherwise it is UndefinedError with the body's
                        // errorDescription. For example, reasons ["busy", "timeout"] give TIMEOUT,
                        // while an unparseable body gives UndefinedError with the raw message.
                        val json = ServiceResponse.jsonToErrorData(fetchPTZPresetIdResponse.message)
                        return json?.let {
                            if (it.reasons.any { reason -> reason.reason == ERROR_REASON_TIMEOUT }) {
                                PTZOperationResult.TIMEOUT
                            } else {
                                PTZOperationResult.UndefinedError(it.errorDescription)
                            }
                        } ?: PTZOperationResult.UndefinedError(fetchPTZPresetIdResponse.message)
                    }

                    is ServiceResponse.Error.NetworkError -> {
                        // NetworkError is checked before the general Error branch so that it gets
                        // its own result.
                        return PTZOperationResult.NETWORK_ERROR
                    }

                    is ServiceResponse.Error -> {
                        // Any other error type falls back to the raw message.
                        return PTZOperationResult.UndefinedError(fetchPTZPresetIdResponse.message)
                    }

                    is ServiceResponse.Cancel -> {
                        return PTZOperationResult.CANCEL
                    }
                }
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // An InvalidParameter from the list request is handled before the general
                // HttpError branch. Only invalid_token is recognized here, and it is never
                // refreshed.
                val json = ServiceResponse.jsonToErrorData(fetchPTZPresetsResponse.message)
                return when {
                    json?.error == "invalid_token" -> {
                        appSettingsRepository.logout()
                        PTZOperationResult.INVALID_TOKEN_ERROR
                    }

                    else -> PTZOperationResult.UndefinedError(fetchPTZPresetsResponse.message)
                }
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // This branch follows the same flow as the Unauthorized handling for the home
                // request, but runs when the preset list request itself is rejected.
                val json = ServiceResponse.jsonToErrorData(fetchPTZPresetsResponse.message)
                return when {
                    json?.error == "invalid_token" -> {
                        appSettingsRepository.logout()
                        PTZOperationResult.INVALID_TOKEN_ERROR
                    }

                    // Refresh the session, store the new token and retry the request
                    json?.error == "expired-token" && json.errorDescription == "expired token" -> {
                        // The refresh uses the stored refresh token, which is replaced
                        // only after fetchTokenInfo succeeds.
                        val refreshResponse = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                        // A successful retry returns a fresh result for both requests, not just
                        // the list.
                        when(refreshResponse) {
                            is ServiceResponse.Success -> {
                                val newJWTResponse = userAuthRepository.getTokenInfo(refreshResponse.data.accessToken)
                                when(newJWTResponse) {
                                    is ServiceResponse.Success -> {
                                        appSettingsRepository.saveToken(tokenInfo = newJWTResponse.data, accessToken = refreshResponse.data.accessToken, refreshToken = refreshResponse.data.refreshToken)
                                        execute(selectedSerialId)
                                    }
                                    is ServiceResponse.Error -> {
                                        appSettingsRepository.logout()
                                        PTZOperationResult.INVALID_TOKEN_ERROR
                                    }
                                    is ServiceResponse.Cancel -> PTZOperationResult.CANCEL
                                }
                            }
                            is ServiceResponse.Error -> {
                                appSettingsRepository.logout()
                                PTZOperationResult.INVALID_TOKEN_ERROR
                            }
                            is ServiceResponse.Cancel -> PTZOperationResult.CANCEL
                        }
                    }

                    else -> PTZOperationResult.UndefinedError(fetchPTZPresetsResponse.message)
                }
            }

            is ServiceResponse.Error.HttpError.ServiceUnavailable -> {
                // As with the home request, ServiceUnavailable must stay above the general
                // HttpError branch.
                return PTZOperationResult.TIMEOUT
            }

            is ServiceResponse.Error.HttpError -> {
                // This applies the same timeout-reason check as for the home request, here to the
                // list request's error body.
                val json = ServiceResponse.jsonToErrorData(fetchPTZPresetsResponse.message)
                return json?.let {
                    if (it.reasons.any { reason -> reason.reason == ERROR_REASON_TIMEOUT }) {
                        PTZOperationResult.TIMEOUT
                    } else {
                        PTZOperationResult.UndefinedError(it.errorDescription)
                    }
                } ?: PTZOperationResult.UndefinedError(fetchPTZPresetsResponse.message)
            }

            is ServiceResponse.Error.NetworkError -> {
                // Here the home request is never made.
                return PTZOperationResult.NETWORK_ERROR
            }

            is ServiceResponse.Error -> {
                return PTZOperationResult.UndefinedError(fetchPTZPresetsResponse.message)
            }

            is ServiceResponse.Cancel -> {
                // A cancelled list request returns CANCEL without making the home request.
                return PTZOperationResult.CANCEL
            }
        }
    }

    companion object {
        /**
         * This value is compared exactly against each reason string in a parsed error body.
         */
        private const val ERROR_REASON_TIMEOUT = "timeout"
    }

}
