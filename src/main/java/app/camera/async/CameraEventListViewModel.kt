/*
 * Holds the state of a camera's event list screen and starts its coroutines on a main-thread scope
 * that onCleared cancels. Paging older events, polling newer ones and loading thumbnails run as
 * extension functions that read and replace _eventList. The list requests share the isLoading
 * flag, so only one of them is in flight at a time. Results reach observers through LiveData, and
 * an invalid token sets invalidTokenEvent.
 */
package app.camera.async

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.data.model.DeviceEvent
import com.pelvavio.safieviewer.domain.model.VideoEvent
import com.pelvavio.safieviewer.domain.usecase.FetchEventListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchEventThumbnailUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CameraEventListViewModel(
    val fetchEventListUseCase: FetchEventListUseCase,
    val fetchEventThumbnailUseCase: FetchEventThumbnailUseCase
) : ViewModel() {
    // 定义但未使用过的变量
    val pendingThumbnails = mutableMapOf<Long, Boolean>()

    /**
     * Fallback epoch for list requests while the list is empty, taken when the view model is
     * built.
     */
    val createdAt = System.currentTimeMillis()
    var isLoading = false
    var isEndReached = false

    /**
     * Runs on Dispatchers.Main, so the coroutines can set LiveData values directly.
     */
    private val viewModelScope = CoroutineScope(Job() + Dispatchers.Main)

    var invalidTokenEvent = MutableLiveData<Boolean>()

    var _eventList = MutableLiveData<List<VideoEvent>>(emptyList())
    val eventList: MutableLiveData<List<VideoEvent>>
        get() = _eventList
    val deviceEvents = MutableLiveData<List<DeviceEvent.Event>?>()

    var thumbnailUpdated = MutableLiveData<Boolean>()
    /**
     * Keyed by event epoch and filled by eventThumbnailFetchCoroutine, with thumbnailUpdated
     * signalling each change.
     */
    var thumbnailCache = mutableMapOf<Long, Bitmap?>()

    override fun onCleared() {
        viewModelScope.cancel()
    }

    fun fetchDeviceEvents(deviceId: String) {
        viewModelScope.launch { fetchDeviceEvent(deviceId) }
    }

    /**
     * Loads the next older page once the list shows totalItemCount events.
     */
    fun fetchPastEvents(totalItemCount: Int, deviceId: String) {
        viewModelScope.launch { pastEventsFetchCoroutine(totalItemCount, deviceId) }
    }

    fun fetchThumbnail(event: VideoEvent, deviceId: String) {
        viewModelScope.launch { eventThumbnailFetchCoroutine(event, deviceId) }
    }

    /**
     * Adds newer events once a minute until the view model is cleared.
     */
    fun pollFutureEvents(deviceId: String) {
        viewModelScope.launch { futureEventsPollCoroutine(deviceId) }
    }


    companion object {
        val TAG = CameraEventListViewModel::class.simpleName
    }
}
