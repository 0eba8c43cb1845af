/*
 * Creates a support share for an email address through ActionService and turns the ServiceResponse
 * into a DataAccessResult.OperationResult. Error bodies are parsed with
 * ServiceResponse.jsonToErrorData. An "invalid_token" error logs the user out. An Unauthorized
 * "expired-token" error triggers a refresh: refreshToken, then getTokenInfo, then saveToken, after
 * which execute runs again from the top. All other errors go to recognizeDuplicateShareAsSuccess,
 * which reports an existing share as success and leaves everything else as an error carrying the
 * raw message.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.ActionService
import app.repository.AppPreferences
import app.repository.AuthService
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.CreateSupportShareUseCase

/**
 * AuthService is used only during the token refresh; AppPreferences supplies the stored refresh
 * token and receives the logout and saveToken calls.
 */
class CreateSupportShareUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val supportShareRepository: ActionService
) : CreateSupportShareUseCase {
    /**
     * Yields one OperationResult per call; after a successful refresh it calls itself, so the
     * caller gets the result of the retried request.
     */
    override suspend fun execute(supportUserEmail: String): DataAccessResult.OperationResult {
        when (val postSupportShareResponse =
            supportShareRepository.create(supportUserEmail)
        ) {
            is ServiceResponse.Success -> {
                return DataAccessResult.OperationResult.of(postSupportShareResponse.data)
            }

            is ServiceResponse.Error -> {
                // Only InvalidParameter and Unauthorized get token handling; every other Error
                // subtype goes straight to the duplicate check.
                when (postSupportShareResponse) {
                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        val errorResponse =
                            ServiceResponse.jsonToErrorData(postSupportShareResponse.message)
                        // Every path inside the also block returns, so the elvis is reached only
                        // when the message could not be parsed, and it gives an error with the raw
                        // message.
                        errorResponse?.also {
                            // An invalid token ends the session: logout runs first, then the error
                            // code "invalid_token" is returned instead of the server message.
                            return if (it.error == INVALID_TOKEN) {
                                appSettingsRepository.logout()
                                DataAccessResult.OperationResult.errorOf(INVALID_TOKEN)
                            } else {
                                // Any other parsed parameter error may still be the already-shared
                                // case and become success.
                                recognizeDuplicateShareAsSuccess(postSupportShareResponse)
                            }
                        } ?: return DataAccessResult.OperationResult.errorOf(
                            postSupportShareResponse.message
                        )
                    }

                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        val errorResponse =
                            ServiceResponse.jsonToErrorData(postSupportShareResponse.message)
                        errorResponse?.also {
                            return if (it.error == INVALID_TOKEN) {
                                appSettingsRepository.logout()
                                DataAccessResult.OperationResult.errorOf(INVALID_TOKEN)
                            } else if ((it.error == EXPIRED_TOKEN) && (it.errorDescription == DESCRIPTION_EXPIRED_TOKEN)) {
                                // A failed refresh logs out and reports "invalid_token"; a
                                // cancelled refresh reports cancel without logging out.
                                return when (val loginResponse =
                                    userAuthRepository.refreshToken(token = appSettingsRepository.refreshToken
                                    )) {
                                    is ServiceResponse.Success -> {
                                        // Token info for the new access token is fetched before
                                        // anything is saved, so saveToken is never reached when
                                        // this call fails or is cancelled.
                                        val result =
                                            userAuthRepository.getTokenInfo(loginResponse.data.accessToken)
                                        when (result) {
                                            is ServiceResponse.Success -> {
                                                // Saving happens before the retry, so the repeated
                                                // create runs after the new tokens are stored in
                                                // AppPreferences.
                                                appSettingsRepository.saveToken(
                                                    result.data,
                                                    loginResponse.data.accessToken,
                                                    loginResponse.data.refreshToken
                                                )
                                                execute(supportUserEmail = supportUserEmail)
                                            }

                                            is ServiceResponse.Error -> {
                                                appSettingsRepository.logout()
                                                DataAccessResult.OperationResult.errorOf(
                                                    INVALID_TOKEN
                                                )
                                            }

                                            is ServiceResponse.Cancel -> {
                                                DataAccessResult.OperationResult.cancel()
                                            }
                                        }
                                    }

                                    is ServiceResponse.Error -> {
                                        appSettingsRepository.logout()
                                        DataAccessResult.OperationResult.errorOf(INVALID_TOKEN)
                                    }

                                    is ServiceResponse.Cancel -> {
                                        DataAccessResult.OperationResult.cancel()
                                    }
                                }
                            } else {
                                recognizeDuplicateShareAsSuccess(postSupportShareResponse)
                            }
                        } ?: return DataAccessResult.OperationResult.errorOf(
                            postSupportShareResponse.message
                        )
                    }

                    else -> {
                        return recognizeDuplicateShareAsSuccess(postSupportShareResponse)
                    }
                }
            }

            is ServiceResponse.Cancel -> {
                // Cancellation is reported as its own result, not as an error.
                return DataAccessResult.OperationResult.cancel()
            }

        }
    }

    /**
     * Parses the message again and returns OperationResult(true, "") only when every field
     * matches: error "invalid_param", description "user is duplicated", and a first reason of
     * "duplicate" with the message "Already shared with this user". Only reasons[0] is checked,
     * and the isNotEmpty test guards that index. A mismatch or an unparseable message gives an
     * error with the raw message.
     */
    private fun recognizeDuplicateShareAsSuccess(postSupportShareResponse: ServiceResponse.Error<PostResponse>): DataAccessResult.OperationResult {
        val errorResponse =
            ServiceResponse.jsonToErrorData(postSupportShareResponse.message)
        return errorResponse ?.let{
            if (it.error == INVALID_PARAM && it.errorDescription == USER_IS_DUPLICATED && it.reasons.isNotEmpty() && it.reasons[0].reason == DUPLICATE && it.reasons[0].message == ALREADY_SHARED_WITH_THIS_USER){

                DataAccessResult.OperationResult(true,"")
            }else{
                DataAccessResult.OperationResult.errorOf(postSupportShareResponse.message)
            }
        } ?: DataAccessResult.OperationResult.errorOf(postSupportShareResponse.message)
    }

    /**
     * Exact, case-sensitive strings that are compared against the parsed error fields.
     */
    companion object {
        private const val INVALID_TOKEN = "invalid_token"
        private const val EXPIRED_TOKEN = "expired-token"
        private const val INVALID_PARAM = "invalid_param"
        private const val DESCRIPTION_EXPIRED_TOKEN = "expired token"
        private const val USER_IS_DUPLICATED = "user is duplicated"
        private const val DUPLICATE = "duplicate"
        private const val ALREADY_SHARED_WITH_THIS_USER = "Already shared with this user"
    }
}
