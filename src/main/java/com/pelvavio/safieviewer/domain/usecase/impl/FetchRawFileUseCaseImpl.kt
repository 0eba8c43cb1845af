/*
 * Downloads the content at a URL into a local file, reports percentage progress, and turns the
 * HTTP outcome into a FetchResult whose value is true only for a completed download. The
 * downloader's response body is read in 8192-byte chunks into a buffered file sink, which is
 * flushed every eight reads, and both streams are closed when the end of the stream is reached.
 * Failed responses are sorted by status code. Some token errors log the user out. An expired token
 * is refreshed through the auth service, saved in preferences, and execute then runs again with
 * the same arguments.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import android.util.Log
import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.FileDownloader
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchRawFileUseCase
import okio.buffer
import okio.sink
import java.io.File

/**
 * The auth service is used only to refresh the token and to fetch token info. Preferences hold the
 * refresh token, store the new tokens and perform logout. The downloader makes the request itself.
 */
class FetchRawFileUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val rawUrlFileRepository: FileDownloader
): FetchRawFileUseCase {

    override suspend fun execute(
        url: String,
        file: File,
        progressCallback: (Int) -> Unit
    ): DataAccessResult.FetchResult<Boolean> {
        // download
        val response = rawUrlFileRepository.download(
            url,
            file,
            progressCallback
        )

        return when (response) {
            // response is null
            null -> DataAccessResult.FetchResult.errorOf("null_status", false)

            else -> if (response.isSuccessful) {
                // A successful response with no body yields a plain false result rather than an
                // error.
                val body = response.body ?: return DataAccessResult.FetchResult.of(false)

                // The length is converted to Double so that the progress division below is done in
                // floating point instead of truncating to zero.
                val lengthAsDouble: Double = body.contentLength().toDouble()
                Log.d(
                    "RawUrlFileRepository",
                    "length: $lengthAsDouble, URL: $url, fileName: ${file.name}"
                )

                val inputStream: okio.BufferedSource = body.source()
                // Inside apply, `this` and `buffer` are the file sink and its in-memory Buffer.
                // Source reads land straight in that buffer and only reach the file when the sink
                // is flushed.
                file.outputStream().sink().buffer().apply {
                    var loopCount: Int
                    var totalRead = 0L
                    // This loop has no break. It is left only through the return that runs when a
                    // read reports end of stream.
                    while (true) {
                        loopCount = 0
                        // flush the sink every FLUSH_LOOP_COUNT reads
                        do {
                            // Each read copies at most BUFFER_LENGTH bytes into the sink's buffer
                            // and returns the count, or -1 when the body is exhausted.
                            val readCount =
                                inputStream.read(buffer, BUFFER_LENGTH)
                            Log.d("RawUrlFileRepository", "readCount: $readCount")
                            // The sink is flushed before it is closed so that bytes from the last,
                            // partial group of reads are written, and then the network source is
                            // closed.
                            if (readCount == -1L) {
                                this.flush()
                                this.close()
                                inputStream.close()

                                return DataAccessResult.FetchResult.of(true)
                            }

                            totalRead += readCount

                            // For example, after two full reads of a 65536-byte body, totalRead is
                            // 16384, which gives 25.0 and calls progressCallback(25).
                            val rate = totalRead / lengthAsDouble * 100
                            progressCallback(rate.toInt())
                            loopCount++
                        } while (loopCount < FLUSH_LOOP_COUNT)
                        // After eight reads, up to 8 × 8192 = 65536 buffered bytes are written to
                        // the file in one flush.
                        this.flush()
                    }
                }
                DataAccessResult.FetchResult.of(false)
            } else {
                when (response.code) {
                    400 -> {
                        // The error JSON is parsed from the response body. Only an invalid_token
                        // error logs the user out.
                        val errorData = ServiceResponse.jsonToErrorData(response.body?.string().orEmpty())
                        // If the body cannot be parsed, errorData is null and the else branch
                        // returns the HTTP message.
                        when (errorData?.error) {
                            "invalid_token" -> {
                                appSettingsRepository.logout()
                                DataAccessResult.FetchResult.errorOf("invalid_token", false)
                            }
                            else -> DataAccessResult.FetchResult.errorOf(response.message, false)
                        }
                    }
                    401 -> {
                        val errorData = ServiceResponse.jsonToErrorData(response.body?.string().orEmpty())
                        // Both the error code and the description must match exactly before the
                        // user is logged out.
                        if (errorData?.error == "invalid_token" && errorData.errorDescription == "invalid token") {
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", false)
                        }
                        // Only this exact code/description pair triggers the refresh. Any other
                        // 401 falls through to the generic error below.
                        if (errorData?.error == "expired-token" && errorData.errorDescription == "expired token") {
                            val refreshToken = appSettingsRepository.refreshToken

                            return when (val result = userAuthRepository.refreshToken(refreshToken)) {
                                is ServiceResponse.Success -> {
                                    // The new access token is checked through token info before
                                    // anything is saved. Failure or cancellation there is handled
                                    // like a failed refresh.
                                    when (val response2 = userAuthRepository.getTokenInfo(result.data.accessToken)) {
                                        is ServiceResponse.Success -> {
                                            appSettingsRepository.saveToken(
                                                response2.data,
                                                result.data.accessToken,
                                                result.data.refreshToken
                                            )

                                            // This is a recursive retry with the same arguments,
                                            // and its result becomes this call's result. totalRead
                                            // starts again from zero, so the progress callback
                                            // restarts its count.
                                            execute(
                                                url,
                                                file,
                                                progressCallback
                                            )
                                        }
                                        is ServiceResponse.Error -> {
                                            // A rejected token check after the refresh ends the
                                            // session, and the result is the same invalid_token
                                            // error as an explicit invalid token.
                                            appSettingsRepository.logout()
                                            DataAccessResult.FetchResult.errorOf("invalid_token", false)
                                        }
                                        is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(false)
                                    }
                                }
                                is ServiceResponse.Error -> {
                                    // A failed refresh also logs out and reports invalid_token.
                                    appSettingsRepository.logout()
                                    DataAccessResult.FetchResult.errorOf("invalid_token", false)
                                }
                                is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(false)
                            }
                        }
                        DataAccessResult.FetchResult.errorOf(response.message, false)
                    }
                    else -> {
                        DataAccessResult.FetchResult.errorOf(response.message, false)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * BUFFER_LENGTH caps each read. FLUSH_LOOP_COUNT sets how many reads happen between
         * flushes, so about 64 KiB can wait in memory before a write.
         */
        private const val BUFFER_LENGTH = 8192L
        private const val FLUSH_LOOP_COUNT = 8
    }
}
