package app.camera.toolbox

import android.util.Log
import kotlinx.coroutines.launch

fun CameraControllerViewModel.fetchRecordState(cameraId: String) {
    scope.launch {
        val result =
            fetchRecordStateUseCase.execute(cameraId)
        Log.d("CameraCalendarViewModel", "days: $result")
        // Only an "invalid_token" failure raises the token event; the data is posted only when
        // present, so failures never post null.
        if (!result.isSuccess && result.message == "invalid_token") {
            _invalidTokenEvent.value = true
        }
        result.data?.let { _allDays.value = it }
    }
}
