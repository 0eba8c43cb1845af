/*
 * Adds a coroutine to DeviceSettingsTimerViewModel that saves a schedule through
 * setScheduleUseCase. It posts the outcome to exactly one LiveData: the response data, an
 * invalid-token event, or the error message.
 */
package app.camera.timer

import kotlinx.coroutines.launch

fun DeviceSettingsTimerViewModel.createSchedule(deviceId: String, startHour: Int, startMinute: Int, endHour: Int,
                                                endMinute: Int, days: String) = viewModelScope.launch {

    // The second parameter is left at its default value
    val result = setScheduleUseCase.execute(
        deviceId, startHour = startHour, startMin = startMinute,
        endHour = endHour, endMin = endMinute, days = days
    )

    // The "invalid_token" check comes before the generic error branch, so an expired token opens
    // the token dialog rather than an error message.
    if (result.isSuccess){
        setScheduleResult.postValue(result.data)
    } else if (result.message == "invalid_token"){
        invalidTokenEvent.postValue(true)
    } else {
        setScheduleError.postValue(result.message)
    }
}
