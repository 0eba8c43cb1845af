/*
 * Reads the camera's current pan, tilt and zoom and posts it to ptzStatus. Timeout and network
 * failures go to errorEvent, an invalid token raises tokenInvalid, and an undefined error posts
 * its message paired with true.
 */
package app.camera.toolbox

import com.pelvavio.safieviewer.domain.model.PTZOperationResult

class FetchPTZCoroutine(
  val viewModel: NotificationSettingsController
) {

  suspend operator fun invoke() {
    val result = viewModel.fetchPTZUseCase.execute(
      viewModel.cameraId
    )
    // Only the Ok.PTZ subtype carries a status; any other Ok variant falls into else and changes
    // nothing.
    when (result) {
      is PTZOperationResult.Ok.PTZ -> {
        viewModel.ptzStatus.postValue(result.ptz)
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
