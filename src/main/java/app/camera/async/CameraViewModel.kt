/*
 * Holds the state of one camera's player screen. It switches between live and recorded playback,
 * fetches the stream URLs, and loads recorded media periods and events around the current time.
 * Setting the current time, whether by going live, playing a recording, choosing a date or
 * changing the time scale, calls fetchMissingRanges. That method looks up the spans already
 * fetched in mediaRanges and eventRanges, and launches fetchMedia or fetchEvents only for a gap.
 * Those fetches run on the IO scope, record their span with addRange, merge the results into
 * mediaPeriods or events, and post the merged lists; token and client IP errors are posted to
 * tokenInvalid or clientIpInvalid. Methods that set LiveData through value must be called on the
 * main thread, while background work posts instead.
 */
package app.camera.async

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AppPreferences
import app.timeline.TimelineScale
import com.pelvavio.safieviewer.data.model.DeviceEvent
import com.pelvavio.safieviewer.data.model.DeviceViewStatus
import com.pelvavio.safieviewer.domain.model.MediaPeriod
import com.pelvavio.safieviewer.domain.model.StreamingURL
import com.pelvavio.safieviewer.domain.model.VideoEvent
import com.pelvavio.safieviewer.domain.usecase.CreateMovieClipUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSnapshotByteArrayUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSnapshotUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceThumbnailUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchEventListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchEventThumbnailUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMediaListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchRealtimeThumbnailUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchStreamingUrlUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchVODStreamingUrlUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.min

class CameraViewModel(
    val resources: Resources,
    val appSettingsRepository: AppPreferences,
    private val fetchStreamingUrlUseCase: FetchStreamingUrlUseCase,
    private val fetchVODStreamingUrlUseCase: FetchVODStreamingUrlUseCase,
    private val fetchMediaListUseCase: FetchMediaListUseCase,
    val fetchEventListUseCase: FetchEventListUseCase,
    val fetchEventThumbnailUseCase: FetchEventThumbnailUseCase,
    val createMovieClipUseCase: CreateMovieClipUseCase,
    val fetchDeviceThumbnailUseCase: FetchDeviceThumbnailUseCase,
    val realtimeThumbnailUseCase: FetchRealtimeThumbnailUseCase,
    val fetchDeviceSnapshotByteArrayUseCase: FetchDeviceSnapshotByteArrayUseCase,
    val fetchDeviceSnapshotUseCase: FetchDeviceSnapshotUseCase,
    val fetchDeviceUseCase: FetchDeviceUseCase
) : ViewModel() {

    companion object {
        val TAG = CameraViewModel::class.simpleName
    }

    /**
     * Background scope for the network calls; it and coroutineScope are both cancelled in
     * onCleared.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Jobs launched by the screens run here, on the main thread, so they set LiveData values
     * directly.
     */
    val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    var tokenInvalid = MutableLiveData<Boolean>()
    var clientIpInvalid = MutableLiveData<Boolean>()
    val firstLoad = MutableLiveData(true)

    val isLive = MutableLiveData<Boolean>()
    val currentTime = MutableLiveData<Long>()
    /**
     * Holds the stream URL, the time it starts at and the quality it was asked with; live streams
     * carry the time of the request and quality 1.
     */
    var streamingUrl = MutableLiveData<Triple<StreamingURL, Long, Int>>()
    val timeScale = MutableLiveData<TimelineScale>(TimelineScale.ONE_HOUR)
    val streamStatus = MutableLiveData<Int>()
    /**
     * Quality sent with each VOD request; it is read when the request runs, so a change only
     * affects the next stream.
     */
    var quality = 1
    val selectedIndex = MutableLiveData<Int>()

    var mediaPeriodsData = MutableLiveData<List<MediaPeriod>>()
    var eventsLiveData = MutableLiveData<List<VideoEvent>>()
    var deviceEventsLiveData = MutableLiveData<List<DeviceEvent.Event>>()
    val viewStatus = MutableLiveData<DeviceViewStatus>()
    /**
     * Working copies of the merged lists. Each merge starts from one of these, then replaces it
     * and posts the same list to its LiveData.
     */
    var mediaPeriods: List<MediaPeriod> = emptyList()
    var events: List<VideoEvent> = emptyList()
    /**
     * Set while a fetch runs. A call that finds its flag set returns at once, without fetching and
     * without recording its span, so a later fetchMissingRanges asks for that span again.
     */
    var eventFetchInProgress = false
    var mediaFetchInProgress = false

    /**
     * Set to one minute after the latest event fetch or event coverage check, on the
     * elapsedRealtime clock.
     */
    var nextRefreshTime = Long.MAX_VALUE

    /**
     * Fetched spans as one flat sorted list: even indexes hold starts and odd indexes the matching
     * ends, so [10, 20, 30, 40] covers 10–20 and 30–40. addRange keeps this shape, and
     * findRangeStart and findRangeEnd depend on it; callers lock the list while reading or
     * changing it.
     */
    val mediaRanges: MutableList<Long> = ArrayList()
    /**
     * Same shape as mediaRanges, for the spans whose events have been fetched.
     */
    val eventRanges: MutableList<Long> = ArrayList()

    val loadingThumbnails = MutableLiveData<Boolean>()
    val snapshot = MutableLiveData<Pair<Bitmap?, Long>>()
    val thumbnailLoaded = mutableMapOf<Long, Boolean>()
    val drawableCache = mutableMapOf<Long, Drawable>()
    var bitmapCache = mutableMapOf<Long, Bitmap?>()
    val eventCount = MutableLiveData<Int>()
    var streamSuccess = MutableLiveData<Boolean>()

    var title = MutableLiveData<String>()
    var subtitle = MutableLiveData<String>()

    val isPaused = MutableLiveData<Boolean>(false)
    val isMuted = MutableLiveData<Boolean>()

    var isAutoRefresh = true

    var zoom = 1f
    var pinchStartX = 0f
    var pinchStartY = 0f

    lateinit var deviceId: String

    var isEventLoading = MutableLiveData<Boolean>()
    var thumbnail = MutableLiveData<Bitmap>()

    /**
     * Whether the timeline is shown over the landscape player; the controller's toggle sets it.
     */
    val showsLandscapeTimeline = MutableLiveData<Boolean>()

    /**
     * A voice call asked for by the screen's arguments is started once, with the first view.
     */
    var pendingVoiceCall = true

    /**
     * The day last chosen in the calendar; earlier choices are kept so that one can be undone.
     */
    val selectedDate = MutableLiveData<Long>()
    /**
     * Stack of calendar choices; popLastDateSelection removes the top one.
     */
    private val dateSelections = ArrayList<Long>()

    override fun onCleared() {
        scope.cancel()
        coroutineScope.cancel()
    }

    /**
     * Merges one period into list, which must be sorted by start with no overlaps, so that the
     * ends are sorted too. fromIndex is the first slot whose start lies after the period's start,
     * and toIndex is the first slot whose end is not before the period's end. A neighbour that
     * only touches the period, with a start equal to an end, counts as overlapping.
     */
    private fun addMediaPeriod(list: MutableList<MediaPeriod>, period: MediaPeriod) {
        val fromIndex = list.binarySearch { it.startEpoch.compareTo(period.startEpoch) }
            .let { index -> if (index < 0) -index - 1 else index + 1 }
        val insideAtStart = fromIndex > 0 && period.startEpoch <= list[fromIndex - 1].endEpoch
        val toIndex = list.binarySearch { it.endEpoch.compareTo(period.endEpoch) }
            .let { index -> if (index < 0) -index - 1 else index }
        val insideAtEnd = toIndex < list.size && list[toIndex].startEpoch <= period.endEpoch

        // Example of a merge at both sides: list [0,10],[20,30],[40,50] with period [5,45] gives
        // fromIndex 1 and toIndex 2. [20,30] is removed and [0,10] takes the end of [40,50],
        // leaving [0,50].
        if (insideAtStart) {
            repeat(toIndex - fromIndex) { list.removeAt(fromIndex) }
            if (insideAtEnd) {
                // When the period lies wholly inside the previous one, toIndex is fromIndex minus
                // one and nothing changes; for example [0,100] with [10,20].
                if (fromIndex <= toIndex) {
                    list[fromIndex - 1] = MediaPeriod(list[fromIndex - 1].startEpoch, list.removeAt(fromIndex).endEpoch)
                }
            } else {
                list[fromIndex - 1] = MediaPeriod(list[fromIndex - 1].startEpoch, period.endEpoch)
            }
        } else if (insideAtEnd) {
            // Example: [0,10],[20,30] with [15,25] gives fromIndex 1 and toIndex 1, so [20,30]
            // becomes [15,30].
            repeat(toIndex - fromIndex) { list.removeAt(fromIndex) }
            list[fromIndex] = MediaPeriod(period.startEpoch, list[fromIndex].endEpoch)
        } else {
            // The period touches neither neighbour. The periods it fully covers, from fromIndex up
            // to toIndex minus one, are collapsed into one slot that is then overwritten; for
            // example [15,35] replaces [20,30] in [0,10],[20,30],[40,50].
            if (fromIndex < toIndex) {
                repeat(toIndex - fromIndex - 1) { list.removeAt(fromIndex) }
                list[fromIndex] = MediaPeriod(period.startEpoch, period.endEpoch)
            } else {
                list.add(fromIndex, period)
            }
        }
    }

    /**
     * Adds the span start..end to a list shaped like mediaRanges and joins every span it touches
     * or overlaps. For a negative binarySearch result, an even insertion point means the value
     * lies outside every span, and an odd one means it lies inside a span.
     */
    private fun addRange(list: MutableList<Long>, start: Long, end: Long) {
        synchronized(list) {
            if (list.isEmpty()) {
                list.add(start)
                list.add(end)
            } else {
                var startIndex = list.binarySearch(start)
                var endIndex = list.binarySearch(end)

                if (startIndex < 0) {
                    val insertPoint = -startIndex - 1
                    if (insertPoint and 1 == 0) {
                        // insert start between two range points
                        if (startIndex == endIndex) {
                            // insert start and end between two range points and return
                            list.add(insertPoint, end)
                            // end is added first at the same index so that start lands before it;
                            // for example [10,20,30,40] with 22..28 becomes [10,20,22,28,30,40].
                            list.add(insertPoint, start)
                            return
                        } else {
                            // extend range at the left
                            list[insertPoint] = start
                        }
                    }

                    // use the insertion point for further operations
                    startIndex = insertPoint
                }

                if (endIndex < 0) {
                    // This is the index of the last point below end. An odd index means end lies
                    // past that span's end; an even one means end lies inside that span.
                    val insertPoint = -endIndex - 2
                    if (insertPoint and 1 != 0) {
                        // extend range at the right
                        list[insertPoint] = end
                    }

                    // use the insertion point for further operations
                    endIndex = insertPoint
                }

                // remove the points between start and end
                val base = startIndex or 1    // align to odd
                // Example: [10,20,30,40] with 15..35 gives startIndex 1 and endIndex 2, so the
                // points 20 and 30 are removed from index 1, leaving [10,40]. With 5..25 the outer
                // points move to 5 and 25 instead and the count is zero.
                repeat((endIndex and 1.inv()) - base + 1) { list.removeAt(base) }
            }
        }
    }

    /**
     * Returns the start of the span that holds timestamp, or timestamp itself when no span holds
     * it. An even negative index comes from an odd insertion point, meaning the value is inside a
     * span; for example 35 in [10,20,30,40] gives -4 and so list[2], which is 30.
     */
    private fun findRangeStart(list: List<Long>, timestamp: Long): Long {
        return list.binarySearch(timestamp).let { index ->
            if (index >= 0)
                list[index and 0x7ffffffe]  // align to even
            else if (index and 1 == 0)
                list[-index - 2]
            else
                timestamp
        }
    }

    /**
     * Counterpart of findRangeStart: the end of the span holding timestamp, or timestamp itself;
     * 35 in [10,20,30,40] gives list[3], which is 40.
     */
    private fun findRangeEnd(list: List<Long>, timestamp: Long): Long {
        return list.binarySearch(timestamp).let { index ->
            if (index >= 0)
                list[index or 1]    // align to odd
            else if (index and 1 == 0)
                list[-index - 1]
            else
                timestamp
        }
    }

    private fun fetchEvents(startEpoch: Long, endEpoch: Long) = scope.launch {
        if (eventFetchInProgress) return@launch
        eventFetchInProgress = true
        val result = fetchEventListUseCase.execute(deviceId, startEpoch, endEpoch, null, false)
        if (result.message == "invalid_token") {
            tokenInvalid.postValue(true)
            eventFetchInProgress = false
            return@launch
        }

        // Any other non-empty message counts as a failure. The span is not recorded, so a later
        // check asks for it again.
        if(result.message.isNotEmpty()) {
            nextRefreshTime = SystemClock.elapsedRealtime() + 60 * 1000
            eventFetchInProgress = false
            return@launch
        }

        // The span is recorded before the empty check, so a span with no events counts as fetched
        // and is not asked for again.
        addRange(eventRanges, startEpoch, endEpoch)
        if (result.data!!.isEmpty()) {
            nextRefreshTime = SystemClock.elapsedRealtime() + 60 * 1000
            eventFetchInProgress = false
            return@launch
        }

        // Merges the new events, which the walk expects in ascending epoch order, into a copy of
        // events; an event whose epoch matches the one at its position is not added. Example:
        // existing 5,10,20 and new 10,12,25 give 5,10,12,20,25, with 25 appended by addAll once
        // the walk passes the end.
        synchronized(eventsLiveData) {
            val newList = events.toMutableList()
            val item = result.data!!.first()
            var index = newList.binarySearch(comparison = EpochComparator(item)).let {
                if (it < 0) {
                    newList.add(-it - 1, item)
                    -it - 1
                } else {
                    it
                }
            }
            for (i in 1 until result.data!!.size) {
                val epoch = result.data!![i].epoch
                index++
                while (index < newList.size && epoch > newList[index].epoch) index++
                when {
                    index == newList.size -> {
                        newList.addAll(result.data!!.subList(i, result.data!!.size))
                        break
                    }
                    epoch < newList[index].epoch -> newList.add(index, result.data!![i])
                    else -> { }
                }
            }
            android.util.Log.d(TAG, "event before: ${events.size}, new: ${result.data!!.size}, after: ${newList.size}")
            events = newList
            eventsLiveData.postValue(newList)
        }
            nextRefreshTime = SystemClock.elapsedRealtime() + 60 * 1000
        eventFetchInProgress = false
    }

    /**
     * Switches to live at once on the calling thread, then fetches the URL in the background;
     * useHls asks for the hls type, and otherwise null is sent.
     */
    fun fetchLiveStream(useHls: Boolean = false) {
        // switch to live and set current time to now
        isLive.value = true
        val now = System.currentTimeMillis()
        setCurrentTime(now)

        scope.launch {
            try {
                val result = fetchStreamingUrlUseCase.execute(deviceId, if (useHls) "hls" else null)
                // An invalid token or client IP is posted and returns before streamSuccess is set;
                // any other failure posts false to streamSuccess.
                if (result.isSuccess) {
                    streamingUrl.postValue(Triple(result.data!!, now, 1))
                    streamStatus.postValue(1)
                } else {
                    if (result.message == "invalid_token") {
                        tokenInvalid.postValue(true)
                        return@launch
                    }

                    if (result.message == "invalid_client_ip") {
                        clientIpInvalid.postValue(true)
                        return@launch
                    }
                }
                streamSuccess.postValue(result.isSuccess)
            } catch (e: java.lang.Exception) {
                android.util.Log.d(TAG, "WebRTC problem", e)
            }

        }
    }

    /**
     * Follows the same flow as fetchEvents, but the request is widened by one minute on each side
     * while only startEpoch..endEpoch is recorded in mediaRanges; periods are merged one at a time
     * with addMediaPeriod.
     */
    private fun fetchMedia(startEpoch: Long, endEpoch: Long) = scope.launch {
        if (mediaFetchInProgress) return@launch
        mediaFetchInProgress = true
        val result = fetchMediaListUseCase.execute(deviceId, startEpoch - 60 * 1000, endEpoch + 60 * 1000)
        if (result.message == "invalid_token") {
            tokenInvalid.postValue(true)
            mediaFetchInProgress = false
            return@launch
        }

        if(result.message.isNotEmpty()) {
            mediaFetchInProgress = false
            return@launch
        }

        addRange(mediaRanges, startEpoch, endEpoch)
        if (result.data!!.isEmpty()) {
            mediaFetchInProgress = false
            return@launch
        }

        synchronized(mediaPeriodsData) {
            val newList = mediaPeriods.toMutableList()
            result.data!!.forEach {
                addMediaPeriod(newList, it)
            }
            android.util.Log.d(TAG, "media before: ${mediaPeriods.size}, new: ${result.data!!.size}, after: ${newList.size}")
            mediaPeriods = newList
            mediaPeriodsData.postValue(newList)
        }
        mediaFetchInProgress = false
    }

    fun fetchVODStream(timestamp: Long) {
        // Only times more than 90 seconds in the past play as recordings. A time 60 seconds ago
        // gives a timestamp plus 90000 later than now, so ensureLiveStream runs instead.
        if (timestamp + 90000 < System.currentTimeMillis()) {
            isLive.value = false
            setCurrentTime(timestamp)
            scope.launch {
                fetchVODStreamAsync(timestamp)
            }
        } else ensureLiveStream()
    }

    /**
     * Posts streamSuccess before looking at the result, unlike fetchLiveStream, so failures with
     * an invalid token or client IP also post false.
     */
    private suspend fun fetchVODStreamAsync(timestamp: Long) {
        val result = fetchVODStreamingUrlUseCase.execute(deviceId, timestamp, quality)
        streamSuccess.postValue(result.isSuccess)
        if (result.isSuccess) {
            streamingUrl.postValue(Triple(result.data!!, timestamp, quality))
            streamStatus.postValue(quality)
        } else {
            if (result.message == "invalid_token") {
                tokenInvalid.postValue(true)
                return
            }

            if (result.message == "invalid_client_ip") {
                clientIpInvalid.postValue(true)
                return
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
    }

    /**
     * Does nothing while already live, so the live URL is not fetched again.
     */
    fun ensureLiveStream() {
        if (isLive.value != true) {
            fetchLiveStream()
        }
    }

    /**
     * Launches at most one media fetch and one event fetch. Example: timestamp T with one hour
     * gives startEpoch T - 30 min and centerEpoch T + 30 min.
     */
    fun fetchMissingRanges(timestamp: Long, durationMillis: Long) {
        // span of durationMillis centred on the timestamp, fetched with one hour extra on each side
        val centerEpoch = timestamp + durationMillis / 2
        val startEpoch = centerEpoch - durationMillis
        val now = System.currentTimeMillis()
        synchronized(mediaRanges) {
            if (mediaRanges.isEmpty()) {
                fetchMedia(startEpoch - 60 * 60 * 1000, min(centerEpoch + 60 * 60 * 1000, now))
            } else {
                // fetchStart moves past a fetched span that holds startEpoch, and fetchEnd moves
                // back to the start of a span that holds centerEpoch. If both lie in one span,
                // fetchStart is not below fetchEnd and nothing is fetched.
                val fetchStart = findRangeEnd(mediaRanges, startEpoch)
                val fetchEnd = findRangeStart(mediaRanges, centerEpoch)
                if (fetchStart < fetchEnd) {
                    // The hour of padding is cut back to the edges of spans already fetched, and
                    // the end of the request never passes now.
                    val later = findRangeEnd(mediaRanges, fetchStart - 60 * 60 * 1000)
                    val later2 = findRangeStart(mediaRanges, fetchEnd + 60 * 60 * 1000)
                    fetchMedia(later, min(later2, now))
                } else {
                    android.util.Log.d(TAG, "media covered in $durationMillis")
                }
            }
        }
        val eventsNow = System.currentTimeMillis()
        synchronized(eventRanges) {
            if (eventRanges.isEmpty()) {
                fetchEvents(startEpoch - 60 * 60 * 1000, min(centerEpoch + 60 * 60 * 1000, eventsNow))
            } else {
                val fetchStart = findRangeEnd(eventRanges, startEpoch)
                val fetchEnd = findRangeStart(eventRanges, centerEpoch)
                if (fetchStart < fetchEnd) {
                    val later = findRangeEnd(eventRanges, fetchStart - 60 * 60 * 1000)
                    val later2 = findRangeStart(eventRanges, fetchEnd + 60 * 60 * 1000)
                    fetchEvents(later, min(later2, eventsNow))
                } else {
                    android.util.Log.d(TAG, "event covered in $durationMillis")
                    // Only this covered branch moves nextRefreshTime; the media branch above
                    // leaves it alone.
                    nextRefreshTime = SystemClock.elapsedRealtime() + 60 * 1000
                }
            }
        }
    }

    /**
     * Must run on the main thread; without a time scale, one hour is used.
     */
    fun setCurrentTime(timestamp: Long) {
        currentTime.value = timestamp
        fetchMissingRanges(timestamp, timeScale.value?.durationMillis ?: 60 * 60 * 1000L)
    }

    fun createMovieClip(startTime: Calendar, endTime: Calendar, clipName: String?, clipOption: Int?) {
        // Runs in coroutineScope on the main thread, so onCleared cancels it with the ViewModel.
        coroutineScope.launch { CreateMovieClipJob(this@CameraViewModel, startTime, endTime, clipName, clipOption).run() }
    }

    /**
     * Plays the recording of the chosen day.
     */
    fun selectDate(timestamp: Long) {
        dateSelections.add(timestamp)
        selectedDate.value = timestamp
        fetchVODStream(timestamp)
    }

    /**
     * Undoes the last calendar choice: the choice before it is played again, or live when none
     * is left.
     */
    fun popLastDateSelection() {
        // On an empty stack nothing is removed and the live branch below runs.
        if (dateSelections.isNotEmpty()) dateSelections.removeAt(dateSelections.size - 1)
        val previous = dateSelections.lastOrNull()
        if (previous == null) {
            // currentTime holds now only if ensureLiveStream switched to live; when already live,
            // it keeps its earlier value.
            ensureLiveStream()
            selectedDate.value = currentTime.value
        } else {
            selectedDate.value = previous
            fetchVODStream(previous)
        }
    }

    fun setTimeScale(timeScale: TimelineScale) {
        // The scale is posted, so timeScale.value may still hold the old one; the fetch therefore
        // uses the argument.
        this.timeScale.postValue(timeScale)
        currentTime.value?.let {
            fetchMissingRanges(it, timeScale.durationMillis)
        }
    }
}
