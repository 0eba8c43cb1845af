/*
 * Fetches one device by id and sends the outcome to exactly one of three view model live values:
 * the wrapped device event, the invalid-token flag or the error message.
 */
package app.camera.list

import com.pelvavio.safieviewer.data.model.Event

suspend fun fetchDevice(viewModel: CameraListViewModel, deviceId: String) {
    val result = viewModel.fetchDeviceUseCase.execute(deviceId)

    when {
        result.isSuccess -> {
            // ✅ 성공 처리
            viewModel.devicesEvent.postValue(Event(result.data!!))
        }
        !result.isSuccess && result.message == "invalid_token" -> {
            // ⚠️ 유효하지 않은 토큰
            viewModel.invalidTokenEvent.postValue(true)
        }
        else -> {
            // ❌ 기타 에러
            viewModel.errorMessage.postValue(result.message)
        }
    }
}
