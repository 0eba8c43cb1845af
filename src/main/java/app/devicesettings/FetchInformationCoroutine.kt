package app.devicesettings

internal suspend fun DeviceSettingsViewModel.fetchInformation() {
    val res = fetchUserInformationUseCase.execute()
    if (res.isSuccess) {
        // Forced unwrap: success without data throws.
        userInformation.postValue(res.data!!)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.postValue(true)
            else -> errorMessage.postValue(res.message)
        }
    }
}
