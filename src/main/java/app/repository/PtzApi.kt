package app.repository

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.PTZPreset
import com.pelvavio.safieviewer.data.model.PTZPresetHome
import com.pelvavio.safieviewer.data.model.PTZStatus
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.ResponseWithPresetID
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * Camera pan, tilt and zoom operations for one device, each returning the service response instead
 * of throwing.
 */
interface PtzApi {
    /**
     * Moves to absolute angles and zoom, unlike moveRelative, which takes integer offsets.
     */
    suspend fun moveAbsolute(
        deviceId: String,
        panAngle: Float,
        tiltAngle: Float,
        zoomMagnification: Float
    ): ServiceResponse<PostResponse>

    suspend fun savePreset(
        deviceId: String,
        panAngle: Float,
        tiltAngle: Float,
        zoomMagnification: Float,
        type: String
    ): ServiceResponse<ResponseWithPresetID>

    /**
     * Pan and tilt here are integer offsets from the current position; zoom is left unchanged.
     */
    suspend fun moveRelative(
        deviceId: String,
        panAngle: Int,
        tiltAngle: Int
    ): ServiceResponse<PostResponse>

    suspend fun goToPreset(deviceId: String, presetNumber: Int): ServiceResponse<PostResponse>

    suspend fun getPtzStatus(deviceId: String): ServiceResponse<PTZStatus>

    suspend fun getPresets(deviceId: String): ServiceResponse<ListData<PTZPreset>>

    suspend fun getPresetHome(deviceId: String): ServiceResponse<PTZPresetHome>
}
