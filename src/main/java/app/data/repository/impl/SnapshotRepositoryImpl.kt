/*
 * Downloads a device's camera snapshot for a given time and returns the raw HTTP response, or null
 * on failure. Both interface methods pass the same arguments to requestSnapshot. It builds the
 * URL, adds the account name as the Authorization header and runs the call synchronously on its
 * own OkHttp client.
 */
package app.data.repository.impl

import app.network.api.ServerAddress

import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.StreamController
import com.google.gson.internal.bind.util.ISO8601Utils
import java.util.Date
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealCall

class SnapshotRepositoryImpl(
    private val appSettingsRepository: AppPreferences
) : StreamController {

    /**
     * One client is created per repository instance and reused for every snapshot request.
     */
    private val httpClient: OkHttpClient = OkHttpClient().newBuilder().build()

    override suspend fun fetchSnapshot(deviceId: String, timestamp: Long): Response? {
        return requestSnapshot(deviceId, timestamp)
    }

    override suspend fun fetchLatestSnapshot(deviceId: String, timestamp: Long): Response? {
        return requestSnapshot(deviceId, timestamp)
    }

    fun requestSnapshot(deviceId: String, timestamp: Long): Response? {
        // the snapshot time is formatted by the bundled date utility
        val url = ServerAddress.of("https://app.camera-viewer.example/api/device/snapshot?deviceid=${deviceId}&time=${ISO8601Utils.format(Date(timestamp))}&tz=UTC")
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", appSettingsRepository.getAccountName())
            .build()
        val call: Call = try {
            httpClient.newCall(request)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // A returned Response is not closed here, so the caller must close it. Any failure during
        // execution prints the stack trace and yields null.
        return try {
            (call as RealCall).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
