/*
 * Declares suspend calls for pan, tilt and zoom control of a device. They cover moving directly,
 * saving and deleting named presets, setting the home position, and reading back the current
 * status, preset list and home. Each takes a device id and returns a ServiceResponse that wraps
 * the result model.
 */
package app.repository

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.PTZPreset
import com.pelvavio.safieviewer.data.model.PTZPresetHome
import com.pelvavio.safieviewer.data.model.PTZStatus
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.ResponseWithPresetID
import com.pelvavio.safieviewer.domain.model.ServiceResponse

interface PtzApi {
    /**
     * Moves to absolute angles and zoom, unlike changePTZPresetHome, which takes integer pan and tilt.
     */
    suspend fun changePTZ(
        deviceId: String,
        panAngle: Float,
        tiltAngle: Float,
        zoomMagnification: Float
    ): ServiceResponse<PostResponse>

    /**
     * Takes the same float angles and zoom as changePTZ, plus a name for the preset.
     */
    suspend fun registerPTZPreset(
        deviceId: String,
        panAngle: Float,
        tiltAngle: Float,
        zoomMagnification: Float,
        presetName: String
    ): ServiceResponse<ResponseWithPresetID>

    /**
     * Home takes only integer pan and tilt, with no zoom value.
     */
    suspend fun changePTZPresetHome(
        deviceId: String,
        panAngle: Int,
        tiltAngle: Int
    ): ServiceResponse<PostResponse>

    /**
     * Identifies the preset by an integer id rather than by name.
     */
    suspend fun deletePTZPreset(
        deviceId: String,
        presetId: Int
    ): ServiceResponse<PostResponse>

    suspend fun fetchPTZ(deviceId: String): ServiceResponse<PTZStatus>

    suspend fun fetchPTZPreset(deviceId: String): ServiceResponse<ListData<PTZPreset>>

    suspend fun fetchPTZPresetHome(deviceId: String): ServiceResponse<PTZPresetHome>
}
