/*
 * Turns one profile request, sent with the stored access token, into a FetchResult. When the token
 * has expired it refreshes the token, checks the new one with getTokenInfo, saves it through
 * AppPreferences and then starts over. Control runs from UserService into a when over
 * ServiceResponse, and on an expired-token 401 it passes through AuthService before recursing into
 * execute. Every branch that calls logout also returns the literal message "invalid_token".
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.UserService
import com.pelvavio.safieviewer.data.model.Login
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchUserInformationUseCase

/**
 * Fetches the profile for the stored access token and maps each service response to a FetchResult,
 * logging out when the token is rejected and refreshing it when it has expired.
 */
class FetchUserInformationUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val userRepository: UserService,
) : FetchUserInformationUseCase {
    /**
     * Reads accessToken from AppPreferences on each call, so the recursive retry below uses the
     * token saved just before it.
     */
    override suspend fun execute(): DataAccessResult.FetchResult<UserInformation> {
        val urlUserProfileResponse = userRepository.fetchInformation(
            appSettingsRepository.accessToken
        )

        // Kotlin takes the first matching branch, so the two HttpError subtypes must stay above
        // the general ServiceResponse.Error case, which would otherwise catch them.
        when (urlUserProfileResponse) {
            is ServiceResponse.Success -> {
                return DataAccessResult.FetchResult.of(urlUserProfileResponse.data)
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // When errorData is null, errorData?.error is null too, so the comparison fails
                // and the else branch returns the raw message.
                val errorData =
                    ServiceResponse.jsonToErrorData(urlUserProfileResponse.message)

                // Here only invalid_token counts as a token problem; an expired token in this
                // response is not refreshed and falls to the else branch.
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
                            // The cast requires refreshToken's Success to carry a Login; any other
                            // type throws ClassCastException instead of reaching the error
                            // branches.
                            val response = refreshTokenResponse.data as Login

                            // The new token is looked up before anything is saved, so if this
                            // lookup fails, nothing is saved and the Error branch logs out.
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

                                    // saveToken must come first because this retry reads
                                    // accessToken again. Example: 401 expired, then refresh
                                    // Success, token info Success, save, retry, profile Success,
                                    // of(data).
                                    return execute()
                                }

                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                }

                                is ServiceResponse.Cancel -> {
                                    // Cancellation at any stage returns cancel(null) without
                                    // logging out or saving.
                                    return DataAccessResult.FetchResult.cancel(null)
                                }
                            }

                        }
                        is ServiceResponse.Error -> {
                            // A failed refresh is handled like a rejected token: log out and
                            // report invalid_token.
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
                // Any other error, including other HttpError kinds, passes its message through
                // unchanged.
                return DataAccessResult.FetchResult.errorOf(urlUserProfileResponse.message, null)
            }

            is ServiceResponse.Cancel -> {
                return DataAccessResult.FetchResult.cancel(null)
            }
        }
    }

}
