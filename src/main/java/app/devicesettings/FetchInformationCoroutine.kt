/*
 * Loads the user information in uiScope and posts it on success; "invalid_token" raises
 * invalidTokenEvent and any other failure message goes to errorMessage.
 */
package app.devicesettings

import kotlinx.coroutines.launch

internal fun DeviceSettingsViewModel.fetchInformation() = uiScope.launch {
    val res = fetchUserInformationUseCase.execute()
    if (res.isSuccess) {
        userInformation.postValue(res.data!!)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.postValue(true)
            else -> errorMessage.postValue(res.message)
        }
    }
}
