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
import p.o.m_2
import p.o.q_2

/**
 * Coroutines run on a private IO scope tied to this ViewModel, and results are posted as events
 * for the fragments to observe.
 */
class DeviceSettingsTimerViewModel (
    val fetchScheduleUseCase: FetchScheduleUseCase,
    val deleteScheduleUseCase: DeleteScheduleUseCase,
    val setScheduleUseCase: SetScheduleUseCase) : q_2() {

    private val job = Job()
    /**
     * The scope is bound to Dispatchers.IO, so results must be posted with j rather than set on
     * the main thread.
     */
    val viewModelScope = CoroutineScope(job + Dispatchers.IO)

    var invalidTokenEvent = m_2<Boolean>()
    var setScheduleResult = m_2<PostResponseSchedule>()
    var setScheduleError = m_2<String>()
    var fetchScheduleError = m_2<String>()
    var deleteScheduleError = m_2<String>()
    var scheduleList = m_2<List<Schedule>>()
    var deleteScheduleSuccess = m_2<String>()

    /**
     * Cancelling the scope stops any in-flight request once the ViewModel is cleared.
     */
    override fun c() {
        viewModelScope.cancel()
    }

    /**
     * "invalid_token" is checked before the generic error so that an expired session opens the
     * token dialog instead of an error message.
     */
    fun fetchSchedule(deviceId: String) {
        viewModelScope.launch {

            val result = fetchScheduleUseCase.execute(
                deviceId
            )

            if (result.isSuccess){
                scheduleList.j(result.data)
            } else if (result.message == "invalid_token"){
                invalidTokenEvent.j(true)
            } else {
                fetchScheduleError.j(result.message)
            }
        }
    }

    /**
     * Swaps in fresh LiveData instances so old values are not redelivered. Observers attached to
     * the old instances receive nothing after this, so they must be registered again.
     */
    fun resetEvents(){
        invalidTokenEvent = m_2()
        setScheduleError = m_2()
        fetchScheduleError = m_2()
        deleteScheduleError = m_2()
        setScheduleResult = m_2()
        deleteScheduleSuccess = m_2()
        scheduleList = m_2()
        setScheduleError = m_2()
    }

}
