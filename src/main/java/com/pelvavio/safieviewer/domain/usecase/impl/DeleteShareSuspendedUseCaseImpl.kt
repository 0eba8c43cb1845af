/*
 * Deletes a suspended share through ShareRepository and turns the ServiceResponse into an
 * OperationResult. Error bodies naming invalid_token log the user out through AppPreferences and
 * yield the code "invalid_token". On an Unauthorized reply whose body reports an expired token,
 * AuthService refreshes the token and fetches its TokenInfo, AppPreferences saves the new tokens,
 * and then the whole execute call runs again.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.TokenInfo
import com.pelvavio.safieviewer.domain.model.DataAccessResult.OperationResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.DeleteShareSuspendedUseCase

class DeleteShareSuspendedUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val shareRepository: ShareRepository
) : DeleteShareSuspendedUseCase {
    override suspend fun execute(shareId: String, status: String): OperationResult {
        // The when takes the first branch that matches, so the two specific HTTP error cases are
        // checked before the general Error branch.
        return when (val response = shareRepository.deleteSuspended(shareId, status)) {
            is ServiceResponse.Success -> {
                // The success payload is cast to PostResponse; a payload of any other type throws
                // ClassCastException instead of giving an error result.
                OperationResult.of(response.data as PostResponse)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // A null parse result skips the check; the return inside let exits execute at
                // once.
                ServiceResponse.jsonToErrorData(response.message)?.let { errorData ->
                    if (errorData.error == "invalid_token") {
                        appSettingsRepository.logout()
                        return OperationResult.errorOf("invalid_token")
                    }
                }
                // Reached when the body did not parse or named another error; the raw message is
                // passed on.
                OperationResult.errorOf(response.message)
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // Example: error "expired-token" with description "token expired" matches neither
                // test and falls through to the generic error, because both fields must match
                // exactly before a refresh starts.
                ServiceResponse.jsonToErrorData(response.message)?.let { errorData ->
                    if (errorData.error == "invalid_token") {
                        appSettingsRepository.logout()
                        return OperationResult.errorOf("invalid_token")
                    } else if (errorData.error == "expired-token"
                        && errorData.errorDescription == "expired token") {
                        // Expired token: refresh it, store the new tokens and retry
                        // The retry is recursive with no counter, so a server that keeps answering
                        // expired-token after each refresh keeps this loop going.
                        return when (val refreshResponse = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                            is ServiceResponse.Success -> {
                                // refreshResponse.data!! requires a successful refresh to carry a
                                // body; a null body throws NullPointerException.
                                when(val getTokenResponse = userAuthRepository.getTokenInfo(refreshResponse.data!!.accessToken)) {
                                    is ServiceResponse.Success -> {
                                        val token = (getTokenResponse.data as TokenInfo)
                                        // The tokens are saved before the retry, so the repeated
                                        // request runs only after the new access and refresh
                                        // tokens are stored.
                                        appSettingsRepository.saveToken(token, refreshResponse.data!!.accessToken, refreshResponse.data!!.refreshToken)
                                        execute(shareId, status)
                                    }
                                    is ServiceResponse.Error -> {
                                        appSettingsRepository.logout()
                                        OperationResult.errorOf("invalid_token")
                                    }
                                    is ServiceResponse.Cancel -> OperationResult.cancel()
                                }
                            }
                            else -> {
                                // Any refresh result that is not a success, Cancel included, logs
                                // the user out and reports invalid_token.
                                appSettingsRepository.logout()
                                OperationResult.errorOf("invalid_token")
                            }
                        }
                    }
                }
                // Also reached for Unauthorized bodies that fail to parse or carry another error
                // code.
                OperationResult.errorOf(response.message)
            }
            is ServiceResponse.Error -> {
                OperationResult.errorOf(response.message)
            }
            is ServiceResponse.Cancel -> {
                OperationResult.cancel()
            }
        }    
    }

}
