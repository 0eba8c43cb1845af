/*
 * Turns a Retrofit response or a thrown exception into one sealed result: Success with the body,
 * an Error subtype with a message, or Cancel. The of overloads check for success first and treat a
 * 204 or a null body as NoContent. Every other status goes to httpError, which picks an HttpError
 * subtype by code. Messages come from errorBodyOrMessage, and jsonToErrorData can parse such a
 * message into ErrorData.
 */
package com.pelvavio.safieviewer.domain.model

import com.pelvavio.safieviewer.data.model.ErrorData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import retrofit2.Response

/**
 * Result of a service call, built from a Retrofit response or from an exception.
 */
sealed class ServiceResponse<T> {
    data class Success<T>(val data: T) : ServiceResponse<T>() {
        /**
         * Equality looks only at data, so two Success values holding equal data are equal whatever
         * their type parameter.
         */
        override fun equals(other: Any?): Boolean {
            return other is Success<*> && this.data == other.data
        }
    }

    /**
     * Every error carries a message. HTTP status failures sit under HttpError, apart from the
     * network, unexpected and bad-parameter errors.
     */
    sealed class Error<T>(val message: String) : ServiceResponse<T>() {
        class NetworkError<T>(message: String) : Error<T>(message)

        class UnexpectedError<T>(message: String) : Error<T>(message)

        class BadParameter<T>(message: String) : Error<T>(message)

        sealed class HttpError<T>(message: String) : Error<T>(message) {
            class NoContent<T>(message: String) : HttpError<T>(message)

            class InvalidParameter<T>(message: String) : HttpError<T>(message)

            class Unauthorized<T>(message: String) : HttpError<T>(message)

            class Forbidden<T>(message: String) : HttpError<T>(message)

            class NotFound<T>(message: String) : HttpError<T>(message)

            class PreconditionRequired<T>(message: String) : HttpError<T>(message)

            class InternalServerError<T>(message: String) : HttpError<T>(message)

            class BadGateway<T>(message: String) : HttpError<T>(message)

            class ServiceUnavailable<T>(message: String) : HttpError<T>(message)

            class UnexpectedHttpError<T>(message: String) : HttpError<T>(message)
        }
    }

    class Cancel<T> : ServiceResponse<T>()

    companion object {
        /**
         * HttpURLConnection has no constant for 428, so it is defined here for httpError.
         */
        private const val HTTP_PRECONDITION_REQUIRED = 428

        fun <T> of(retrofitResponse: Response<T>): ServiceResponse<T> {

            return if (retrofitResponse.isSuccessful) {
                // Retrofit counts a 204 as successful, but it has no body, so it becomes NoContent
                // rather than Success. errorBody is null on a successful response, so the message
                // here is the HTTP status message.
                if (retrofitResponse.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                    return Error.HttpError.NoContent(errorBodyOrMessage(retrofitResponse))

                } else {
                    // A successful response whose body is null also falls back to NoContent.
                    retrofitResponse.body()?.let { success ->
                        Success(success)

                    } ?: Error.HttpError.NoContent(errorBodyOrMessage(retrofitResponse))
                }

            } else {
                return httpError(retrofitResponse)
            }
        }

        /**
         * Follows the same flow as the single-type of, but the converter maps the body from S to
         * T. It runs only for a non-null body on a success that is not a 204.
         */
        fun <S, T> of(retrofitResponse: Response<S>, converter: (S) -> T): ServiceResponse<T> {

            return if (retrofitResponse.isSuccessful) {
                if (retrofitResponse.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                    return Error.HttpError.NoContent(errorBodyOrMessage(retrofitResponse))

                } else {
                    retrofitResponse.body()?.let { success ->
                        Success(converter(success))

                    } ?: Error.HttpError.NoContent(errorBodyOrMessage(retrofitResponse))
                }

            } else {
                return httpError(retrofitResponse)
            }
        }

        fun <T> of(e: Exception): ServiceResponse<T> {

            // CancellationException is checked first. IOException then maps to NetworkError and
            // anything else to UnexpectedError, and a null exception message becomes an empty
            // string.
            return if (e is CancellationException) Cancel()
            else {
                if (e is IOException) Error.NetworkError(e.message ?: "")
                else Error.UnexpectedError(e.message ?: "")
            }
        }

        private fun <S, T> httpError(e: Response<S>): Error.HttpError<T> {
            // Maps the status code to a subtype: for example, 403 gives Forbidden and 428 gives
            // PreconditionRequired, while any code not listed, such as 409, gives
            // UnexpectedHttpError.
            return when (e.code()) {
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    Error.HttpError.InvalidParameter(errorBodyOrMessage(e))
                }
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    Error.HttpError.Unauthorized(errorBodyOrMessage(e))
                }
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    Error.HttpError.Forbidden(errorBodyOrMessage(e))
                }
                HttpURLConnection.HTTP_NOT_FOUND -> {
                    Error.HttpError.NotFound(errorBodyOrMessage(e))
                }
                HTTP_PRECONDITION_REQUIRED -> {
                    Error.HttpError.PreconditionRequired(errorBodyOrMessage(e))
                }
                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    Error.HttpError.InternalServerError(errorBodyOrMessage(e))
                }
                HttpURLConnection.HTTP_BAD_GATEWAY -> {
                    Error.HttpError.BadGateway(errorBodyOrMessage(e))
                }
                HttpURLConnection.HTTP_UNAVAILABLE -> {
                    Error.HttpError.ServiceUnavailable(errorBodyOrMessage(e))
                }
                else ->
                    Error.HttpError.UnexpectedHttpError(errorBodyOrMessage(e))
            }
        }

        private fun <S> errorBodyOrMessage(e: Response<S>): String {
            // Prefers the error body text and falls back to the HTTP status message. string()
            // reads the body, so it can be read only once per response.
            return e.errorBody()?.string() ?: e.message()
        }

        fun jsonToErrorData(string: String): ErrorData? {
            return try {
                // Gson fills fields by reflection, so a property declared non-null can still hold
                // null when the JSON lacks it.
                val data = Gson().fromJson(string, ErrorData::class.java)
                // Touch the required fields so that a missing one throws NullPointerException
                data.error.length
                data.errorDescription.length
                data.reasons.size

                data

            } catch (e: JsonSyntaxException) {
                null

            } catch (e: NullPointerException) {
                null
            }
        }
    }
}
