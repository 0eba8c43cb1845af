/*
 * Declares the share operations for a device: reading permissions and share lists, creating,
 * modifying and deleting shares, and reading or deleting suspended shares. Each one is a suspend
 * function returning a ServiceResponse, so callers handle one wrapper type for every result.
 */
package app.repository

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.Share
import com.pelvavio.safieviewer.data.model.ShareCreateResult
import com.pelvavio.safieviewer.data.model.ShareDeleteResult
import com.pelvavio.safieviewer.data.model.SharePermission
import com.pelvavio.safieviewer.data.model.ShareSuspended
import com.pelvavio.safieviewer.domain.model.ServiceResponse

interface ShareRepository {
    suspend fun fetchPermission(deviceId: String): ServiceResponse<SharePermission>
    suspend fun deleteSuspended(deviceId: String, action: String): ServiceResponse<PostResponse>
    suspend fun setModify(
        deviceId: String,
        id: Int,
        target: String
    ): ServiceResponse<PostResponse>

    suspend fun fetchList(deviceId: String, rtn: Boolean): ServiceResponse<ListData<Share>>
    suspend fun fetchSuspended(deviceId: String): ServiceResponse<ListData<ShareSuspended>>

    suspend fun createShare(
        deviceId: String,
        target: String,
        type: String,
        memo: String?
    ): ServiceResponse<ShareCreateResult>
    /**
     * Deletion is keyed by the share id rather than a device id.
     */
    suspend fun deleteShare(shareId: String, qp: Int): ServiceResponse<ShareDeleteResult>
}
