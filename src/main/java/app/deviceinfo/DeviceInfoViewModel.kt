package app.deviceinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceStatsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class DeviceInfoViewModel(
    val fetchDeviceStatsUseCase: FetchDeviceStatsUseCase
) : ViewModel() {

    /**
     * SupervisorJob keeps one failing child from cancelling the others. Work runs on
     * Dispatchers.Main, where fetchDeviceStatsCoroutine may set the LiveData values, until
     * onCleared cancels the scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val invalidTokenEvent = MutableLiveData<Boolean>()

    val errorLiveData = MutableLiveData<String>()

    val statsLiveData = MutableLiveData<Triple<Int, Int, Int?>>()

    val resultLiveData = MutableLiveData<Boolean>()

    /**
     * Cancelling here stops any work still running in this scope when the ViewModel is discarded.
     */
    override fun onCleared() {
        scope.cancel()
    }
}
