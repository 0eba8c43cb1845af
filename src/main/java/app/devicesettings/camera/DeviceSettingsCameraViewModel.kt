/*
 * Handles camera setting changes for a device: each onAlter method launches a coroutine on its own
 * IO-backed scope, calls one use case with a single named argument, and reports the result through
 * LiveData. Success posts the result message to successMessage, a message equal to "invalid_token"
 * posts true to invalidToken, and any other failure posts the message to errorMessage. The
 * top-level alterLightOn and alterMicOn functions follow the same pattern by reading the use case
 * and LiveData fields from an instance. The scope stays active until onCleared cancels it.
 */
package app.devicesettings.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.domain.model.DeviceCamera
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceCameraUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchNotificationSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.RemoveDataUseCase
import com.pelvavio.safieviewer.domain.usecase.SetAutofocusUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceConfigurationUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceRebootUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.SetNotificationSettingUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Use cases are public vals so the top-level suspend functions in this package can call them
 * through an instance.
 */
class DeviceSettingsCameraViewModel(
    val setAutofocusUseCase: SetAutofocusUseCase,
    val setDeviceSettingUseCase: SetDeviceSettingUseCase,
    val setDeviceConfigurationUseCase: SetDeviceConfigurationUseCase,
    val setDeviceRebootUseCase: SetDeviceRebootUseCase,
    val removeDataUseCase: RemoveDataUseCase,
    val fetchDeviceCameraUseCase: FetchDeviceCameraUseCase,
    val setNotificationSettingUseCase: SetNotificationSettingUseCase,
    val fetchNotificationSettingUseCase: FetchNotificationSettingUseCase
) : ViewModel() {
    /**
     * A separate scope with a fresh Job that no lifecycle cancels for it; launches run on the IO
     * dispatcher, which is why results are sent with postValue rather than setValue.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    var invalidToken = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    var successMessage = MutableLiveData<String>()
    var settingsMessage = MutableLiveData<String>()
    var statusMessage = MutableLiveData<String>()
    var viewModel = MutableLiveData<String>()
    val deviceCamera = MutableLiveData<DeviceCamera>()
    val busy = MutableLiveData<Boolean>()

    /**
     * Cancelling the Job stops every coroutine launched from scope, so requests still running do
     * not post to LiveData after the view model is cleared.
     */
    override fun onCleared() {
        scope.cancel()
    }

    /**
     * Flicker mode goes through setDeviceConfigurationUseCase, whereas motion sensitivity and
     * night vision use setDeviceSettingUseCase.
     */
    fun onAlterFlickerMode(deviceId: String, flickerMode: String) {
        scope.launch {
            val result = setDeviceConfigurationUseCase.execute(deviceId, flickerMode = flickerMode)
            if (result.isSuccess) {
                successMessage.postValue(result.message)
            } else if (result.message == "invalid_token") {
                invalidToken.postValue(true)
            } else {
                errorMessage.postValue(result.message)
            }
        }
    }

    fun onAlterMotionSensitivity(deviceId: String, motionSensitivity: String) {
        scope.launch {
            val result = setDeviceSettingUseCase.execute(deviceId, motionSensitivity = motionSensitivity)
            if (result.isSuccess) {
                successMessage.postValue(result.message)
            } else if (result.message == "invalid_token") {
                invalidToken.postValue(true)
            } else {
                errorMessage.postValue(result.message)
            }
        }
    }

    fun onAlterNightVisionMode(deviceId: String, nightVisionMode: Int) {
        scope.launch {
            val result = setDeviceSettingUseCase.execute(deviceId, nightVisionMode = nightVisionMode)
            if (result.isSuccess) {
                successMessage.postValue(result.message)
            } else if (result.message == "invalid_token") {
                invalidToken.postValue(true)
            } else {
                errorMessage.postValue(result.message)
            }
        }
    }

    fun onAlterRotation(deviceId: String, currentPosition: Int, selectedPosition: Int) {
        scope.launch {
            // The degrees come from currentPosition, and selectedPosition only picks the step:
            // currentPosition 3 with selectedPosition 1 gives 270, while currentPosition 1 with
            // selectedPosition 2 gives 180.
            val rotate = if (selectedPosition != 2) {
                currentPosition * 90
            } else {
                currentPosition * 180
            }
            val result = setDeviceSettingUseCase.execute(deviceId, rotation = rotate)
            if (result.isSuccess) {
                successMessage.postValue(result.message)
            } else if (result.message == "invalid_token") {
                invalidToken.postValue(true)
            } else {
                errorMessage.postValue(result.message)
            }
        }
    }

    /**
     * Streaming mode, like flicker mode, is sent as a device configuration rather than as a device
     * setting.
     */
    fun onAlterStreamingMode(deviceId: String, streamingMode: String) {
        scope.launch {
            val result = setDeviceConfigurationUseCase.execute(deviceId, streamingMode = streamingMode)
            if (result.isSuccess) {
                successMessage.postValue(result.message)
            } else if (result.message == "invalid_token") {
                invalidToken.postValue(true)
            } else {
                errorMessage.postValue(result.message)
            }
        }
    }

}
