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
     * Moves to absolute angles and zoom, unlike changePTZPresetHome, which takes integer pan and tilt.
     */
    suspend fun changePTZ(
        cameraId: String,
        pan: Float,
        tilt: Float,
        zoom: Float
    ): ServiceResponse<PostResponse>

    suspend fun registerPTZPreset(
        cameraId: String,
        pan: Float,
        tilt: Float,
        zoom: Float,
        presetName: String
    ): ServiceResponse<ResponseWithPresetID>

    suspend fun changePTZPresetHome(
        cameraId: String,
        pan: Int,
        tilt: Int
    ): ServiceResponse<PostResponse>

    suspend fun deletePTZPreset(
        cameraId: String,
        presetId: Int
    ): ServiceResponse<PostResponse>

    suspend fun fetchPTZ(cameraId: String): ServiceResponse<PTZStatus>

    suspend fun fetchPTZPreset(cameraId: String): ServiceResponse<ListData<PTZPreset>>

    suspend fun fetchPTZPresetHome(cameraId: String): ServiceResponse<PTZPresetHome>
}
