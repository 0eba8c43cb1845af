/*
 * Runs each share operation as a coroutine on the main thread and publishes its outcome through
 * MutableLiveData fields. Every operation checks result.isSuccess and publishes result.data to its
 * own field, except deleteSuspended, which publishes the message. A failure whose message is
 * exactly "invalid_token" sets invalidToken to true. Other failures go to an error field, and
 * createShare, deleteShare and fetchPermission all share createError. The scope is cancelled in
 * onCleared, and resetLiveData replaces the fields, so observers must be attached after calling
 * it.
 */
package app.camera.sharesettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.data.model.ShareCreateResult
import com.pelvavio.safieviewer.data.model.ShareDeleteResult
import com.pelvavio.safieviewer.data.model.SharePermission
import com.pelvavio.safieviewer.domain.model.SharedUser
import com.pelvavio.safieviewer.domain.usecase.CreateShareUseCase
import com.pelvavio.safieviewer.domain.usecase.DeleteShareSuspendedUseCase
import com.pelvavio.safieviewer.domain.usecase.DeleteShareUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchSharePermissionUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchSharedUserUseCase
import com.pelvavio.safieviewer.domain.usecase.SetShareModifyUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DeviceSettingsShareViewModel(
    private val fetchSharedUserUseCase: FetchSharedUserUseCase,
    private val deleteShareSuspendedUseCase: DeleteShareSuspendedUseCase,
    private val fetchSharePermissionUseCase: FetchSharePermissionUseCase,
    private val createShareUseCase: CreateShareUseCase,
    val setShareModifyUseCase: SetShareModifyUseCase,
    private val deleteShareUseCase: DeleteShareUseCase
) : ViewModel() {

    /**
     * Dispatchers.Main lets the coroutines assign LiveData.value directly, which must happen on
     * the main thread. Job() ties every launch to this one scope so that a single cancel stops
     * them all.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    // event invalid Token
    var invalidToken = MutableLiveData<Boolean>()

    // event create share error
    var createError = MutableLiveData<String>()

    // event fetch data error
    var fetchError = MutableLiveData<String>()

    // event delete suspended error
    var deleteSuspendedError = MutableLiveData<String>()

    // fetch sharedUsers
    var sharedUsers = MutableLiveData<SharedUser>()

    // delete suspend
    var deleteSuspendedSuccess = MutableLiveData<String>()

    // fetch permission
    var permission = MutableLiveData<SharePermission>()

    // create share
    var createResult = MutableLiveData<ShareCreateResult>()

    var shareMessage = MutableLiveData<String>()

    // delete share
    var deleteResult = MutableLiveData<ShareDeleteResult>()

    override fun onCleared() {
        // Cancels any operation still running, so no result is posted after the view model is
        // cleared.
        scope.cancel()
    }

    /**
     * A null permission is sent as an empty string, because orEmpty() is applied before execute.
     */
    fun createShare(
        deviceId: String,
        mailAddress: String,
        message: String,
        permission: String?
    ) {
        scope.launch {
            val result =
                createShareUseCase.execute(deviceId, mailAddress, message, permission.orEmpty())
            if (result.isSuccess) {
                createResult.value = result.data
            } else {
                // A token failure is told apart from other errors only by this exact message
                // string.
                if (result.message == "invalid_token") {
                    invalidToken.value = true
                } else {
                    createError.value = result.message
                }
            }
        }
    }

    /**
     * A success replaces sharedUsers with the SharedUser value that SharedUserObserver handles.
     * Each call starts a new coroutine, so overlapping calls can finish in either order.
     */
    fun fetchData(deviceId: String, listsSharesWithOthers: Boolean) {
        scope.launch {
            val result =
                fetchSharedUserUseCase.execute(deviceId, listsSharesWithOthers)
            if (result.isSuccess) {
                sharedUsers.value = result.data
            } else {
                if (result.message == "invalid_token") {
                    invalidToken.value = true
                } else {
                    // Only fetchData reports to fetchError.
                    fetchError.value = result.message
                }
            }
        }
    }

    /**
     * position is passed to the use case as given and is not checked here.
     */
    fun deleteShare(userId: String, position: Int) {
        scope.launch {
            val result =
                deleteShareUseCase.execute(userId, position)
            if (result.isSuccess) {
                deleteResult.value = result.data
            } else {
                if (result.message == "invalid_token") {
                    invalidToken.value = true
                } else {
                    // A deleteShare failure lands in createError, so whatever observes that field
                    // sees create and delete errors alike.
                    createError.value = result.message
                }
            }
        }
    }

    /**
     * A success goes to deleteSuspendedSuccess; a failure to invalidToken or deleteSuspendedError.
     * Returns the launched Job.
     */
    fun deleteSuspended(deviceId: String, suspendedUserId: String) = scope.launch {
        val result =
            deleteShareSuspendedUseCase.execute(deviceId, suspendedUserId)
        if (result.isSuccess) {
            // A success posts result.message rather than result.data, so deleteSuspendedSuccess
            // carries a String.
            deleteSuspendedSuccess.value = result.message
        } else if (result.message == "invalid_token") {
            invalidToken.value = true
        } else {
            deleteSuspendedError.value = result.message
        }
    }

    /**
     * Returns the launched Job, as deleteSuspended does. A failure other than an invalid token
     * goes to createError.
     */
    fun fetchPermission(deviceId: String) = scope.launch {
        val result =
            fetchSharePermissionUseCase.execute(deviceId)
        if (result.isSuccess) {
            permission.value = result.data
        } else {
            if (result.message == "invalid_token") {
                invalidToken.value = true
            } else {
                createError.value = result.message
            }
        }
    }

    /**
     * Sends the new comma-joined permissions of an existing share; the result goes to
     * shareMessage.
     */
    fun setShareModify(deviceId: String, shareId: Int, permission: String) = scope.launch {
        // The fully qualified name calls the package-level setShareModify. Without it, the call
        // would resolve to this member function and recurse forever. The view model is passed so
        // that function can post to its fields.
        app.camera.sharesettings.setShareModify(this@DeviceSettingsShareViewModel, deviceId, shareId, permission)
    }

    /**
     * Assigns new instances to every listed field, so earlier values are dropped and observers on
     * the old instances stop receiving updates. fetchError is not in the list and keeps its
     * instance.
     */
    fun resetLiveData() {
        sharedUsers = MutableLiveData()
        deleteSuspendedSuccess = MutableLiveData()
        permission = MutableLiveData()
        createResult = MutableLiveData()
        shareMessage = MutableLiveData()
        deleteResult = MutableLiveData()
        createError = MutableLiveData()
        deleteSuspendedError = MutableLiveData()
        invalidToken = MutableLiveData()
    }
}
