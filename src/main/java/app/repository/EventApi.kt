package app.repository

import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * Updates or deletes device events through the service response wrapper.
 */
interface EventApi {
    suspend fun updateEvent(
        deviceId: String,
        eventId: String,
        body: String
    ): ServiceResponse<PostResponse>

    /**
     * Takes only deviceId, with no event id.
     */
    suspend fun deleteEvent(deviceId: String): ServiceResponse<PostResponse>
}
