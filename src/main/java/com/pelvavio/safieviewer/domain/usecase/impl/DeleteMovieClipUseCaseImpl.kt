/*
 * Deletes one movie clip through the movie clip service and turns the service response into an
 * OperationResult. Success passes the response data through, cancellation becomes a cancel result,
 * and most errors carry the raw error message. Token problems are handled separately. An
 * invalid_token error in an InvalidParameter or Unauthorized response logs the user out. An
 * expired token in an Unauthorized response leads to a refresh, a token-info lookup, a save of the
 * new tokens and then a new call of execute with the same clip. Any failure during that refresh
 * logs out and reports invalid_token.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.MovieClipService
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.DeleteMovieClipUseCase

/**
 * Implement the use case class to delete movie clip.
 * @param userAuthRepository the authentication service layer.
 * @param appSettingsRepository the Preferences to use.
 * @param movieClipRepository the movie clip service layer.
 * @constructor constructs the delete movie clip use case object.
 */
class DeleteMovieClipUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val movieClipRepository: MovieClipService
) : DeleteMovieClipUseCase {
    /**
     * Method to execute the use case of deleting the given movie clip.
     * return a DataAccessResult.OperationResult object.
     */
    override suspend fun execute(clip: MovieClip): DataAccessResult.OperationResult {
        // The specific HttpError subtypes come before the general Error case because when takes
        // the first matching branch. Moving the general branch above them would bypass all of the
        // token handling below.
        return when (val deleteResponse = movieClipRepository.deleteMovieClip(clip.movieClipId)) {
            is ServiceResponse.Success -> {
                DataAccessResult.OperationResult.of(deleteResponse.data)
            }

            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // The error message is parsed as JSON error data. If parsing gives null,
                // errorData?.error is null, so the else branch returns the raw message unchanged.
                val errorData = ServiceResponse.jsonToErrorData(deleteResponse.message)

                when (errorData?.error) {
                    "invalid_token" -> {
                        // Logout runs before the result is built, so stored credentials are
                        // already cleared when the caller receives invalid_token.
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    }

                    else -> {
                        DataAccessResult.OperationResult.errorOf(deleteResponse.message)
                    }
                }
            }

            is ServiceResponse.Error.HttpError.Unauthorized -> {
                //check token is expire
                val errorData = ServiceResponse.jsonToErrorData(deleteResponse.message)

                // Inside the expired-token branch errorData is smart-cast to non-null, because a
                // null errorData would have made the subject null rather than that string.
                when (errorData?.error) {
                    "invalid_token" -> {
                        appSettingsRepository.logout()
                        DataAccessResult.OperationResult.errorOf("invalid_token")
                    }

                    "expired-token" -> {
                        //check detail
                        if (errorData.errorDescription == "expired token") {
                            //just refresh access token
                            val refreshToken = appSettingsRepository.refreshToken
                            // The stored refresh token is sent, and the result of the refresh
                            // decides whether the delete is retried or the user is logged out.
                            val refreshLoginResult = userAuthRepository.refreshToken(refreshToken)

                            when (refreshLoginResult) {
                                is ServiceResponse.Success -> {
                                    //fetch new token-info
                                    val accessToken = refreshLoginResult.data.accessToken
                                    when (val infoResult =
                                        userAuthRepository.getTokenInfo(
                                            accessToken
                                        )) {
                                        is ServiceResponse.Success -> {
                                            // The new token info and both new tokens are saved
                                            // before the retry. The retry repeats the whole flow
                                            // from the delete call, including these same token
                                            // checks.
                                            appSettingsRepository.saveToken(
                                                infoResult.data,
                                                refreshLoginResult.data.accessToken,
                                                refreshLoginResult.data.refreshToken
                                            )
                                            //success, run this use case again
                                            return execute(clip)
                                        }

                                        is ServiceResponse.Error -> {
                                            //error, logout
                                            appSettingsRepository.logout()
                                            // These return statements leave execute directly,
                                            // while the outer branches yield the value of the when
                                            // expression instead.
                                            return DataAccessResult.OperationResult.errorOf(
                                                "invalid_token"
                                            )
                                        }

                                        is ServiceResponse.Cancel -> {
                                            return DataAccessResult.OperationResult.cancel()
                                        }
                                    }
                                }

                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    DataAccessResult.OperationResult.errorOf("invalid_token")
                                }

                                is ServiceResponse.Cancel -> {
                                    DataAccessResult.OperationResult.cancel()
                                }
                            }
                        } else {
                            // For example, the error expired-token with any description other than
                            // exactly expired token skips the refresh and returns the raw message.
                            return DataAccessResult.OperationResult.errorOf(deleteResponse.message)
                        }
                    }

                    else -> {
                        DataAccessResult.OperationResult.errorOf(deleteResponse.message)
                    }
                }
            }

            is ServiceResponse.Error -> {
                // Any other error subtype, including other HTTP errors, reports the raw message
                // without touching the stored tokens.
                DataAccessResult.OperationResult.errorOf(deleteResponse.message)
            }

            is ServiceResponse.Cancel -> {
                // A cancelled delete request becomes a cancel result, and no logout happens.
                DataAccessResult.OperationResult.cancel()
            }
        }
    }
}
