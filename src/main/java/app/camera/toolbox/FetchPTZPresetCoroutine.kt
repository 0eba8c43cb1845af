/*
 * Loads the camera's preset list into presets. Timeout and network failures go to errorEvent, an
 * invalid token raises tokenInvalid, and an undefined error posts its message paired with true.
 */
package app.camera.toolbox

import com.pelvavio.safieviewer.domain.model.PTZOperationResult

class FetchPTZPresetCoroutine(
  val viewModel: NotificationSettingsController
) {

  suspend operator fun invoke() {
    val result = viewModel.fetchPTZPresetUseCase.execute(
      viewModel.cameraId
    )
    // Only Ok.Presets carries an array, and it replaces presets wholesale, so the indexes later
    // passed to deletePreset and setHome refer to this order.
    when (result) {
      is PTZOperationResult.Ok.Presets -> {
        viewModel.presets.postValue(result.array)
      }
      is PTZOperationResult.TimeoutError -> {
        viewModel.errorEvent.postValue(result)
      }
      is PTZOperationResult.NetworkError -> {
        viewModel.errorEvent.postValue(result)
      }
      is PTZOperationResult.InvalidTokenError -> {
        viewModel.tokenInvalid.postValue(true)
      }
      is PTZOperationResult.UndefinedError -> {
        viewModel.errorMessage.postValue(result.message to true)
      }
      else -> {}
    }
  }
}
