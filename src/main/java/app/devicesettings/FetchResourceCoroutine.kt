package app.devicesettings

internal suspend fun DeviceSettingsViewModel.fetchResource(resourceId: String) {
    val res = fetchDeviceResourceUseCase.execute(resourceId)
    if (res.isSuccess) {
        // Forced unwrap: success without data throws.
        deviceResource.postValue(res.data!!)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.postValue(true)
            else -> errorMessage.postValue(res.message)
        }
    }
}
