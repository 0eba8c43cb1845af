/*
 * Deletes one schedule by id on the view model's IO scope. It posts the success message, an
 * invalid-token event or the error message.
 */
package app.camera.timer

import kotlinx.coroutines.launch

fun DeviceSettingsTimerViewModel.deleteSchedule(deviceId: String, scheduleId: Int) = viewModelScope.launch {

    val result = deleteScheduleUseCase.execute(
        deviceId, scheduleId
    )

    if (result.isSuccess){
        // On success the message is posted, not data; DeleteScheduleObserver acts only on a
        // non-null value.
        deleteScheduleSuccess.postValue(result.message)
    } else if (result.message == "invalid_token"){
        invalidTokenEvent.postValue(true)
    } else {
        deleteScheduleError.postValue(result.message)
    }
}
