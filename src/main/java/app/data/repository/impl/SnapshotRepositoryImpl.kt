package app.data.repository.impl

import app.repository.AppPreferences
import app.repository.StreamController
import java.util.Date

class SnapshotRepositoryImpl(
    private val appSettingsRepository: AppPreferences
) : StreamController {

    private val httpClient: s.a0 = s.a0(s.a0().c())

    /**
     * Both fetches build the same request for the given timestamp.
     */
    override suspend fun fetchSnapshot(deviceId: String, timestamp: Long): s.i0? {
        return requestSnapshot(deviceId, timestamp)
    }

    override suspend fun fetchLatestSnapshot(deviceId: String, timestamp: Long): s.i0? {
        return requestSnapshot(deviceId, timestamp)
    }

    /**
     * Returns null instead of throwing when building or running the request fails, so callers must
     * treat null as no snapshot.
     */
    fun requestSnapshot(deviceId: String, timestamp: Long): s.i0? {
        // the snapshot time is formatted by the bundled date utility
        val url = "https://app.camera-viewer.example/api/device/snapshot?deviceid=${deviceId}&time=${h.c.c.a0.a0.t.a.b(Date(timestamp))}&tz=UTC"
        // Timestamp is epoch milliseconds; the query declares the formatted time as UTC.
        val request = s.d0.a()
            .g(url)
            .a("Authorization", appSettingsRepository.getAccountName())
            .b()
        val call: s.e = try {
            httpClient.b(request)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // The cast and execution are inside the catch, so a failed cast or network error also
        // yields null.
        return try {
            (call as s.c0).b()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
