/*
 * Finishes a camera's installation on the view model's scope and sends the outcome to one of three
 * LiveData streams.
 */
package app.camera.toolbox

import kotlinx.coroutines.launch

fun CameraControllerViewModel.finishInstallation(cameraId: String) {
    scope.launch {
        val result =
            finishInstallationUseCase.execute(cameraId)

        // On success the installation-finished flag is set along with the message.
        if (result.isSuccess) {
            _operationMessage.value = result.message
            appSettingsRepository.isInstallationFinished = true
        } else {
            // An "invalid_token" failure raises only the token event; any other failure message is
            // posted as an error.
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
