/*
 * Sends one sound-detection toggle for one device through the view model's setting use case and
 * reports the result through the view model.
 */
package app.devicesettings.camera


/** Switches the device's sound detection and reports the outcome through the view model. */
class AlterDetectSoundCoroutine(
    private val viewModel: DeviceSettingsCameraViewModel,
    private val deviceId:String,
    private val enabled: Boolean
) {
    suspend operator fun invoke(){
        val result = viewModel.setDeviceSettingUseCase.execute(
                            deviceId, isDetectSound = enabled)
                        
                        if (result.isSuccess) {
                            viewModel.successMessage.value = result.message
                        } else {
                            // Each call changes only one outcome field: a failure with the message
                            // "invalid_token" sets the flag and leaves errorMessage unchanged.
                            if (result.message == "invalid_token") {
                                viewModel.invalidToken.value = true
                            } else {
                                viewModel.errorMessage.value = result.message
                            }
                        }
    }
}
