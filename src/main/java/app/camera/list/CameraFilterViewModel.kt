/*
 * Backs the camera filter screen. It loads the tag list and searches devices by word and tags on
 * an IO coroutine scope, publishes the results as LiveData, and stores the chosen filter in
 * preferences. Each search fetches pages of 100 into one ProgressiveList and posts that same
 * growing list after every page. A failure with the message "invalid_token" raises
 * invalidTokenEvent instead. lastSearchWord and lastSearchTags hold the last successful query, so
 * an identical search can reuse the current result.
 */
package app.camera.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AppPreferences
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.domain.model.DeviceInclude
import com.pelvavio.safieviewer.domain.model.ProgressiveList
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchTagListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CameraFilterViewModel(
    val fetchTagListUseCase: FetchTagListUseCase,
    val fetchDeviceListUseCase: FetchDeviceListUseCase,
    val appSettingsRepository: AppPreferences
) : ViewModel() {

    /**
     * Cancelled in onCleared, which stops any running tag fetch or search.
     */
    var scope = CoroutineScope(Job() + Dispatchers.IO)
    var lastSearchWord: String? = null
    var lastSearchTags: Set<String>? = null

    var invalidTokenEvent = MutableLiveData<Boolean>()
    val tagListResult = MutableLiveData<ProgressiveList<Pair<String, String>>>()
    var deviceListResult = MutableLiveData<ProgressiveList<Device>>()

    var searchJob: Job? = null

    override fun onCleared() {
        scope.cancel()
    }

    fun fetchTagList() {
        scope.launch { fetchTagList(this@CameraFilterViewModel) }
    }

    /**
     * The search word and tags are kept in the preferences `deviceListSearchWord` and
     * `deviceListSearchTags`; the camera list reads them back as its filter.
     */
    fun getSearchWord(): String? = appSettingsRepository.deviceListSearchWord

    fun saveSearchWord(searchWord: String) {
        appSettingsRepository.deviceListSearchWord = searchWord
    }

    fun getSearchTags(): Set<String>? = appSettingsRepository.deviceListSearchTags

    fun saveSearchTags(searchTags: Set<String>) {
        // Copying into a new HashSet keeps later changes to the caller's set out of the stored
        // value.
        appSettingsRepository.deviceListSearchTags = HashSet<String>(searchTags)
    }

    /**
     * Assigns deviceListResult.value directly, which LiveData allows only on the main thread. A
     * repeated query with a result already present re-sets the same list to notify observers
     * without fetching.
     */
    @Synchronized
    fun searchDevices(searchWord: String, searchTags: Set<String>) {
        searchJob?.cancel()
        if (searchWord == lastSearchWord && searchTags == lastSearchTags) {
            val currentList = deviceListResult.value
            if (currentList != null) {
                deviceListResult.value = currentList
                return
            }
        }
        // An empty word with no tags publishes an empty list and fetches nothing.
        if (searchWord.isEmpty() && searchTags.isEmpty()) {
            lastSearchWord = searchWord
            lastSearchTags = HashSet<String>(searchTags)
            deviceListResult.value = ProgressiveList.emptyList()
            return
        }
        searchJob =
                scope.launch {
                    val actualDeviceList = ProgressiveList<Device>()
                    do {
                        val result = fetchDeviceListUseCase.execute(
                                actualDeviceList.nextIndex,
                                100,
                                searchTags,
                                searchWord,
                                DeviceInclude.SETTING)
                        if (result.isSuccess) {
                            // The query is remembered only after a successful page, so a search
                            // that failed outright is fetched again when repeated.
                            lastSearchWord = searchWord
                            lastSearchTags = HashSet<String>(searchTags)
                            result.data!!.apply {
                                actualDeviceList.append(this)
                                deviceListResult.postValue(actualDeviceList)
                                // A page shorter than 100 ends the search. Otherwise the loop runs
                                // until the list reports itself completed.
                                if (size < 100) {
                                    return@launch
                                }
                            }
                        } else {
                            if (result.message == "invalid_token") {
                                invalidTokenEvent.postValue(true)
                            }
                            return@launch
                        }
                    } while (!actualDeviceList.isCompleted)
                }
    }
}
