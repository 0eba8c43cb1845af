/*
 * Holds the use cases, preferences and LiveData streams that the camera controller's extension
 * routines work with. Routines launch on a Main-dispatcher scope and post results to the internal
 * underscore fields. Observers read the same objects through the public getters. Clearing the view
 * model cancels the scope, so any unfinished routine stops.
 */
package app.camera.toolbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AppPreferences
import com.pelvavio.safieviewer.domain.usecase.FetchRecordStateUseCase
import com.pelvavio.safieviewer.domain.usecase.FinishInstallationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class CameraControllerViewModel(
    internal val fetchRecordStateUseCase: FetchRecordStateUseCase,
    internal val finishInstallationUseCase: FinishInstallationUseCase,
    internal val appSettingsRepository: AppPreferences
) : ViewModel() {

    /**
     * Because the scope runs on the main thread, routines can assign LiveData values directly.
     */
    internal val scope = CoroutineScope(Job() + Dispatchers.Main)

    internal var _invalidTokenEvent =  MutableLiveData<Boolean>()
    val invalidTokenEvent: MutableLiveData<Boolean>
        get() = _invalidTokenEvent

    internal var _errorMessage = MutableLiveData<String?>()
    val errorMessage: MutableLiveData<String?>
        get() = _errorMessage

    /**
     * Keys are (year, month) pairs; each value is a day bit mask.
     */
    internal val _allDays = MutableLiveData<HashMap<Pair<Int, Int>, Int>>()
    val allDays: MutableLiveData<HashMap<Pair<Int, Int>, Int>>
        get() = _allDays

    internal var _operationMessage = MutableLiveData<String?>()
    val operationMessage: MutableLiveData<String?>
        get() = _operationMessage

    override fun onCleared() {
        scope.cancel()
    }

}
