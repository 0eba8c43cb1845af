/*
 * Carries out a camera's pan, tilt and zoom moves and preset management by passing each request to
 * CameraControlApi, with the account name read from AppPreferences on every call and sent before
 * the camera ID. Every method has the same shape: it calls the API inside try and wraps the
 * returned value with ServiceResponse.of. On any Exception it returns ServiceResponse.of with that
 * exception, so callers get a result value rather than a thrown error. The class holds no state
 * beyond its two injected dependencies, and its methods need no call order.
 */
package app.data.repository.impl

import app.network.api.CameraControlApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.PtzApi
import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.PTZPreset
import com.pelvavio.safieviewer.data.model.PTZPresetHome
import com.pelvavio.safieviewer.data.model.PTZStatus
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.ResponseWithPresetID
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * PTZ業務
 */
class PTZRepositoryImpl(private val controlAPIService: CameraControlApi, private val appSettingsRepository: AppPreferences) : PtzApi {
    /**
     * Reads the current PTZ status. The account name is fetched at call time, so a change in
     * preferences applies to the next request.
     */
    override suspend fun fetchPTZ(cameraId: String): ServiceResponse<PTZStatus> {
        return try {
            ServiceResponse.of(
                controlAPIService.getPtzStatus(
                    appSettingsRepository.getAccountName(),
                    cameraId
                )
            )
        } catch (ce: Exception) {
            // Exceptions from getAccountName land here as well as those from the network call,
            // since both run inside try.
            ServiceResponse.of(ce)
        }
    }

    override suspend fun fetchPTZPreset(cameraId: String): ServiceResponse<ListData<PTZPreset>> {
        return try {
            ServiceResponse.of(
                controlAPIService.listPresets(
                    appSettingsRepository.getAccountName(),
                    cameraId
                )
            )
        } catch (ce: Exception) {
            ServiceResponse.of(ce)
        }
    }

    override suspend fun fetchPTZPresetHome(cameraId: String): ServiceResponse<PTZPresetHome> {
        return try {
            ServiceResponse.of(
                controlAPIService.getHomePreset(
                    appSettingsRepository.getAccountName(),
                    cameraId
                )
            )
        } catch (ce: Exception) {
            ServiceResponse.of(ce)
        }
    }

    /**
     * Passes pan and tilt as Int, unlike the Float values used by moveAbsolute and addPreset, and
     * sends no zoom value.
     */
    override suspend fun changePTZPresetHome(
        cameraId: String,
        pan: Int,
        tilt: Int
    ): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(
                controlAPIService.moveToHome(
                    appSettingsRepository.getAccountName(),
                    cameraId,
                    pan,
                    tilt
                )
            )
        } catch (ce: Exception) {
            ServiceResponse.of(ce)
        }
    }

    /**
     * Adds a preset from the given pan, tilt, zoom and name, and returns the API response typed as
     * ResponseWithPresetID.
     */
    override suspend fun registerPTZPreset(
        cameraId: String,
        pan: Float,
        tilt: Float,
        zoom: Float,
        presetName: String
    ): ServiceResponse<ResponseWithPresetID> {
        return try {
            ServiceResponse.of(
                controlAPIService.addPreset(
                    appSettingsRepository.getAccountName(),
                    cameraId,
                    pan, tilt, zoom, presetName
                )
            )
        } catch (ce: Exception) {
            ServiceResponse.of(ce)
        }
    }

    /**
     * Moves the camera to the given absolute pan, tilt and zoom. The values are forwarded
     * unchanged, with no range checks here.
     */
    override suspend fun changePTZ(
        cameraId: String,
        pan: Float,
        tilt: Float,
        zoom: Float
    ): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(
                controlAPIService.moveAbsolute(
                    appSettingsRepository.getAccountName(),
                    cameraId,
                    pan, tilt, zoom
                )
            )
        } catch (ce: Exception) {
            ServiceResponse.of(ce)
        }
    }

    /**
     * Removes the preset chosen by its Int presetId, not by its name.
     */
    override suspend fun deletePTZPreset(
        cameraId: String,
        presetId: Int
    ): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(
                controlAPIService.deletePreset(
                    appSettingsRepository.getAccountName(),
                    cameraId, presetId
                )
            )
        } catch (ce: Exception) {
            ServiceResponse.of(ce)
        }
    }

}
