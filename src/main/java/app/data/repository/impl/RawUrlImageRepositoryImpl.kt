/*
 * Sends an authenticated GET to a URL, optionally tagged with a deviceid query parameter, and
 * returns the raw response or null on failure.
 */
package app.data.repository.impl

import android.util.Log
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.NameUpdater
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class RawUrlImageRepositoryImpl(
        val appSettingsRepository: AppPreferences
) : NameUpdater {

    val client = OkHttpClient().newBuilder().build()

    override suspend fun updateName(url: String, newName: String?): Response? {
        // "/snap" with newName "cam1" becomes "/snap?deviceid=cam1". The name is inserted as-is,
        // and the "?" assumes url has no query of its own.
        val snapshotUrl = if (newName != null) "$url?deviceid=$newName" else url
        val builder = Request.Builder().url(snapshotUrl)
        builder.addHeader("Authorization", appSettingsRepository.getAccountName())
        val request = builder.build()
        var call: Call
        var response: Response
        try {
            call = client.newCall(request)
        } catch (e: Exception) {
            // Failures are logged only as warnings with an empty message, so callers see just
            // null.
            Log.w("RawUrlImageRepository", "", e)
            return null
        }
        try {
            response = call.execute()
            return response
        } catch (e: Exception) {
            Log.w("RawUrlImageRepository", "", e)
            return null
        }
    }
}
