package app.repository

import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.Share
import com.pelvavio.safieviewer.data.model.ShareCreateResult
import com.pelvavio.safieviewer.data.model.ShareDeleteResult
import com.pelvavio.safieviewer.data.model.SharePermission
import com.pelvavio.safieviewer.data.model.ShareSuspended
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * Per-device sharing operations; each call wraps its result or failure in a ServiceResponse
 * instead of throwing.
 */
interface ShareRepository {
    suspend fun getSharePermission(deviceId: String): ServiceResponse<SharePermission>
    suspend fun sendShareAction(deviceId: String, action: String): ServiceResponse<PostResponse>
    suspend fun sendShareActionWithValue(deviceId: String, action: Int, value: String): ServiceResponse<PostResponse>

    /**
     * forSuspended selects which share list is requested; suspended shares also have their own
     * typed call below.
     */
    suspend fun getShares(deviceId: String, forSuspended: Boolean): ServiceResponse<ListData<Share>>
    suspend fun getSuspendedShares(deviceId: String): ServiceResponse<ListData<ShareSuspended>>

    /**
     * shareKey and message are sent with the invitation to sendAddress; the result describes the
     * created share.
     */
    suspend fun createShare(deviceId: String, sendAddress: String, message: String, shareKey: String): ServiceResponse<ShareCreateResult>
    suspend fun deleteShare(deviceId: String, shareId: Int): ServiceResponse<ShareDeleteResult>
}
