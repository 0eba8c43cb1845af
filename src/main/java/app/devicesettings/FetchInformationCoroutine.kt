package app.devicesettings

internal suspend fun DeviceSettingsViewModel.fetchInformation() {
    val res = fetchUserInformationUseCase.execute()
    if (res.isSuccess) {
        // Forced unwrap: success without data throws.
        userInformation.j(res.data!!)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.j(true)
            else -> errorMessage.j(res.message)
        }
    }
}
