package app.data.repository.impl

import android.text.format.DateFormat
import app.network.api.MovieClipApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.MovieClipService
import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.data.model.MovieClipCreateResult
import com.pelvavio.safieviewer.data.model.MovieClipDevice
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import java.util.Calendar

class MovieClipRepositoryImpl(
    private val movieClipAPIService: MovieClipApi,
    private val appSettingsRepository: AppPreferences
): MovieClipService {

    override suspend fun fetchDeviceList(limit: Int?, offset: Int?, embed: String): ServiceResponse<AppendableList<MovieClipDevice>> {
        return try {
            // The device list is requested sorted by "-last_updated". The clip list uses
            // "-created_on".
            val response = movieClipAPIService.getMovieClipDevices(appSettingsRepository.getAccountName(), limit, offset, embed, "-last_updated")
            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

    override suspend fun fetchList(creatorUid: String, devices: String, limit: Int?, offset: Int?): ServiceResponse<AppendableList<MovieClip>> {

        try {
            // The null argument is passed in the slot between devices and limit, so no value is
            // set there. A null limit or offset is passed through as is.
            val response = movieClipAPIService.getMovieClips(appSettingsRepository.getAccountName(), creatorUid, devices,
                null, limit, offset, "-created_on")
            return ServiceResponse.of(response)
        } catch (e: Exception) {
            return ServiceResponse.of(e)
        }
    }

    override suspend fun deleteMovieClip(id: Int): ServiceResponse<PostResponse> {
        return try {
            val response = movieClipAPIService.deleteMovieClip(appSettingsRepository.getAccountName(), id)

            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

    override suspend fun updateMovieClipName(id: Int, name: String): ServiceResponse<PostResponse> {
        return try {
            val response = movieClipAPIService.updateMovieClip(appSettingsRepository.getAccountName(), id, name)

            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }
    
    /**
     * Any exception, including one from reading the account name or formatting the times, comes
     * back as an error ServiceResponse and is not thrown to the caller.
     */
    override suspend fun createMovieClip(deviceId: String, startTime: Calendar, endTime: Calendar, name: String?, length: Int?): ServiceResponse<MovieClipCreateResult> {
        return try {
            val accountName = appSettingsRepository.getAccountName()
            // Both bounds use the same pattern, so 14:05:09 on 3 March 2024 is sent as
            // "2024-03-03_14:05:09". The text comes from the Calendar's own time zone, with no
            // offset.
            val startTimeStr = DateFormat.format("yyyy-MM-dd_HH:mm:ss", startTime).toString()
            val endTimeStr = DateFormat.format("yyyy-MM-dd_HH:mm:ss", endTime).toString()

            val response = movieClipAPIService.createMovieClip(accountName, deviceId, startTimeStr, endTimeStr, name, length)

            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }
   
}
