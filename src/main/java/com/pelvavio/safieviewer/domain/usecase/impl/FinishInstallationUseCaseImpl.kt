/*
 * Marks an installation as finished by calling update with the id and "finished", then maps the
 * service response to an OperationResult. Success data and cancel are passed through. Error
 * messages are parsed as error data, and invalid_token calls logout. An unauthorized expired-token
 * response refreshes the token, checks it with getTokenInfo, saves it, and then calls execute
 * again. Any other error returns the raw message.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.ControlService
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FinishInstallationUseCase

/**
 * The dependencies are supplied through the constructor, and no mutable state is kept between
 * calls.
 */
class FinishInstallationUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val installationRepository: ControlService
) : FinishInstallationUseCase {

    /**
     * The specific HttpError subclasses must stay above the general Error branch, because when
     * picks the first matching branch.
     */
    override suspend fun execute(id: String): DataAccessResult.OperationResult {
        return when (val response = installationRepository.update(id, "finished")) {
            is ServiceResponse.Success -> DataAccessResult.OperationResult.of(response.data)
            is ServiceResponse.Cancel -> DataAccessResult.OperationResult.cancel()
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // A parse result of null, or any error other than invalid_token, falls to else and
                // returns the raw message.
                when (ServiceResponse.jsonToErrorData(response.message)?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    }

                    else -> DataAccessResult.OperationResult.errorOf(response.message)
                }
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // The parsed data is stored so errorDescription can be checked too. When error
                // equals "expired-token", errorData is known to be non-null.
                val errorData = ServiceResponse.jsonToErrorData(response.message)
                when (errorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    }

                    "expired-token" -> {
                        // The refresh only starts when error is "expired-token" and the
                        // description is exactly "expired token". Otherwise the raw message is
                        // returned.
                        if(errorData.errorDescription == "expired token") {
                            // Refresh the token, store it and retry the request
                            when (val refreshTokenRequest =
                                userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                                is ServiceResponse.Success -> {
                                    // The new access token must pass getTokenInfo before saveToken
                                    // runs. If it fails, the code logs out and nothing is saved.
                                    when (val result = userAuthRepository.getTokenInfo(refreshTokenRequest.data.accessToken)) {
                                        is ServiceResponse.Success -> {
                                            appSettingsRepository.saveToken(
                                                result.data,
                                                refreshTokenRequest.data.accessToken,
                                                refreshTokenRequest.data.refreshToken
                                            )

                                            // The retry happens only after saveToken, and its
                                            // result replaces this call's result. A repeated
                                            // expired-token response would trigger another
                                            // refresh.
                                            execute(id)
                                        }

                                        is ServiceResponse.Error -> {
                                            // A failure in either getTokenInfo or refreshToken
                                            // calls logout and returns invalid_token, hiding the
                                            // service's own message.
                                            appSettingsRepository.logout()
                                            DataAccessResult.OperationResult.errorOf("invalid_token")
                                        }

                                        is ServiceResponse.Cancel -> {
                                            DataAccessResult.OperationResult.cancel()
                                        }
                                    }
                                }

                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                }

                                is ServiceResponse.Cancel -> {
                                    // Cancellation during the refresh is reported as cancel, not
                                    // as an error, and logout is not called.
                                    DataAccessResult.OperationResult.cancel()
                                }
                            }
                        }else{
                            DataAccessResult.OperationResult.errorOf(response.message)
                        }
                    }

                    else -> DataAccessResult.OperationResult.errorOf(response.message)
                }
            }

            is ServiceResponse.Error -> DataAccessResult.OperationResult.errorOf(response.message)
        }
    }
}
