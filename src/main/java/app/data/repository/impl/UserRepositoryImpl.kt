/*
 * Wraps each user-account call to a remote UserApi in a ServiceResponse, so callers get either the
 * API result or the caught exception instead of a thrown error. The methods share no mutable
 * state. Most of them read appSettings.accountName at call time, so they target whichever account
 * is stored in preferences when the call runs. Only the two methods that take an access token add
 * the "Bearer " prefix themselves; other token parameters reach the API exactly as given.
 */
package app.data.repository.impl

import app.network.api.UserApi
import app.repository.AppPreferences
import app.repository.UserService
import com.pelvavio.safieviewer.data.model.Agency
import com.pelvavio.safieviewer.data.model.ListData
import com.pelvavio.safieviewer.data.model.NotificationSettings
import com.pelvavio.safieviewer.data.model.NotificationSettingsForPost
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.data.model.ResponseWithDescription
import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.data.model.UserVisitorsSettings
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * Implements UserService. Both dependencies come from the caller and are public properties, so
 * other code can reach the same UserApi and AppPreferences.
 */
class UserRepositoryImpl(
    val apiService: UserApi,
    val appSettings: AppPreferences
) :
    UserService {
    /**
     * Builds the Authorization value from the raw access token, so callers must pass it without a
     * "Bearer " prefix or the value would carry the prefix twice.
     */
    override suspend fun changePassword(
        accessToken: String,
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ): ServiceResponse<PostResponse> {
        // Every method follows this pattern: a successful result becomes
        // ServiceResponse.of(result), and any Exception from the API call becomes
        // ServiceResponse.of(ex) instead of propagating.
        return try {
            ServiceResponse.of(
                apiService.changePassword(
                    "Bearer $accessToken",
                    oldPassword,
                    newPassword,
                    confirmPassword
                )
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    /**
     * Unlike changePassword, this passes the token to createUser unchanged, and the third argument
     * is always null.
     */
    override suspend fun create(
        token: String,
        userName: String
    ): ServiceResponse<ResponseWithDescription> {
        return try {
            ServiceResponse.of(
                apiService.createUser(
                    token,
                    userName,
                    null
                )
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    /**
     * Uses the same Bearer prefixing as changePassword.
     */
    override suspend fun fetchInformation(accessToken: String): ServiceResponse<UserInformation> {
        return try {
            ServiceResponse.of(
                apiService.getUserInformation("Bearer $accessToken")
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    /**
     * Registers the FCM token for the stored account, with the platform string fixed to "Android".
     */
    override suspend fun postUserPushNotificationsFcm(token: String): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(
                apiService.registerFcmToken(
                    appSettings.accountName,
                    token,
                    "Android"
                )
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    override suspend fun setNotificationSetting(
        deviceId: String,
        enabled: Boolean
    ): ServiceResponse<PostResponse> {
        // Wraps a single-entry map keyed by device. For example, deviceId "cam1" with enabled true
        // gives {"voicecall.deviceid.cam1": true}, so each call sends only that one setting.
        val settingsForPost =
            NotificationSettingsForPost(mapOf(("voicecall.deviceid.$deviceId") to enabled).toMap())
        return try {
            ServiceResponse.of(
                apiService.updateNotificationSettings(
                    appSettings.accountName,
                    "application/json",
                    settingsForPost
                )
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    /**
     * Sends the push token with the platform fixed to "Android" and the transport fixed to "FCM",
     * together with the device id, for the stored account.
     */
    override suspend fun postUserDevice(token: String, deviceId: String): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(
                apiService.registerDevice(
                    appSettings.accountName,
                    token,
                    "Android", deviceId, "FCM"
                )
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    /**
     * Takes no arguments; the account comes only from appSettings.accountName.
     */
    override suspend fun fetchVisitorsSettings(): ServiceResponse<UserVisitorsSettings> {
        return try {
            ServiceResponse.of(
                apiService.getVisitorsSettings(appSettings.accountName)
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    override suspend fun fetchAgencyList(): ServiceResponse<ListData<Agency>> {
        return try {
            ServiceResponse.of(
                apiService.listAgencies(appSettings.accountName)
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    /**
     * Deletes the account named in preferences rather than one chosen by the caller, so the stored
     * name must be current before this is called.
     */
    override suspend fun deleteUser(): ServiceResponse<ResponseWithDescription> {
        return try {
            ServiceResponse.of(
                apiService.deleteUser(appSettings.accountName)
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    /**
     * Sends the content type "application/json; version=2", unlike the plain "application/json"
     * that setNotificationSetting uses. The token is passed without a Bearer prefix.
     */
    override suspend fun changeDeviceOrder(
        token: String,
        deviceId: String,
        deviceOrder: String
    ): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(
                apiService.orderDevice(
                    appSettings.accountName,
                    "application/json; version=2",
                    token,
                    deviceId,
                    deviceOrder
                )
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    /**
     * Counterpart to postUserPushNotificationsFcm; it removes the given token for the stored
     * account.
     */
    override suspend fun deleteUserPushNotificationsFcm(token: String): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(
                apiService.deleteFcmToken(
                    appSettings.accountName,
                    token
                )
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    override suspend fun fetchNotificationSetting(): ServiceResponse<NotificationSettings> {
        return try {
            ServiceResponse.of(
                apiService.getNotificationSettings(
                    appSettings.accountName
                )
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    /**
     * Forwards the four nullable flags unchanged and in this order, so callers must match the
     * parameter order of updateVisitorsSettings.
     */
    override suspend fun setVisitorsSettings(
        firstFlag: Boolean?,
        secondFlag: Boolean?,
        thirdFlag: Boolean?,
        fourthFlag: Boolean?
    ): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(
                apiService.updateVisitorsSettings(
                    appSettings.accountName,
                    firstFlag, secondFlag, thirdFlag, fourthFlag
                )
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }

    /**
     * Passes the token as given, alongside the stored account name.
     */
    override suspend fun changeMailAddress(token: String): ServiceResponse<PostResponse> {
        return try {
            ServiceResponse.of(
                apiService.changeMailAddress(
                    appSettings.accountName,
                    token
                )
            )
        } catch (ex: Exception) {
            ServiceResponse.of(ex)
        }
    }
}
