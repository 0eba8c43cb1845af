/*
 * Wraps the outcome of a data access in one result type that carries a success flag, a message and
 * nullable data, with a fetch variant for typed payloads and an operation variant whose data is
 * Unit. resultExecute turns a ServiceResponse into such a result: a success maps straight to a
 * result, while an error response is parsed for an error code that may log the user out or, for an
 * expired token, refresh the token, save it through AppPreferences and return whatever the visitor
 * callback produces. makeErrorResult builds the failed or cancelled result for either variant and
 * hands the backup data through for fetches. Callers pick the variant with ClassType.
 */
package com.pelvavio.safieviewer.domain.model

import app.repository.AppPreferences
import app.repository.AuthService
import com.pelvavio.safieviewer.data.model.ErrorData
import com.pelvavio.safieviewer.data.model.PostResponse

/**
 * isSuccess and message are independent of data, so a failed result can still carry data, such as
 * the backup passed to the error helpers.
 */
sealed class DataAccessResult<T>(
    val isSuccess: Boolean,
    val message: String,
    val data: T?
) {

    class FetchResult<T>(isSuccess: Boolean, message: String, data: T?) : DataAccessResult<T>(
        isSuccess,
        message,
        data
    ) {
        companion object {
            fun <T> cancel(data: T?): FetchResult<T> = FetchResult(
                isSuccess = false,
                message = RESULT_CANCELLED,
                data = data
            )

            fun <T> errorOf(message: String, data: T?): FetchResult<T> = FetchResult(
                isSuccess = false,
                message = message,
                data = data
            )

            fun <T> of(data: T?): FetchResult<T> = FetchResult(
                isSuccess = true,
                message = "",
                data = data
            )

            /**
             * isSuccess is true only when status equals "success" exactly, and data is kept either
             * way. With errorData error "x", errorDescription "y" and reasons r, the message is
             * "x: y", a newline, two spaces, then r as a string; with no errorData it is empty.
             */
            fun <T> of(status: String, errorData: ErrorData?, data: T?): FetchResult<T> =
                FetchResult(
                    isSuccess = status == STATUS_SUCCESS,
                    message = if (errorData == null) ""
                    else errorData.error + ": " + errorData.errorDescription + "\n  " + errorData.reasons,
                    data = data
                )
        }
    }

    class OperationResult(
        isSuccess: Boolean,
        message: String
    ) : DataAccessResult<Unit>(isSuccess, message, Unit) {
        companion object {

            fun cancel(): OperationResult = OperationResult(
                isSuccess = false,
                message = RESULT_CANCELLED
            )

            fun errorOf(message: String): OperationResult = OperationResult(
                isSuccess = false,
                message = message
            )

            /**
             * Applies the same status test and message format as the fetch variant, taken from the
             * PostResponse's status and errorData.
             */
            fun of(postResponse: PostResponse): OperationResult {
                val errorData = postResponse.errorData
                return OperationResult(
                    isSuccess = postResponse.status == STATUS_SUCCESS,
                    message = if (errorData == null) "" else
                        errorData.error + ": " + errorData.errorDescription + "\n  " + errorData.reasons
                )
            }
        }
    }

    companion object {
        private const val RESULT_CANCELLED = "Cancelled"
        private const val STATUS_SUCCESS = "success"

        enum class ResultType {
            ERROR,
            CANCEL
        }

        enum class ClassType {
            FETCH_RESULT,
            OPERATION_RESULT
        }

        /**
         * backup becomes the data of any failed or cancelled fetch result. isRetry only changes
         * the invalid_client_ip case. visitor is invoked only after a successful token refresh,
         * and its result is returned unchanged in place of this response's.
         */
        suspend fun <T> resultExecute(
            type: ClassType,
            authService: AuthService,
            appPreferences: AppPreferences,
            response: ServiceResponse<T>,
            backup: T? = null,
            isRetry: Boolean = false,
            visitor: suspend () -> DataAccessResult<T>
        ): DataAccessResult<T> {
            when (response) {

                is ServiceResponse.Success -> {
                    return when (type) {
                        ClassType.FETCH_RESULT -> FetchResult.of(response.data)

                        // The success data is cast to PostResponse, and the result is cast to
                        // DataAccessResult<T>, so this variant is used with T as Unit.
                        ClassType.OPERATION_RESULT -> OperationResult.of(response.data as PostResponse) as DataAccessResult<T>
                    }
                }

                is ServiceResponse.Error.HttpError.InvalidParameter -> {
                    // If the message does not parse to ErrorData, the safe call yields null and
                    // the else branch returns the raw message.
                    when (ServiceResponse.jsonToErrorData(response.message)?.error) {
                        "invalid_token" -> {
                            // The user is logged out, and the fixed code "invalid_token" is
                            // returned rather than the server's message.
                            appPreferences.logout()
                            return makeErrorResult(type, ResultType.ERROR, backup, "invalid_token")
                        }
                        else -> return makeErrorResult(type, ResultType.ERROR, backup, response.message)
                    }
                }

                is ServiceResponse.Error.HttpError.Unauthorized -> {
                    var errorData = ServiceResponse.jsonToErrorData(response.message)
                    when (errorData?.error) {
                        "invalid_token" -> {
                            appPreferences.logout()
                            return makeErrorResult(type, ResultType.ERROR, backup, "invalid_token")
                        }
                        "expired-token" -> {
                            // Only the exact description "expired token" starts a refresh. Any
                            // other description under "expired-token" returns the raw message
                            // without logging out.
                            when (errorData.errorDescription) {
                                "expired token" -> {
                                    // Renew the login, store the new token and run the request again
                                    val tokenResponse = authService.refreshToken(appPreferences.refreshToken)
                                    // Any error from the refresh logs the user out, while a cancel
                                    // only yields a cancelled result and keeps the login.
                                    when (tokenResponse) {
                                        is ServiceResponse.Cancel -> return makeErrorResult(type, ResultType.CANCEL, backup)
                                        is ServiceResponse.Error -> {
                                            appPreferences.logout()
                                            return makeErrorResult(type, ResultType.ERROR, backup, "invalid_token")
                                        }
                                        is ServiceResponse.Success -> {
                                            // The new access token is checked with getTokenInfo
                                            // before anything is stored, so a failure here also
                                            // logs out and saves nothing.
                                            val tokenInfo = authService.getTokenInfo(tokenResponse.data.accessToken)
                                            when (tokenInfo) {
                                                is ServiceResponse.Cancel -> return makeErrorResult(type, ResultType.CANCEL, backup)
                                                is ServiceResponse.Error -> {
                                                    appPreferences.logout()
                                                    return makeErrorResult(type, ResultType.ERROR, backup, "invalid_token")
                                                }
                                                is ServiceResponse.Success -> {
                                                    // The token info, the new access token and the new
                                                    // refresh token are saved together before visitor
                                                    // runs.
                                                    appPreferences.saveToken(
                                                        tokenInfo.data,
                                                        tokenResponse.data.accessToken,
                                                        tokenResponse.data.refreshToken
                                                    )
                                                    return visitor()
                                                }
                                            }
                                        }
                                    }
                                }
                                else -> return makeErrorResult(type, ResultType.ERROR, backup, response.message)
                            }
                        }
                        else -> return makeErrorResult(type, ResultType.ERROR, backup, response.message)
                    }
                }

                is ServiceResponse.Error -> {
                    // Earlier branches catch InvalidParameter and Unauthorized because when tests
                    // them in order, so this branch gets every other error.
                    val errorData = ServiceResponse.jsonToErrorData(response.message)
                    when (errorData?.error) {
                        "invalid_client_ip" -> {
                            // With isRetry true, the user is logged out and "invalid_client_ip" is
                            // returned. With isRetry false, the code falls through to the
                            // raw-message error below without logging out.
                            if (isRetry) {
                                appPreferences.logout()
                                return makeErrorResult(type, ResultType.ERROR, backup, "invalid_client_ip")
                            }
                        }
                        else -> return makeErrorResult(type, ResultType.ERROR, backup, response.message)

                    }
                    return makeErrorResult(type, ResultType.ERROR, backup, response.message)
                }

                is ServiceResponse.Cancel -> {
                    // A cancelled fetch still carries backup, so the caller keeps its earlier
                    // data.
                    return makeErrorResult(type, ResultType.CANCEL, backup)
                }
            }
        }

        /**
         * For ERROR, message becomes the result's message, "" by default. For CANCEL, message is
         * ignored and "Cancelled" is used. The operation variant never carries backup.
         */
        suspend fun <T> makeErrorResult(
            type: ClassType,
            result: ResultType,
            backup: T?,
            message: String = ""
        ): DataAccessResult<T> {
            return when (result) {
                ResultType.ERROR -> when (type) {
                    ClassType.FETCH_RESULT -> FetchResult.errorOf(message, backup)
                    // The cast relies on T being Unit, as with the success path for
                    // OPERATION_RESULT.
                    ClassType.OPERATION_RESULT -> OperationResult.errorOf(message) as DataAccessResult<T>
                }
                ResultType.CANCEL -> when (type) {
                    ClassType.FETCH_RESULT -> FetchResult.cancel(backup)
                    ClassType.OPERATION_RESULT -> OperationResult.cancel() as DataAccessResult<T>

                }
            }
        }
    }
}
