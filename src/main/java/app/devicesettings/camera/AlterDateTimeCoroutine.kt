/*
 * Sends one date/time toggle for one device through the view model's configuration use case and
 * routes the result into one of the view model's three outcome fields.
 */
package app.devicesettings.camera


/** Switches the device's date/time setting and reports the outcome through the view model. */
class AlterDateTimeCoroutine(
    private val viewModel: DeviceSettingsCameraViewModel,
    private val deviceId:String,
    private val enabled: Boolean
) {
    suspend operator fun invoke(){
        val result = viewModel.setDeviceConfigurationUseCase.execute(
                            deviceId, isDatetime = enabled)
                        
                        if (result.isSuccess) {
                            viewModel.successMessage.value = result.message
                        } else {
                            // Only a failure whose message equals "invalid_token" raises the flag,
                            // and that text never reaches errorMessage.
                            if (result.message == "invalid_token") {
                                viewModel.invalidToken.value = true
                            } else {
                                viewModel.errorMessage.value = result.message
                            }
                        }
    }
}
