/*
 * Fetches the permission for one share and maps the repository's ServiceResponse onto a
 * DataAccessResult.FetchResult. A rejected token, reported as InvalidParameter or Unauthorized,
 * ends the session through AppPreferences.logout and yields the fixed error "invalid_token". An
 * expired token triggers a refresh through AuthService: the new tokens and token info are saved in
 * AppPreferences, then the same request is made again. Cancellation at any step yields a cancel
 * result, and other failures pass the server message through.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository
import com.pelvavio.safieviewer.data.model.SharePermission
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchSharePermissionUseCase

class FetchSharePermissionUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val shareRepository: ShareRepository
) : FetchSharePermissionUseCase {
    override suspend fun execute(shareId: String): DataAccessResult.FetchResult<SharePermission> {
        // The two HttpError branches must stay above the general Error branch, because when takes
        // the first matching case and would otherwise send them down the plain message path.
        return when(val result = shareRepository.fetchPermission(shareId)) {
            is ServiceResponse.Success -> {
                DataAccessResult.FetchResult.of(result.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // errorData may be null; the safe-call comparison is then false, so the else
                // branch returns the raw message.
                val errorData = ServiceResponse.jsonToErrorData(result.message)
                when {
                    errorData?.error == "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", null)
                    }
                    else -> {
                        DataAccessResult.FetchResult.errorOf(result.message, null)
                    }
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val errorData = ServiceResponse.jsonToErrorData(result.message)
                when {
                    errorData?.error == "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", null)
                    }
                    // Both the error code and the description must match exactly. Any other
                    // Unauthorized error falls to the else branch without a refresh.
                    errorData?.error == "expired-token" && errorData?.errorDescription == "expired token" -> {
                        // Refresh the login, store the new token, then retry the request
                        when (val loginResult = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                            is ServiceResponse.Success -> {
                                val loginResponse = loginResult.data
                                // Token info is looked up with the newly issued access token, so
                                // saveToken stores details for that token rather than the old one.
                                when (val detailResult = userAuthRepository.getTokenInfo(loginResponse.accessToken)) {
                                    is ServiceResponse.Success -> {
                                        val tokenInfo = detailResult.data
                                        appSettingsRepository.saveToken(tokenInfo, loginResponse.accessToken, loginResponse.refreshToken)
                                        // The retry calls execute again, so a second Unauthorized
                                        // response goes through these same branches, including
                                        // another refresh.
                                        execute(shareId)
                                    }
                                    is ServiceResponse.Error -> {
                                        // A refresh that succeeded but whose token info cannot be
                                        // read is handled like a failed refresh: the session is
                                        // ended.
                                        appSettingsRepository.logout()
                                        DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                    }
                                    is ServiceResponse.Cancel -> {
                                        DataAccessResult.FetchResult.cancel(null)
                                    }
                                }
                            }
                            is ServiceResponse.Error -> {
                                appSettingsRepository.logout()
                                DataAccessResult.FetchResult.errorOf("invalid_token", null)
                            }
                            is ServiceResponse.Cancel -> {
                                DataAccessResult.FetchResult.cancel(null)
                            }
                        }
                    }
                    else -> {
                        DataAccessResult.FetchResult.errorOf(result.message, null)
                    }
                }
            }
            is ServiceResponse.Error -> {
                DataAccessResult.FetchResult.errorOf(result.message, null)
            }
            is ServiceResponse.Cancel -> {
                DataAccessResult.FetchResult.cancel(null)
            }
        }
    }
}
