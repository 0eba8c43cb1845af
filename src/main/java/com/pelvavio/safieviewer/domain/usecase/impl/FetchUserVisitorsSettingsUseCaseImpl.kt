/*
 * Fetches the visitors settings and maps the ServiceResponse to a FetchResult, using the same
 * token handling as the profile fetch. An invalid_token answer logs out. An expired-token 401 is
 * answered by refreshing the token, checking it with getTokenInfo, saving it through
 * AppPreferences and calling execute again. Because the request is sent with no token argument,
 * the only thing that changes between attempts is what saveToken writes into AppPreferences.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.data.model.UserVisitorsSettings
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchUserVisitorsSettingsUseCase

/**
 * Holds no state of its own; all token state is read from or written to AppPreferences.
 */
class FetchUserVisitorsSettingsUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val userRepository: UserService,
) : FetchUserVisitorsSettingsUseCase {

    /**
     * Returns success with the settings, cancel with null, or an error carrying either the raw
     * service message or "invalid_token".
     */
    override suspend fun execute(): DataAccessResult.FetchResult<UserVisitorsSettings> {
        // This request takes no arguments, unlike the profile fetch, which passes the stored
        // access token.
        val urlUserProfileResponse = userRepository.fetchVisitorsSettings()

        // The HttpError subtypes must stay above the general ServiceResponse.Error branch, because
        // Kotlin's when takes the first match.
        when (urlUserProfileResponse) {
            is ServiceResponse.Success -> {
                return DataAccessResult.FetchResult.of(urlUserProfileResponse.data)
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val errorData =
                    ServiceResponse.jsonToErrorData(urlUserProfileResponse.message)

                // A bad-parameter answer is treated as a token problem only for invalid_token; a
                // null errorData or any other code returns the raw message.
                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else {
                    return DataAccessResult.FetchResult.errorOf(urlUserProfileResponse.message, null)
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errorData =
                    ServiceResponse.jsonToErrorData(urlUserProfileResponse.message)

                if (errorData?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else if (errorData?.error == "expired-token" && errorData.errorDescription == "expired token") {
                    val refreshTokenResponse =
                        userAuthRepository.refreshToken(token = appSettingsRepository.refreshToken
                        )

                    when (refreshTokenResponse) {
                        is ServiceResponse.Success -> {
                            // Assumes refreshToken's Success data is a Login; any other type
                            // throws ClassCastException.
                            val response = refreshTokenResponse.data as Login

                            // The refreshed access token is checked before saving, so a failed
                            // lookup leaves nothing saved and logs out instead.
                            val tokenInfoResponse =
                                userAuthRepository.getTokenInfo(
                                    token = response.accessToken
                                )

                            when (tokenInfoResponse) {
                                is ServiceResponse.Success -> {
                                    val tokenInfoData = tokenInfoResponse.data as TokenInfo
                                    appSettingsRepository.saveToken(
                                        tokenInfo = tokenInfoData,
                                        accessToken = response.accessToken,
                                        refreshToken = response.refreshToken
                                    )

                                    // The whole flow repeats after saving, so a second
                                    // expired-token answer triggers another refresh before any
                                    // result is returned.
                                    return execute()
                                }

                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                }

                                is ServiceResponse.Cancel -> {
                                    return DataAccessResult.FetchResult.cancel(null)
                                }
                            }

                        }

                        is ServiceResponse.Error -> {
                            // A failed refresh ends the session the same way as a rejected token.
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                        }

                        is ServiceResponse.Cancel -> {
                            return DataAccessResult.FetchResult.cancel(null)
                        }
                    }
                } else {
                    return DataAccessResult.FetchResult.errorOf(urlUserProfileResponse.message, null)
                }
            }
            is ServiceResponse.Error -> {
                // Errors other than the two HttpError kinds handled above keep their message
                // unchanged.
                return DataAccessResult.FetchResult.errorOf(urlUserProfileResponse.message, null)
            }

            is ServiceResponse.Cancel -> {
                return DataAccessResult.FetchResult.cancel(null)
            }
        }
    }

}
