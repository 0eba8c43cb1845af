/*
 * Fetches a device's shared users in two steps and combines them into one SharedUser: first the
 * list of users that are neither active-and-suspended, then the suspended list. Each error body is
 * parsed, and two cases are handled specially. An "invalid_token" error logs the user out. An
 * "expired-token" error with the description "expired token" refreshes the tokens, saves them and
 * reruns the whole fetch. If only the suspended fetch fails, the first list is still returned with
 * an empty suspended list. A failure or cancellation of the first fetch, or any cancellation,
 * returns NULL_SHARED_USER.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.model.SharedUser
import com.pelvavio.safieviewer.domain.usecase.FetchSharedUserUseCase
import app.common.data.toUserList

/**
 * 共有ユーザーの取得
 */
class FetchSharedUserUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val shareRepository: ShareRepository
) : FetchSharedUserUseCase {

    /**
     * The userId is passed to both repository calls as deviceId, and forceRefresh reaches only
     * fetchList as rtn. The result is always built from DataAccessResult.FetchResult factories or
     * from a recursive call, so the same result type comes back on every path.
     */
    override suspend fun execute(
        userId: String,
        forceRefresh: Boolean
    ): DataAccessResult.FetchResult<SharedUser?> {
        // 有効＆停止以外の共有ユーザーを取得
        val sharedUsers = shareRepository.fetchList(deviceId = userId, rtn = forceRefresh)
        // Kotlin's when takes the first matching branch, so the InvalidParameter and Unauthorized
        // branches must stay above the general ServiceResponse.Error branch. Otherwise token
        // handling would be skipped and only the raw message returned.
        when (sharedUsers) {
            is ServiceResponse.Success -> {
                // 停止済の共有ユーザーを取得
                val suspendedUsers = shareRepository.fetchSuspended(deviceId = userId)

                // The suspended list is requested only after the first fetch succeeded, and always
                // without a refresh flag.
                return when (suspendedUsers) {
                    is ServiceResponse.Success -> {
                        // Both lists go through toUserList, so share and suspended hold the same
                        // element type.
                        DataAccessResult.FetchResult.of(
                            SharedUser(
                                share = sharedUsers.data.list.toUserList(),
                                suspended = suspendedUsers.data.list.toUserList()
                            )
                        )
                    }

                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        // jsonToErrorData may yield null. The ?. comparisons below then fail, so
                        // an unparsable body falls to the else branch and keeps the first list.
                        val errorMessage =
                            ServiceResponse.jsonToErrorData(suspendedUsers.message)
                        if (errorMessage?.error == "invalid_token") {
                            // Logout runs before the error result is built, so callers see
                            // "invalid_token" only after the stored session is already cleared.
                            appSettingsRepository.logout()
                            DataAccessResult.FetchResult.errorOf(
                                "invalid_token",
                                NULL_SHARED_USER
                            )
                        } else {
                            // 停止済の共有ユーザーが取得失敗した場合、有効＆停止以外の共有ユーザーのみを返す
                            DataAccessResult.FetchResult.of(
                                SharedUser(
                                    share = sharedUsers.data.list.toUserList(),
                                    suspended = emptyList()
                                )
                            )
                        }
                    }

                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        // Both the error code and the description must match for the refresh path.
                        // An "expired-token" code with any other description is handled like an
                        // ordinary suspended-fetch failure.
                        val errorMessage =
                            ServiceResponse.jsonToErrorData(suspendedUsers.message)

                        if (errorMessage?.error == "invalid_token") {
                            appSettingsRepository.logout()
                            DataAccessResult.FetchResult.errorOf(
                                "invalid_token",
                                NULL_SHARED_USER
                            )
                        } else if (errorMessage?.error == "expired-token" && errorMessage?.errorDescription == "expired token") {
                            // The refresh call is given the refresh token read from preferences.
                            when (val refreshToken =
                                userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                                is ServiceResponse.Success -> {
                                    // The access token from the refresh response is checked with
                                    // getTokenInfo before anything is saved. A refresh whose token
                                    // cannot be verified therefore never replaces the stored
                                    // tokens.
                                    val accessToken = refreshToken.data.accessToken
                                    when (val tokenInfo =
                                        userAuthRepository.getTokenInfo(accessToken)) {
                                        is ServiceResponse.Success -> {
                                            // The token info, the new access token and the new
                                            // refresh token are saved together, so the retry below
                                            // reads the new refresh token from preferences.
                                            appSettingsRepository.saveToken(
                                                tokenInfo = tokenInfo.data,
                                                accessToken = refreshToken.data.accessToken,
                                                refreshToken = refreshToken.data.refreshToken
                                            )
                                            // The retry restarts from the first fetch, so the
                                            // first list is fetched again rather than reused. If
                                            // the retry meets another expired token, it refreshes
                                            // and recurses once more.
                                            execute(userId, forceRefresh)
                                        }
                                        is ServiceResponse.Error -> {
                                            // logout
                                            appSettingsRepository.logout()
                                            // Any token-info failure is reported under the fixed
                                            // key "invalid_token", not the server's message, after
                                            // logging out.
                                            DataAccessResult.FetchResult.errorOf(
                                                "invalid_token",
                                                NULL_SHARED_USER
                                            )
                                        }
                                        is ServiceResponse.Cancel -> {
                                            DataAccessResult.FetchResult.cancel(NULL_SHARED_USER)
                                        }
                                    }
                                }
                                is ServiceResponse.Error -> {
                                    // logout
                                    appSettingsRepository.logout()
                                    // A failed refresh call also logs out and returns
                                    // "invalid_token".
                                    DataAccessResult.FetchResult.errorOf(
                                        "invalid_token",
                                        NULL_SHARED_USER
                                    )
                                }
                                is ServiceResponse.Cancel -> {
                                    DataAccessResult.FetchResult.cancel(NULL_SHARED_USER)
                                }
                            }
                        } else {
                            // 停止済の共有ユーザーが取得失敗した場合、有効＆停止以外の共有ユーザーのみを返す
                            DataAccessResult.FetchResult.of(
                                SharedUser(
                                    share = sharedUsers.data.list.toUserList(),
                                    suspended = emptyList()
                                )
                            )
                        }
                    }

                    is ServiceResponse.Error -> {
                        // 停止済の共有ユーザーが取得失敗した場合、有効＆停止以外の共有ユーザーのみを返す
                        DataAccessResult.FetchResult.of(
                            SharedUser(
                                share = sharedUsers.data.list.toUserList(),
                                suspended = emptyList()
                            )
                        )
                    }

                    is ServiceResponse.Cancel -> {
                        // Cancelling the suspended fetch discards the first list that was already
                        // fetched and returns the empty placeholder.
                        DataAccessResult.FetchResult.cancel(NULL_SHARED_USER)
                    }
                }
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // From here the first fetch itself failed, so no partial list is available and
                // every outcome is an error or cancel.
                val errorMessage =
                    ServiceResponse.jsonToErrorData(sharedUsers.message)
                return if (errorMessage?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    DataAccessResult.FetchResult.errorOf(
                        "invalid_token",
                        NULL_SHARED_USER
                    )
                } else {
                    // Any other parameter error returns the unparsed message string as the error
                    // text.
                    DataAccessResult.FetchResult.errorOf(
                        sharedUsers.message,
                        NULL_SHARED_USER
                    )
                }
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errorMessage =
                    ServiceResponse.jsonToErrorData(sharedUsers.message)

                // Same token checks as in the suspended branch, but the fallback is an error
                // result instead of a partial list.
                return if (errorMessage?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    DataAccessResult.FetchResult.errorOf(
                        "invalid_token",
                        NULL_SHARED_USER
                    )
                } else if (errorMessage?.error == "expired-token" && errorMessage?.errorDescription == "expired token") {
                    // The stored refresh token from AppPreferences is what the refresh call
                    // receives.
                    when (val refreshToken =
                        userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                        is ServiceResponse.Success -> {
                            val accessToken = refreshToken.data.accessToken
                            when (val tokenInfo = userAuthRepository.getTokenInfo(accessToken)) {
                                is ServiceResponse.Success -> {
                                    // The tokens must be saved before the recursive call, so that
                                    // the retry runs with the new session.
                                    appSettingsRepository.saveToken(
                                        tokenInfo = tokenInfo.data,
                                        accessToken = refreshToken.data.accessToken,
                                        refreshToken = refreshToken.data.refreshToken
                                    )
                                    // The value of the recursive call becomes this branch's
                                    // result, and through the return above, the method's result.
                                    execute(userId, forceRefresh)
                                }

                                is ServiceResponse.Error -> {
                                    // logout
                                    appSettingsRepository.logout()
                                    DataAccessResult.FetchResult.errorOf(
                                        "invalid_token",
                                        NULL_SHARED_USER
                                    )
                                }

                                is ServiceResponse.Cancel -> {
                                    DataAccessResult.FetchResult.cancel(NULL_SHARED_USER)
                                }
                            }
                        }

                        is ServiceResponse.Error -> {
                            // logout
                            appSettingsRepository.logout()
                            // A failed refresh clears the session, so the next call starts logged
                            // out.
                            DataAccessResult.FetchResult.errorOf(
                                "invalid_token",
                                NULL_SHARED_USER
                            )
                        }

                        is ServiceResponse.Cancel -> {
                            DataAccessResult.FetchResult.cancel(NULL_SHARED_USER)
                        }
                    }
                } else {
                    // An Unauthorized error that is neither token case returns its raw message.
                    DataAccessResult.FetchResult.errorOf(
                        sharedUsers.message,
                        NULL_SHARED_USER
                    )
                }
            }

            is ServiceResponse.Error -> {
                // Other errors, such as other HTTP or network failures, pass their message through
                // unchanged, with no logout.
                return DataAccessResult.FetchResult.errorOf(sharedUsers.message, NULL_SHARED_USER)
            }

            is ServiceResponse.Cancel -> {
                // Cancellation of the first fetch skips the suspended request entirely.
                return DataAccessResult.FetchResult.cancel(NULL_SHARED_USER)
            }
        }
    }

    companion object {
        /**
         * Despite its name, this placeholder is a non-null SharedUser with two empty lists. It is
         * shared by every error and cancel result.
         */
        private val NULL_SHARED_USER = SharedUser(emptyList(), emptyList())
    }
}
