package app.camera.toolbox

import com.pelvavio.safieviewer.domain.model.DataAccessResult
import kotlinx.coroutines.launch

fun CameraControllerViewModel.finishInstallation(cameraId: String) {
    scope.launch {
        val result =
            finishInstallationUseCase.execute(cameraId) as DataAccessResult.OperationResult

        // On success the installation-finished flag is set along with the message.
        if (result.isSuccess) {
            _operationMessage.value = result.message
            appSettingsRepository.isInstallationFinished = true
        } else {
            // An invalid token opens the token dialog rather than an error message.
            when (result.message) {
                "invalid_token" -> {
                    _invalidTokenEvent.value = true
                }
                else -> {
                    _errorMessage.value = result.message
                }
            }
        }
    }
}
