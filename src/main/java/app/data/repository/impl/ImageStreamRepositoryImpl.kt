/*
 * Sends an authenticated GET to the given URL and hands back the raw OkHttp response, or null when
 * creating or running the call throws. The stored account name is sent as the Authorization header
 * value. The response is returned still open, so the caller must read or close its body.
 */
package app.data.repository.impl

import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.FileDownloader
import java.io.File
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ImageStreamRepositoryImpl(
        val appSettingsRepository: AppPreferences
) : FileDownloader {

    val client = OkHttpClient().newBuilder().build()

    override suspend fun download(url: String, file: File, onProgress: (Int) -> Unit): Response? {
        val builder = Request.Builder().url(url)
        builder.addHeader("Authorization", appSettingsRepository.getAccountName())
        val request = builder.build()
        val call: Call
        val response: Response
        try {
            call = client.newCall(request)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            // execute() blocks the calling thread until the response headers arrive. Non-2xx
            // status codes still come back as a Response; only I/O and call failures reach the
            // catch.
            response = call.execute()
            return response
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
