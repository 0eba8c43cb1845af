/*
 * Declares one suspend fetch of a device's recording state by its id.
 */
package app.repository

import com.pelvavio.safieviewer.data.model.RecordState
import com.pelvavio.safieviewer.domain.model.ServiceResponse

interface RecordStateApi {
    suspend fun fetchRecordState(deviceId: String): ServiceResponse<RecordState>
}
