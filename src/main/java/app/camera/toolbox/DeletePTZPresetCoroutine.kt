/*
 * Deletes one PTZ preset on the server through the controller's use case, then mirrors the result
 * into the controller's LiveData. On success the entry is dropped from the local presets and
 * presetDeleted fires; failures go to errorEvent, tokenInvalid or errorMessage.
 */
package app.camera.toolbox

import com.pelvavio.safieviewer.domain.model.PTZOperationResult

class DeletePTZPresetCoroutine(
  val viewModel: NotificationSettingsController,
  val presetId: Int,
  val entryIndex: Int
) {

  suspend operator fun invoke() {
    val result = viewModel.deletePTZPresetUseCase.execute(
      viewModel.cameraId,
      presetId
    )
    when (result) {
      is PTZOperationResult.Ok -> {
        // Works on a copy, so a new array is posted; e.g. presets [A, B, C] with entryIndex 1
        // posts [A, C].
        val deleted = viewModel.presets.value?.toMutableList()?.also {
          it.removeAt(entryIndex)
        }?.toTypedArray()
        viewModel.presets.postValue(deleted)
        viewModel.presetDeleted.postValue(true)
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
        viewModel.errorMessage.postValue(result.message to false)
      }
      else -> {}
    }
  }
}
