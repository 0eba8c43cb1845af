/*
 * Holds the state for a list of devices, each row with its own paged list of clips, and the
 * counters that decide how far each row is loaded. fetchListAt is the paging entry point: it
 * raises a row's target to the scroll position plus one page. It then runs a loop on the main
 * dispatcher that fetches pages on IO until the target is met or the list completes. Each page is
 * posted through clipListState and also written straight into deviceAdapter.clipsByDevice, so
 * deviceAdapter must be assigned before the first page arrives.
 */
package app.movieclip.list

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.movieclip.list.adapter.MovieClipDeviceAdapter
import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.data.model.MovieClipDevice
import com.pelvavio.safieviewer.domain.model.ProgressiveList
import com.pelvavio.safieviewer.domain.usecase.DeleteMovieClipUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipDeviceListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipThumbnailUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipUrlUseCase
import com.pelvavio.safieviewer.domain.usecase.UpdateMovieClipNameUseCase
import java.util.BitSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MovieClipListViewModel(
    val fetchMovieClipDeviceListUseCase: FetchMovieClipDeviceListUseCase,
    val fetchMovieClipListUseCase: FetchMovieClipListUseCase,
    val fetchMovieClipThumbnailUseCase: FetchMovieClipThumbnailUseCase,
    val fetchMovieClipUrlUseCase: FetchMovieClipUrlUseCase,
    val updateMovieClipNameUseCase: UpdateMovieClipNameUseCase,
    val deleteMovieClipUseCase: DeleteMovieClipUseCase
) : ViewModel() {

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; onCleared cancels the
     * whole scope.
     */
    var viewModelScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var tokenExpired = MutableLiveData<Boolean>()
    val progressState = MutableLiveData<Boolean>()

    /**
     * Keyed by deviceId and filled by FetchThumbnailCoroutine.
     */
    var thumbnailCache = mutableMapOf<String, Bitmap?>()

    val deviceList = MutableLiveData<List<MovieClipDevice>>()
    var devices = ProgressiveList<MovieClipDevice>()
    /**
     * These lists are parallel and indexed by device row; fetchListAt reads them without growing
     * them, so each needs deviceCount entries.
     */
    var clipPages = mutableListOf<ProgressiveList<MovieClip>>()
    var loadedCounts = mutableListOf<Int>()
    var targetCounts = mutableListOf<Int>()
    var maxCounts = mutableListOf<Int>()
    /**
     * One bit per row, set while that row's fetch loop is running.
     */
    var inFlight = BitSet()
    var deviceCount = 0
    var totalCount: Int = Int.MAX_VALUE
    var isLoading: Boolean = false
    var clipListState = MutableLiveData<Pair<List<MovieClip>, Int>>()
    var fetchLimit: Int = 0
    val positionLiveData = MutableLiveData<Int>()
    var updateResult = MutableLiveData<Triple<MovieClip?, Int, Int>>()
    var deleteMessage = MutableLiveData<String>()
    var errorMessage = MutableLiveData<String>()

    lateinit var deviceAdapter: MovieClipDeviceAdapter

    override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * Starts the device list fetch at position 0, with the limit set to one page.
     */
    fun fetchDeviceList() {
        val position = 0
        fetchLimit = FETCH_UNIT
        viewModelScope.launch(Dispatchers.Main) {
            fetchMovieClipDeviceList(position)
        }
    }

    fun fetchListAt(targetPosition: Int, currentPosition: Int) {
        // Rows at or past deviceCount are ignored.
        if (deviceCount <= targetPosition) {
            return
        }
        // Once the target reaches the row's known maximum it is clamped and nothing is fetched,
        // e.g. maxCounts 150 and targetCounts 200 leave 150.
        if (maxCounts[targetPosition] <= targetCounts[targetPosition]) {
            targetCounts[targetPosition] = maxCounts[targetPosition]
            return
        }
        if (targetCounts[targetPosition] < loadedCounts[targetPosition]) {
            targetCounts[targetPosition] = loadedCounts[targetPosition]
        }
        // With targetCounts 200, position 30 gives 130, so it returns; position 120 gives 220, so
        // the target becomes 220.
        if ((currentPosition + FETCH_UNIT) < targetCounts[targetPosition]) {
            return
        }
        // The target is raised before the inFlight check, so a loop that is already running sees
        // the new target and keeps fetching.
        targetCounts[targetPosition] = (currentPosition + FETCH_UNIT)
        if (inFlight.get(targetPosition)) {
            return
        }
        deviceList.value?.get(targetPosition)?.let {
            viewModelScope.launch(Dispatchers.Main) {
                // Checked again inside the coroutine because another launch may have claimed the
                // row after the first check.
                if (inFlight.get(targetPosition)) {
                    return@launch
                }
                inFlight.set(targetPosition)
                // Keep fetching pages until the target count is loaded or the list is complete
                while (true) {
                    val nextIndex = clipPages[targetPosition].nextIndex
                    val result = withContext(Dispatchers.IO) {
                        fetchMovieClipListUseCase.execute(
                            it.deviceId,
                            null,
                            nextIndex,
                            FETCH_UNIT
                        )
                    }
                    if (result.isSuccess) {
                        // A successful result is assumed to carry data.
                        clipPages[targetPosition].append(result.data!!)
                        loadedCounts[targetPosition] = clipPages[targetPosition].size
                        maxCounts[targetPosition] = clipPages[targetPosition].maxSize
                        // grown here as the adapter's bind grows it, for rows not laid out yet
                        while (deviceAdapter.clipsByDevice.size <= targetPosition) deviceAdapter.clipsByDevice.add(null)
                        deviceAdapter.clipsByDevice[targetPosition] = clipPages[targetPosition]
                        clipListState.postValue(Pair(clipPages[targetPosition], targetPosition))
                        // A page is fetched again only while the row is below target and not
                        // complete; a failure posts its message and ends the loop without
                        // retrying.
                        if ((loadedCounts[targetPosition] < targetCounts[targetPosition])
                            && !clipPages[targetPosition].isCompleted
                        ) {
                            continue
                        }
                    } else {
                        errorMessage.postValue(result.message)
                    }
                    break
                }
                // Clearing the bit lets a later call start a new loop for this row.
                inFlight.clear(targetPosition)
            }
        }
    }

    /**
     * Empties the per-row lists and thumbnail cache and restores the initial counters; deviceList
     * and the other LiveData keep their values.
     */
    fun reset() {
        devices.clear()
        clipPages.clear()
        loadedCounts.clear()
        targetCounts.clear()
        maxCounts.clear()
        inFlight.clear()
        deviceCount = 0
        totalCount = Int.MAX_VALUE
        isLoading = false
        fetchLimit = 0
        thumbnailCache.clear()
    }

    companion object {
        /**
         * Page size for each clip request and for the device list limit.
         */
        private const val FETCH_UNIT = 100
    }

}
