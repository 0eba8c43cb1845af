/*
 * Holds the PTZ and preset state for one camera screen as LiveData and starts the server calls
 * that change it. Each call runs in scope on the Default dispatcher and writes back with
 * postValue. The work happens either inline or through the DeletePTZPresetCoroutine and
 * SetPresetHomeCoroutine helpers, which read cameraId and the use cases from this object. Set
 * cameraId before calling anything, since every use case receives it, and observe ptzStatus,
 * presets and the event flags for results.
 */
package app.camera.toolbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.data.model.PTZStatus
import com.pelvavio.safieviewer.domain.model.DeviceCamera
import com.pelvavio.safieviewer.domain.model.PTZOperationResult
import com.pelvavio.safieviewer.domain.model.PTZPresetEntry
import com.pelvavio.safieviewer.domain.usecase.ChangePTZPresetHomePositionUseCase
import com.pelvavio.safieviewer.domain.usecase.ChangePTZUseCase
import com.pelvavio.safieviewer.domain.usecase.DeletePTZPresetUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceCameraUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchPTZPresetUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchPTZUseCase
import com.pelvavio.safieviewer.domain.usecase.RegisterPTZPresetUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NotificationSettingsController(
  val fetchPTZUseCase: FetchPTZUseCase,
  val changePTZUseCase: ChangePTZUseCase,
  val fetchPTZPresetUseCase: FetchPTZPresetUseCase,
  val changePTZPresetHomePositionUseCase: ChangePTZPresetHomePositionUseCase,
  val registerPTZPresetUseCase: RegisterPTZPresetUseCase,
  val deletePTZPresetUseCase: DeletePTZPresetUseCase,
  val fetchDeviceCameraUseCase: FetchDeviceCameraUseCase
) : ViewModel() {

  /**
   * Tied to the ViewModel's lifetime through onCleared; the Job lets the whole scope be cancelled
   * at once.
   */
  val scope = CoroutineScope(Job() + Dispatchers.Default)

  val ptzStatus = MutableLiveData<PTZStatus?>()

  val presets = MutableLiveData<Array<PTZPresetEntry>?>()

  var homeChanged = MutableLiveData<Boolean>()

  var registered = MutableLiveData<Boolean>()

  var presetDeleted = MutableLiveData<Boolean>()

  var errorEvent = MutableLiveData<PTZOperationResult>()

  var errorMessage = MutableLiveData<Pair<String, Boolean>>()

  var tokenInvalid = MutableLiveData<Boolean>()

  /**
   * Starts false so the first changePTZ is not blocked.
   */
  val loading = MutableLiveData<Boolean>().apply { value = false }

  var cameraId = ""

  val cameraData = MutableLiveData<DeviceCamera>()

  override fun onCleared() {
    // Cancels every job still running in scope when the ViewModel is discarded.
    scope.cancel()
  }

  /**
   * Saves the position as a preset named name; registered tells the screen when it is done.
   */
  fun registerPreset(pan: Float, tilt: Float, zoom: Float, name: String) {
    scope.launch {
      when (val result = registerPTZPresetUseCase.execute(cameraId, pan, tilt, zoom, name)) {
        is PTZOperationResult.Ok -> registered.postValue(true)
        is PTZOperationResult.TimeoutError, is PTZOperationResult.NetworkError -> errorEvent.postValue(result)
        is PTZOperationResult.InvalidTokenError -> tokenInvalid.postValue(true)
        is PTZOperationResult.UndefinedError -> errorMessage.postValue(result.message to false)
        else -> {}
      }
    }
  }

  /**
   * Deletes the preset at index of presets.
   */
  fun deletePreset(index: Int) {
    // An index outside the current list, or no list yet, does nothing; the preset's id is captured
    // now, before the coroutine runs.
    val preset = presets.value?.getOrNull(index) ?: return
    scope.launch { DeletePTZPresetCoroutine(this@NotificationSettingsController, preset.presetId, index)() }
  }

  /**
   * Makes the preset at index the home position, returned to after minutes without control.
   */
  fun setHome(index: Int, minutes: Int) {
    val preset = presets.value?.getOrNull(index) ?: return
    scope.launch { SetPresetHomeCoroutine(this@NotificationSettingsController, preset.presetId, minutes, index)() }
  }

  fun changePTZ(pan: Float, tilt: Float, zoom: Float) {
    // Lets only one change run at a time. loading is set with .value, which must happen on the
    // main thread, and is cleared with postValue once the server answers, whatever the result.
    if (loading.value == true) {
      return
    }
    loading.value = true
    scope.launch {
      val result = changePTZUseCase.execute(cameraId, pan, tilt, zoom)
      loading.postValue(false)
      when (result) {
        is PTZOperationResult.Ok -> {
          ptzStatus.postValue(PTZStatus(pan, tilt, zoom))
        }
        is PTZOperationResult.TimeoutError, is PTZOperationResult.NetworkError -> {
          // Reposting the unchanged status lets observers return the controls to the last
          // confirmed position after a failed move.
          ptzStatus.postValue(ptzStatus.value)
          errorEvent.postValue(result)
        }
        is PTZOperationResult.InvalidTokenError -> {
          tokenInvalid.postValue(true)
        }
        is PTZOperationResult.UndefinedError -> {
          ptzStatus.postValue(ptzStatus.value)
          errorMessage.postValue(result.message to false)
        }
        else -> {
          ptzStatus.postValue(ptzStatus.value)
        }
      }
    }
  }
}
