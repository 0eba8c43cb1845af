/*
 * Holds the timer-settings state: three schedule use cases, a coroutine scope on Dispatchers.IO
 * tied to one Job, and LiveData fields that carry each outcome to fragment observers.
 * fetchSchedule, createSchedule and deleteSchedule each launch on this scope, call one use case
 * and post to one field. The fields are var so that resetEvents can swap in fresh instances.
 * Observers must re-attach after a reset, because the old instances receive no further posts.
 */
package app.camera.timer

import com.pelvavio.safieviewer.data.model.PostResponseSchedule
import com.pelvavio.safieviewer.data.model.Schedule
import com.pelvavio.safieviewer.domain.usecase.DeleteScheduleUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchScheduleUseCase
import com.pelvavio.safieviewer.domain.usecase.SetScheduleUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DeviceSettingsTimerViewModel (
    val fetchScheduleUseCase: FetchScheduleUseCase,
    val deleteScheduleUseCase: DeleteScheduleUseCase,
    val setScheduleUseCase: SetScheduleUseCase) : ViewModel() {

    /**
     * Parent of every launched coroutine, so cancelling the scope in onCleared stops all requests
     * still running.
     */
    private val job = Job()
    /**
     * The scope is bound to Dispatchers.IO, so results must be posted with postValue rather than set on
     * the main thread.
     */
    val viewModelScope = CoroutineScope(job + Dispatchers.IO)

    var invalidTokenEvent = MutableLiveData<Boolean>()
    var setScheduleResult = MutableLiveData<PostResponseSchedule>()
    var setScheduleError = MutableLiveData<String>()
    var fetchScheduleError = MutableLiveData<String>()
    var deleteScheduleError = MutableLiveData<String>()
    var scheduleList = MutableLiveData<List<Schedule>>()
    var deleteScheduleSuccess = MutableLiveData<String>()

    override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * The list result also feeds ScheduleListObserver, which gates the add button on its size.
     */
    fun fetchSchedule(deviceId: String) {
        viewModelScope.launch {

            val result = fetchScheduleUseCase.execute(
                deviceId
            )

            // Success posts the list, "invalid_token" raises the token event, and any other
            // failure message goes to fetchScheduleError.
            if (result.isSuccess){
                scheduleList.postValue(result.data)
            } else if (result.message == "invalid_token"){
                invalidTokenEvent.postValue(true)
            } else {
                fetchScheduleError.postValue(result.message)
            }
        }
    }

    /**
     * New instances carry no last value, so an observer attached afterwards does not replay an
     * earlier dialog or list.
     */
    fun resetEvents(){
        invalidTokenEvent = MutableLiveData()
        setScheduleError = MutableLiveData()
        fetchScheduleError = MutableLiveData()
        deleteScheduleError = MutableLiveData()
        setScheduleResult = MutableLiveData()
        deleteScheduleSuccess = MutableLiveData()
        scheduleList = MutableLiveData()
        setScheduleError = MutableLiveData()
    }

}
