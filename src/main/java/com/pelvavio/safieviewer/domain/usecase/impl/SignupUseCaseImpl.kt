/*
 * Turns the outcome of the user service's create call for an email and password into a
 * SignupResult. Success, network failure and server failure each map straight to a result. An
 * invalid-parameter error is parsed as JSON to tell a rejected password apart from other faults,
 * and other errors become UNKNOWN_ERROR.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.util.Log
import app.repository.UserService
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.model.SignupResult
import com.pelvavio.safieviewer.domain.usecase.SignupUseCase
import com.google.gson.JsonSyntaxException

class SignupUseCaseImpl(private val userRepository: UserService) : SignupUseCase {

    override suspend fun execute(email: String, password: String): SignupResult {
        // Branches are checked in order, so the specific Error subtypes must stay above the
        // general ServiceResponse.Error case or they would never be reached.
        when (val response = userRepository.create(email, password)) {
            is ServiceResponse.Success -> {
                Log.d(TAG, "success: ${response.data}")
                return SignupResult.OK
            }
            is ServiceResponse.Error.NetworkError -> {
                return SignupResult.NETWORK_ERROR
            }
            is ServiceResponse.Error.HttpError.InternalServerError -> {
                return SignupResult.INTERNAL_SERVER_ERROR
            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // A message that is not valid JSON, or that raises a NullPointerException while
                // parsing, is logged and reported as UNKNOWN_ERROR instead of being thrown.
                return try {
                    val errorData = ServiceResponse.jsonToErrorData(response.message)
                    // Only an exact match of the description counts, and a null errorData also
                    // falls through to UNKNOWN_ERROR.
                    if (errorData?.errorDescription == USER_API_INVALID_PASSWORD) {
                        SignupResult.INAPPROPRIATE_PASSWORD
                    } else {
                        Log.d(TAG, "unknown error errorDescription: ${errorData?.errorDescription}")
                        SignupResult.UNKNOWN_ERROR
                    }
                } catch (ex: JsonSyntaxException) {
                    Log.d(TAG, "unknown error string: ${response.message}")
                    SignupResult.UNKNOWN_ERROR
                } catch (e: NullPointerException) {
                    Log.d(TAG, "unknown error string: ${response.message}")
                    SignupResult.UNKNOWN_ERROR
                }
            }
            is ServiceResponse.Error -> {
                return SignupResult.UNKNOWN_ERROR
            }
            else -> {
                // Reached by any response that is neither Success nor an Error.
                return SignupResult.CANCELLED
            }
        }
    }

    companion object {
        private val TAG = SignupUseCaseImpl::class.simpleName
        private const val USER_API_INVALID_PASSWORD = "password is invalid"
    }
}
