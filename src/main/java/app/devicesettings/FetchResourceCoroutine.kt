/*
 * Loads a device resource by id in uiScope; success posts it to deviceResource, "invalid_token"
 * raises invalidTokenEvent, and other failures post their message to errorMessage.
 */
package app.devicesettings

import kotlinx.coroutines.launch

internal fun DeviceSettingsViewModel.fetchResource(resourceId: String) = uiScope.launch {
    val res = fetchDeviceResourceUseCase.execute(resourceId)
    if (res.isSuccess) {
        deviceResource.postValue(res.data!!)
    } else {
        when (res.message) {
            "invalid_token" -> invalidTokenEvent.postValue(true)
            else -> errorMessage.postValue(res.message)
        }
    }
}
