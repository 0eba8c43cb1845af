/*
 * Wraps device-sharing operations on the injected ShareApi so each one is a suspend call that
 * returns a ServiceResponse instead of throwing. Every method takes the same path. It reads the
 * account name from AppPreferences as the auth header and makes one API call, with its arguments
 * renamed to the API's parameter names. The reply is wrapped with ServiceResponse.of. Any
 * exception is wrapped with the exception overload instead. The class keeps no state of its own
 * between calls, so the methods may be called in any order.
 */
package app.data.repository.impl

import app.network.api.ShareApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.ShareRepository
import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.Share
import com.pelvavio.safieviewer.data.model.ShareCreateResult
import com.pelvavio.safieviewer.data.model.ShareDeleteResult
import com.pelvavio.safieviewer.data.model.SharePermission
import com.pelvavio.safieviewer.data.model.ShareSuspended
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * The preferences are read again on every call, so a changed account name applies from the next
 * request on.
 */
class ShareRepositoryImpl(
    private val shareAPIService: ShareApi,
    private val appSettingsRepository: AppPreferences
) : ShareRepository {

    override suspend fun fetchSuspended(deviceId: String): ServiceResponse<ListData<ShareSuspended>> {
        return try {
            // The header is read inside the try, so a failure while reading it is also returned as
            // an error response.
            val response = shareAPIService.listSuspendedShares(
                authHeader = appSettingsRepository.getAccountName(),
                deviceId = deviceId
            )
            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

    override suspend fun fetchList(deviceId: String, rtn: Boolean): ServiceResponse<ListData<Share>> {
        return try {
            // rtn is forwarded as the API's shared flag, and the result is a list of Share items
            // whichever value is sent.
            val response = shareAPIService.listShares(
                authHeader = appSettingsRepository.getAccountName(),
                deviceId = deviceId,
                shared = rtn,
            )
            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

    override suspend fun createShare(
        deviceId: String,
        target: String,
        type: String,
        memo: String?
    ): ServiceResponse<ShareCreateResult> {
        return try {
            // target goes out as the mail address, type as the permission and memo as the optional
            // message, which may be null.
            val response = shareAPIService.createShare(
                authHeader = appSettingsRepository.getAccountName(),
                deviceId = deviceId,
                mailAddress = target,
                message = memo,
                permission = type
            )
            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

    override suspend fun deleteShare(shareId: String, qp: Int): ServiceResponse<ShareDeleteResult> {
        return try {
            // The shareId parameter is passed as the API's deviceId, and qp is passed as the API's
            // shareId.
            val response = shareAPIService.deleteShare(
                authHeader = appSettingsRepository.getAccountName(),
                deviceId = shareId,
                shareId = qp
            )
            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

    override suspend fun fetchPermission(deviceId: String): ServiceResponse<SharePermission> {
        return try {
            val response = shareAPIService.getSharePermission(
                authHeader = appSettingsRepository.getAccountName(),
                deviceId = deviceId
            )
            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

    override suspend fun deleteSuspended(deviceId: String, action: String): ServiceResponse<PostResponse> {
        return try {
            // action is sent to the suspend endpoint as the share token, and the reply is a
            // generic PostResponse.
            val response = shareAPIService.suspendShare(
                authHeader = appSettingsRepository.getAccountName(),
                deviceId = deviceId,
                shareToken = action
            )
            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }

    override suspend fun setModify(
        deviceId: String,
        id: Int,
        target: String
    ): ServiceResponse<PostResponse> {
        return try {
            // id selects the share on the device, and target is sent as its new permission value.
            val response = shareAPIService.modifyShare(
                authHeader = appSettingsRepository.getAccountName(),
                deviceId = deviceId,
                shareId = id,
                permission = target
            )
            ServiceResponse.of(response)
        } catch (e: Exception) {
            ServiceResponse.of(e)
        }
    }
}
