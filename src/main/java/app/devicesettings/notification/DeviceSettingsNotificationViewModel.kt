/*
 * Holds the notification-settings screen's state. Each public call launches a coroutine on a
 * main-thread scope and runs one use case, either directly or through an action class that writes
 * back into this view model's LiveData fields. Results reach the UI only through these fields, as
 * data, an error message or a token-expiry flag. The scope lives until the view model is cleared,
 * which cancels any unfinished request.
 */
package app.devicesettings.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavio.safieviewer.data.model.DeviceEventSetting
import com.pelvavio.safieviewer.data.model.NotificationCreateResult
import com.pelvavio.safieviewer.data.model.NotificationSchedule
import com.pelvavio.safieviewer.domain.usecase.DeleteNotificationScheduleUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceEventSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchNotificationScheduleUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceEventSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.SetNotificationScheduleUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DeviceSettingsNotificationViewModel(
    val setDeviceEventSettingUseCase: SetDeviceEventSettingUseCase,
    val setNotificationScheduleUseCase: SetNotificationScheduleUseCase,
    val fetchNotificationScheduleUseCase: FetchNotificationScheduleUseCase,
    val fetchDeviceEventSettingUseCase: FetchDeviceEventSettingUseCase,
    val deleteNotificationScheduleUseCase: DeleteNotificationScheduleUseCase
) : ViewModel() {

    /**
     * Dispatchers.Main keeps every LiveData .value write on the main thread, as setValue requires;
     * with a plain Job, an uncaught exception in one launch cancels the whole scope.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * These are declared var so resetLiveData can swap in fresh instances; observers still hold
     * the old objects and must re-attach after a reset.
     */
    var tokenExpired = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    var successMessage = MutableLiveData<String>()
    var operationMessage = MutableLiveData<String>()
    var done = MutableLiveData<Boolean>()
    var createResult = MutableLiveData<NotificationCreateResult>()
    var schedules = MutableLiveData<List<NotificationSchedule>>()
    var eventSetting = MutableLiveData<DeviceEventSetting>()

    override fun onCleared() {
        // Cancelling stops pending requests, so no action writes into a cleared view model.
        scope.cancel()
    }

    fun fetchEventSetting(deviceId: String) {
        scope.launch {
            val response = fetchDeviceEventSettingUseCase.execute(deviceId)
            // Any failure whose message is exactly "invalid_token" raises tokenExpired; every
            // other failure's message goes to errorMessage.
            when {
                response.isSuccess -> {
                    eventSetting.value = response.data
                }
                response.message == "invalid_token" -> {
                    tokenExpired.value = true
                }
                else -> {
                    errorMessage.value = response.message
                }
            }
        }
    }

    fun fetchNotificationSchedule(deviceId: String) {
        scope.launch {
            val response = fetchNotificationScheduleUseCase.execute(deviceId)
            when {
                response.isSuccess -> {
                    schedules.value = response.data
                }
                response.message == "invalid_token" -> {
                    tokenExpired.value = true
                }
                else -> {
                    errorMessage.value = response.message
                }
            }
        }
    }

    fun onSetDisconnectDuration(deviceId: String, duration: Int) {
        scope.launch {
            val response = setDeviceEventSettingUseCase.execute(
                key = deviceId,
                sensitivity = duration
            )
            when {
                // Unlike the fetches, the token check comes first and success publishes nothing,
                // so callers learn only of failures.
                response.message == "invalid_token" -> tokenExpired.value = true
                !response.isSuccess -> errorMessage.value = response.message
            }
        }
    }

    /**
     * Destinations, events and weekdays come comma-joined, e.g. "mail,push"; the result goes to
     * createResult.
     */
    fun createSchedule(deviceId: String, notification: String, notificationEvent: String, startHour: Int,
                       startMinute: Int, endHour: Int, endMinute: Int, recursion: String) {
        // The arguments are passed on positionally, so the action's parameter order decides how
        // each one is sent.
        scope.launch {
            CreateScheduleAction(this@DeviceSettingsNotificationViewModel, deviceId, notification, notificationEvent,
                startHour, startMinute, endHour, endMinute, recursion)()
        }
    }

    fun deleteSchedule(deviceId: String, scheduleId: Int) {
        scope.launch {
            DeleteScheduleAction(this@DeviceSettingsNotificationViewModel, deviceId, scheduleId)()
        }
    }

    fun deleteAllSchedules(deviceId: String, schedules: List<NotificationSchedule>) {
        // The list is taken as given rather than read from the schedules field, so the caller
        // decides which entries are deleted.
        scope.launch {
            DeleteAllSchedulesAction(this@DeviceSettingsNotificationViewModel, schedules, deviceId)()
        }
    }

    /**
     * Every field except done is swapped for an empty instance, which drops stored values so a new
     * observer sees no stale result.
     */
    fun resetLiveData() {
        tokenExpired = MutableLiveData()
        errorMessage = MutableLiveData()
        successMessage = MutableLiveData()
        operationMessage = MutableLiveData()
        createResult = MutableLiveData()
        schedules = MutableLiveData()
        eventSetting = MutableLiveData()
    }
}
