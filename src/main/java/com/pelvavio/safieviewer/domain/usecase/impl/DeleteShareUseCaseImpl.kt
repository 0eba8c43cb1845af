/*
 * Deletes a share with an integer status through ShareRepository and wraps the reply in a
 * FetchResult of ShareDeleteResult, with null passed as the second argument on every error and
 * cancel. Token errors in the body log the user out and return "invalid_token". On an expired
 * token, the code refreshes through AuthService, loads the TokenInfo, stores the new tokens in
 * AppPreferences, and calls execute again with the same arguments. Unlike the suspended-share
 * variant, a cancelled refresh here returns a cancel result and does not log the user out.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.data.model.ShareDeleteResult
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DataAccessResult.FetchResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.DeleteShareUseCase

class DeleteShareUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val shareRepository: ShareRepository
) : DeleteShareUseCase {
    override suspend fun execute(shareId: String, status: Int): FetchResult<ShareDeleteResult> {
        // The branch order matters: the InvalidParameter and Unauthorized cases come before the
        // general Error branch, which would otherwise take them first.
        return when (val response = shareRepository.deleteShare(shareId, status)) {
            is ServiceResponse.Success -> {
                // The payload is handed to FetchResult.of without a cast.
                FetchResult.of(response.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // When the message body does not parse into error data, the let block is skipped
                // and the generic error below is returned.
                ServiceResponse.jsonToErrorData(response.message)?.let { errorData ->
                    if (errorData.error == "invalid_token") {
                        appSettingsRepository.logout()
                        return FetchResult.errorOf("invalid_token", null)
                    }
                }
                // Any other InvalidParameter body keeps the server message as the error text.
                FetchResult.errorOf(response.message, null)
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // Only this branch can refresh the token; an invalid_token body logs out, while an
                // expired-token body needs both its error and its description to match.
                ServiceResponse.jsonToErrorData(response.message)?.let { errorData ->
                    if (errorData.error == "invalid_token") {
                        appSettingsRepository.logout()
                        return FetchResult.errorOf("invalid_token", null)
                    } else if (errorData.error == "expired-token"
                        && errorData.errorDescription == "expired token") {
                        // Expired token: refresh it, store the new tokens and retry
                        // Each expired-token reply triggers another refresh and recursive call
                        // with no retry limit.
                        return when (val refreshResponse = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                            is ServiceResponse.Success -> {
                                // The !! on refreshResponse.data throws NullPointerException if a
                                // successful refresh arrives with no body.
                                when(val getTokenResponse = userAuthRepository.getTokenInfo(refreshResponse.data!!.accessToken)) {
                                    is ServiceResponse.Success -> {
                                        val token = (getTokenResponse.data as TokenInfo)
                                        appSettingsRepository.saveToken(token, refreshResponse.data!!.accessToken, refreshResponse.data!!.refreshToken)
                                        // The same shareId and status are sent again only after
                                        // saveToken has run.
                                        execute(shareId, status)
                                    }
                                    is ServiceResponse.Error -> {
                                        // A failure to fetch token info after a successful refresh
                                        // is treated as an invalid token and logs the user out.
                                        appSettingsRepository.logout()
                                        FetchResult.errorOf("invalid_token", null)
                                    }
                                    is ServiceResponse.Cancel -> FetchResult.cancel(null)
                                }
                            }
                            is ServiceResponse.Error -> {
                                // A failed refresh logs out, while a cancelled refresh on the next
                                // branch only cancels.
                                appSettingsRepository.logout()
                                FetchResult.errorOf("invalid_token", null)
                            }
                            is ServiceResponse.Cancel -> FetchResult.cancel(null)
                        }
                    }
                }
                // Reached for Unauthorized bodies that do not parse or match neither token rule.
                FetchResult.errorOf(response.message, null)
            }
            is ServiceResponse.Error -> {
                FetchResult.errorOf(response.message, null)
            }
            is ServiceResponse.Cancel -> {
                // A cancelled delete returns a cancel result and does not change the stored
                // tokens.
                FetchResult.cancel(null)
            }
        }
    }

}
