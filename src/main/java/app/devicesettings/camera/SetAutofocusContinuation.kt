package app.devicesettings.camera

import com.pelvavio.safieviewer.domain.model.DataAccessResult

suspend fun DeviceSettingsCameraViewModel.setAutofocus(deviceId: String) {
    val useCaseResult = setAutofocusUseCase.execute(deviceId) as DataAccessResult.OperationResult
    // isSuccess is never checked: any message other than "invalid_token", success or failure, goes
    // to settingsMessage.
    if (useCaseResult.message == "invalid_token") {
        invalidToken.value = true
        return
    } else {
        settingsMessage.value = useCaseResult.message
    }
}
