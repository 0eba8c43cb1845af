/*
 * Drives a paged camera list screen. It loads the first page of devices, optionally filtered by
 * stored tags and search word, wraps each device as a CameraThumbnailEntity and publishes the list
 * through LiveData for the view. Thumbnails are refreshed only for rows inside the visible index
 * range that the view reports. This happens either through a realtime job kept on each entity or
 * by fetching a still image once the last update is older than 27 seconds. A 30-second loop
 * repeats that refresh, pause cancels the loop and all realtime jobs, and resume triggers one
 * refresh. All coroutines run in a main-thread scope that is cancelled when the view model is
 * cleared.
 */
package app.camera.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.repository.AppPreferences
import com.pelvavio.safieviewer.data.model.CameraThumbnailEntity
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.DeviceViewStatus
import com.pelvavio.safieviewer.data.model.Event
import com.pelvavio.safieviewer.data.model.viewStatus
import com.pelvavio.safieviewer.domain.usecase.ChangeDeviceOrderUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceThumbnailUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchRealtimeThumbnailUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements CameraThumbnailListener so that list rows report attachment and taps back here, where
 * they are republished as selectedViewHolder and selectedDevice.
 */
class CameraListViewModel(
    val appSettingsRepository: AppPreferences,
    val changeDeviceOrderUseCase: ChangeDeviceOrderUseCase,
    val fetchDeviceListUseCase: FetchDeviceListUseCase,
    val fetchDeviceThumbnailUseCase: FetchDeviceThumbnailUseCase,
    val realtimeThumbnailUseCase: FetchRealtimeThumbnailUseCase,
    val fetchDeviceUseCase: FetchDeviceUseCase
) : ViewModel(), CameraThumbnailListener {
    /**
     * Runs on the main dispatcher, so the coroutines below may set LiveData values directly.
     * Cancelling it in onCleared also stops the interval loop and every per-entity realtime job
     * launched from it.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)

    var isPaused = false
    /**
     * Derived after each first-page load: true while nextIndex is below maxSize. For example,
     * nextIndex 20 with maxSize 45 gives true, and 45 with 45 gives false.
     */
    var hasNextPage = false
    var nextIndex: Int = 0
    /**
     * Guards both first-page loads, so a second call while one is in flight returns without doing
     * anything; every result branch resets it.
     */
    var isLoading: Boolean = false
    var isInitialState = true

    val loadingState = MutableLiveData<Boolean>().apply { value = false }
    val deviceCount = MutableLiveData<Int?>()
    val filteredCount = MutableLiveData<Pair<Int, Int>?>()
    val devicesEvent = MutableLiveData<Event<List<Device>>?>()
    val selectedDevice = MutableLiveData<Event<Device>?>()
    var filterParams: Triple<String, String, String> = Triple("", "", "")
    val invalidTokenEvent = MutableLiveData<Boolean?>()
    val invalidClientIpEvent = MutableLiveData<Boolean?>()
    val errorMessage = MutableLiveData<String?>()
    val updatedPositions = MutableLiveData<List<Int>>()
    private var isThumbnailLoading = false
    var intervalJob: Job? = null
    val selectedViewHolder = MutableLiveData<RecyclerView.ViewHolder?>()
    val cameraThumbnailList = MutableLiveData<List<CameraThumbnailEntity>?>()
    val thumbnailUpdatedPosition = MutableLiveData<Int?>()
    /**
     * Inclusive visible range reported by the view. Both start at -1, so no row with index 0 or
     * higher counts as shown until the view sets them.
     */
    private var firstVisibleIndex: Int = -1
    private var lastVisibleIndex: Int = -1

    fun setDeviceCount(count: Int) {
        this.deviceCount.value = count
    }

    fun setFilteredCount(filteredCount: Int, deviceCount: Int) {
        this.filteredCount.value = filteredCount to deviceCount
    }

    fun setDevicesEvent(devices: List<Device>) {
        devicesEvent.value = Event(devices)
    }

    override fun onHolderAttached(viewHolder: RecyclerView.ViewHolder) {
        selectedViewHolder.value = viewHolder
    }

    override fun onThumbnailSelected(item: CameraThumbnailEntity) {
        this.selectedDevice.value = Event(item.device)
    }

    fun setUpdatedPositions(positions: List<Int>) {
        updatedPositions.value = positions
    }

    fun setCameraThumbnailList(items: List<CameraThumbnailEntity>) {
        cameraThumbnailList.value = items
    }

    override fun onCleared() {
        scope.cancel()
    }

    /**
     * Clears the interval job and each entity's realtime job back to null, so that
     * startIntervalCountJob and loadThumbnails can start new ones later. The interval cancel is
     * launched before the null check on the list, so it still happens when no list is loaded.
     */
    fun cancelAllThumbnailJob() {
        scope.launch {
            intervalJob?.cancel()
            intervalJob = null
        }
        // Stops realtime work in the use case right away, while the job handles are cleared in a
        // queued main-thread coroutine.
        realtimeThumbnailUseCase.cancelAll()
        val list = cameraThumbnailList.value ?: return
        scope.launch {
            list.forEach {
                it.loadRealTimeThumbnailJob?.cancel()
                it.loadRealTimeThumbnailJob = null
            }
        }
    }

    fun pause() {
        // The flag makes loadThumbnails return at once until resume clears it.
        isPaused = true
        cancelAllThumbnailJob()
    }

    fun resume() {
        isPaused = false
        // Resume runs a single refresh pass; it does not restart the interval loop.
        loadThumbnails()
    }

    val selectedDeviceIds: Set<String>?
        get() = appSettingsRepository.deviceListSearchTags

    val searchText: String?
        // The stored search word is used as the search text for the filtered query.
        get() = appSettingsRepository.deviceListSearchWord

    fun fetchDevice(deviceId: String) {
        // Delegates to a two-argument fetchDevice inside scope, passing this view model and the
        // id.
        scope.launch { fetchDevice(this@CameraListViewModel, deviceId) }
    }

    fun loadBitmaps() {
        val list = cameraThumbnailList.value ?: return
        scope.launch { loadBitmapFirst(this@CameraListViewModel, list) }
    }

    fun rebootThumbnailJobs() {
        scope.launch { rebootThumbnailJobs(this@CameraListViewModel) }
    }

    fun loadAllDevicesFirst() {
        if (isLoading) return
        isLoading = true
        loadingState.value = true

        scope.launch {
            val containerSize = 20 // 1画面20件はここで変更できる
            // Requests from index 0 and passes null for the tag set and search word, unlike
            // loadFilteredDevicesFirst.
            val res = fetchDeviceListUseCase.executeInCameraList(0, containerSize, null, null)
            if (res.isSuccess) {
                val devices = res.data!!
                // maxSize is published as the device count, while the returned page itself becomes
                // the thumbnail list.
                setDeviceCount(devices.maxSize)

                val thumbnailDevices = devices.mapTo(ArrayList()) { CameraThumbnailEntity(it) }
                setCameraThumbnailList(thumbnailDevices)

                nextIndex = devices.nextIndex
                hasNextPage = devices.nextIndex < devices.maxSize
                isLoading = false
                loadingState.value = false
            } else {
                // Each failure branch ends the loading state. The token and client IP cases raise
                // their own events, and any other message goes to errorMessage as it is.
                when (res.message) {
                    "invalid_token" -> {
                        invalidTokenEvent.value = true
                        isLoading = false
                        loadingState.value = false
                    }
                    "invalid_client_ip" -> {
                        invalidClientIpEvent.value = true
                        isLoading = false
                        loadingState.value = false
                    }
                    "timeout" -> {
                        errorMessage.value = "timeout"
                        isLoading = false
                        loadingState.value = false
                    }
                    else -> {
                        errorMessage.value = res.message
                        isLoading = false
                        loadingState.value = false
                    }
                }
            }
        }
    }

    fun loadFilteredDevicesFirst() {
        if (isLoading) return
        isLoading = true
        loadingState.value = true

        scope.launch {
            // A one-item request without tags or search word, made only to learn the total count;
            // if it fails, the total is 0.
            val resTotal = fetchDeviceListUseCase.executeInCameraList(0, 1, null, null)
            val totalDevicesCount = if (resTotal.isSuccess) {
                resTotal.data!!.maxSize
            } else {
                0
            }

            // Read once from preferences so that both values stay fixed for this request.
            val selectedDeviceIds = selectedDeviceIds
            val searchText = searchText
            val containerSize = 20 // 1画面20件はここで変更できる
            val res =
                fetchDeviceListUseCase.executeInCameraList(0, containerSize, selectedDeviceIds, searchText)
            if (res.isSuccess) {
                val devices = res.data!!
                // With a known total, the view gets the filtered and total counts as a pair, so 8
                // matches out of 45 gives (8, 45). Otherwise only the filtered count is published,
                // as deviceCount.
                if (totalDevicesCount > 0) {
                    setFilteredCount(devices.maxSize, totalDevicesCount)
                } else {
                    setDeviceCount(devices.maxSize)
                }

                val thumbnailDevices = devices.mapTo(ArrayList()) { CameraThumbnailEntity(it) }
                setCameraThumbnailList(thumbnailDevices)

                nextIndex = devices.nextIndex
                hasNextPage = devices.nextIndex < devices.maxSize
                isLoading = false
                loadingState.value = false
            } else {
                when (res.message) {
                    "invalid_token" -> {
                        invalidTokenEvent.value = true
                        isLoading = false
                        loadingState.value = false
                    }
                    "timeout" -> {
                        errorMessage.value = "timeout"
                        isLoading = false
                        loadingState.value = false
                    }
                    else -> {
                        errorMessage.value = res.message
                        isLoading = false
                        loadingState.value = false
                    }
                }
            }
        }
    }

    fun setFirstVisibleIndex(index: Int) {
        firstVisibleIndex = index
    }

    fun setLastVisibleIndex(index: Int) {
        lastVisibleIndex = index
    }

    fun loadThumbnails() {
        // isThumbnailLoading is set before the coroutine starts and cleared only at its end, so
        // calls from the loop or from resume that arrive during a pass are dropped, not queued.
        if (isPaused || isThumbnailLoading) return

        cameraThumbnailList.value?.let {
            isThumbnailLoading = true
            scope.launch {
                val positions = mutableListOf<Int>()
                it.forEachIndexed { index, entity ->
                    if (entity.device.isPro && appSettingsRepository.isRealtimeUpdateEnabled) {
                        if (entity.device.viewStatus() == DeviceViewStatus.CONNECTED) {
                            // A row is shown when its index lies within the inclusive visible
                            // range; a range of 3 to 7 shows index 5 but not index 8.
                            val isShown = !(firstVisibleIndex > index || lastVisibleIndex < index)
                            val hasNoJob = entity.loadRealTimeThumbnailJob == null
                            // Starts one realtime job per visible row and cancels it once the row
                            // leaves the range. A visible row that already has a job, or a hidden
                            // row without one, is left as is.
                            if (isShown && hasNoJob) {
                                entity.loadRealTimeThumbnailJob = scope.launch {
                                    val deviceId = entity.device.deviceId
                                    realtimeThumbnailUseCase.execute(deviceId) { img ->
                                        entity.bitmap = img
                                        // postValue is used because the thread of this callback is
                                        // not fixed here. Each image is announced at once rather
                                        // than collected into positions.
                                        thumbnailUpdatedPosition.postValue(index)
                                    }
                                }
                            } else if (!isShown && !hasNoJob) {
                                realtimeThumbnailUseCase.cancel(entity.device.deviceId)
                                entity.loadRealTimeThumbnailJob?.cancel()
                                entity.loadRealTimeThumbnailJob = null
                            }
                        }
                    } else {
                        // Still-image path for non-pro devices, or for any device when realtime
                        // updates are off.
                        val isConnected = entity.device.viewStatus() == DeviceViewStatus.CONNECTED
                        val isShown = !(firstVisibleIndex > index || lastVisibleIndex < index)
                        val isNotLoading = !entity.isLoadingThumbnailByInterval
                        val now = System.currentTimeMillis()
                        val duration = now - entity.lastUpdateTime
                        // 27000 ms is below the 30000 ms loop delay, so an image fetched on the
                        // previous tick is due again on the next one. An image fetched by an extra
                        // call 20 seconds earlier is skipped. Fetches run one after another inside
                        // this coroutine.
                        if (isShown && isConnected && duration > 27000 && isNotLoading) {
                            val res = fetchDeviceThumbnailUseCase.execute(entity.device)
                            entity.isLoadingThumbnailByInterval = true
                            if (res.isSuccess) {
                                entity.bitmap = res.data
                                entity.lastUpdateTime = System.currentTimeMillis()
                                entity.isLoadingThumbnailByInterval = false
                                positions.add(index)
                            } else {
                                // On failure lastUpdateTime stays unchanged, so the row is tried
                                // again on the next pass.
                                entity.isLoadingThumbnailByInterval = false
                            }
                        }
                    }
                }
                // Positions of the rows whose still image changed in this pass, published together
                // so the view can update just those rows.
                setUpdatedPositions(positions)
                isThumbnailLoading = false
            }
        }
    }

    fun startIntervalCountJob() {
        // Only one loop runs at a time. cancelAllThumbnailJob resets intervalJob to null, so a
        // later call starts a new loop.
        if (intervalJob != null) return
        intervalJob = scope.launch {
            // Runs until the job or the scope is cancelled, with delay as the point where
            // cancellation takes effect. While paused, loadThumbnails returns immediately, so a
            // running loop does no work.
            while (true) {
                loadThumbnails()
                delay(30000)
            }
        }
    }

}
