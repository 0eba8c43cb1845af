/*
 * Loads one device and changes the property of one of its tags on a background coroutine scope,
 * then reports each outcome through LiveData that observers watch. Each call launches a coroutine
 * that runs a use case and then posts to exactly one target: the success field for that action,
 * invalidTokenEvent when the result message equals "invalid_token", or errorMessage for any other
 * failure. postValue is used because results arrive on an IO thread rather than the main thread.
 * The scope belongs to this view model and is cancelled in onCleared, which stops any work still
 * running.
 */
package app.camera.tags

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.domain.usecase.CreateDeviceTagUseCase
import com.pelvavio.safieviewer.domain.usecase.DeleteDeviceTagUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceTagUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DeviceSettingsTagListViewModel(
    private val fetchDeviceUseCase: FetchDeviceUseCase,
    val createDeviceTagUseCase: CreateDeviceTagUseCase,
    val deleteDeviceTagUseCase: DeleteDeviceTagUseCase,
    private val setDeviceTagUseCase: SetDeviceTagUseCase
) : ViewModel() {
    /**
     * Runs on the IO dispatcher so use case calls stay off the main thread; onCleared must cancel
     * this scope because nothing else does.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    val deviceLiveData = MutableLiveData<Device?>() // null if not found
    /**
     * Set to true for any failure whose message is exactly "invalid_token"; such failures never
     * also reach errorMessage.
     */
    val invalidTokenEvent = MutableLiveData<Boolean>()

    val errorMessage = MutableLiveData<String?>()
    val createSuccessMessage = MutableLiveData<String?>()
    val deleteSuccessMessage = MutableLiveData<String?>()
    val modifySuccessMessage = MutableLiveData<String?>()

    override fun onCleared() {
        scope.cancel()
    }

    fun fetchDevice(deviceId: String) {
        scope.launch {
            val result = fetchDeviceUseCase.execute(deviceId)
            if (result.isSuccess) {
                // data is read only after isSuccess. Only the first device of the list is
                // published, so [A, B] posts A, and an empty list posts null.
                val devices: List<Device> = result.data!!
                deviceLiveData.postValue(if (devices.isEmpty()) null else devices.first())
            } else if (result.message == "invalid_token") {
                invalidTokenEvent.postValue(true)
            } else {
                errorMessage.postValue(result.message)
            }
        }
    }

    fun modifyDeviceTag(deviceId: String, tagName: String, property: String) {
        scope.launch {
            val result = setDeviceTagUseCase.execute(
                deviceId, tagName, property
            )
            if (result.isSuccess) {
                // The use case's own message is posted, not a fixed text.
                modifySuccessMessage.postValue(result.message)
            } else if (result.message == "invalid_token") {
                invalidTokenEvent.postValue(true)
            } else {
                errorMessage.postValue(result.message)
            }
        }
    }

}
