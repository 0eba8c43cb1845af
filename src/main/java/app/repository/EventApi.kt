/*
 * Declares two suspend calls returning PostResponse: a device inquiry where token and serial
 * number may be null, and a removal by path.
 */
package app.repository

import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

interface EventApi {
    suspend fun sendInquiry(
        deviceId: String,
        token: String?,
        serialNumber: String?
    ): ServiceResponse<PostResponse>

    suspend fun removeData(path: String): ServiceResponse<PostResponse>
}
