/*
 * Creates a share of one camera for a recipient with a note and a permission, and maps the service
 * response into a FetchResult holding the created share data. Error and cancel results carry null
 * as their value. An invalid_token error body logs the user out. An Unauthorized response whose
 * code is expired-token and whose description is "expired token" refreshes the token, looks up the
 * token info, saves both, and then runs the whole request again.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import com.pelvavio.safieviewer.data.model.ShareCreateResult
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.CreateShareUseCase
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ShareRepository

class CreateShareUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val shareRepository: ShareRepository
) : CreateShareUseCase {

    override suspend fun execute(
        cameraId: String,
        shareTo: String,
        note: String,
        permission: String
    ): DataAccessResult.FetchResult<ShareCreateResult> {
        // createShare takes permission before note, the reverse of this method's own parameter
        // order, so the arguments are passed in that order here.
        val res = shareRepository.createShare(cameraId, shareTo, permission, note)
        return when (res) {
            is ServiceResponse.Success -> {
                // The whole response data becomes the result, unlike the movie-clip case, which
                // returns only the id.
                DataAccessResult.FetchResult.of(res.data)
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                val res_json_error = ServiceResponse.jsonToErrorData(res.message)
                // A body that cannot be parsed gives a null error code, which lands in the else
                // branch with the raw message.
                when (res_json_error?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", null)
                    }
                    else -> {
                        DataAccessResult.FetchResult.errorOf(res.message, null)
                    }
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                val res_json_error = ServiceResponse.jsonToErrorData(res.message)
                // The error code alone picks the branch. invalid_token logs out at once and never
                // tries a refresh.
                when (res_json_error?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.FetchResult.errorOf("invalid_token", null)
                    }
                    "expired-token" -> {
                        // The code alone is not enough, because the description must also read
                        // "expired token". Any other description returns the raw message from the
                        // else branch.
                        if (res_json_error?.errorDescription == "expired token") {
                            val token_res = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)
                            when (token_res) {
                                is ServiceResponse.Success -> {
                                    // The new access token from the refresh is what the token-info
                                    // lookup receives, and saveToken stores it together with the
                                    // new refresh token before the retry.
                                    val tokeninfo_res = userAuthRepository.getTokenInfo(token_res.data.accessToken)
                                    when (tokeninfo_res) {
                                        is ServiceResponse.Success -> {
                                            appSettingsRepository.saveToken(tokeninfo_res.data, token_res.data.accessToken, token_res.data.refreshToken)
                                            // No return is used here. The retried result is the
                                            // value of the nested when expressions, so it becomes
                                            // this method's result.
                                            execute(cameraId, shareTo, note, permission)
                                        }
                                        is ServiceResponse.Error -> {
                                            // If the refresh succeeds but the token-info call
                                            // fails, this is reported the same way as a failed
                                            // refresh.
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
                        } else {
                            DataAccessResult.FetchResult.errorOf(res.message, null)
                        }
                    }
                    else -> {
                        DataAccessResult.FetchResult.errorOf(res.message, null)
                    }
                }
            }
            is ServiceResponse.Error -> {
                DataAccessResult.FetchResult.errorOf(res.message, null)
            }
            is ServiceResponse.Cancel -> {
                // Listing Cancel next to Success and Error lets this when expression be exhaustive
                // without an else branch.
                DataAccessResult.FetchResult.cancel(null)
            }
        }
    }
}
