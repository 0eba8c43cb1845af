/*
 * Makes one preset the camera's home position, then updates the local preset list so that exactly
 * the entry at homeIndex has isHome set. presetId and ptzSlot go to the use case; the controller's
 * setHome fills ptzSlot with its minutes argument and homeIndex with the list index.
 */
package app.camera.toolbox

import com.pelvavio.safieviewer.domain.model.PTZOperationResult
import com.pelvavio.safieviewer.domain.model.PTZPresetEntry

class SetPresetHomeCoroutine(
  val viewModel: NotificationSettingsController,
  val presetId: Int,
  val ptzSlot: Int,
  val homeIndex: Int
) {

  suspend operator fun invoke() {
    val result = viewModel.changePTZPresetHomePositionUseCase.execute(
      viewModel.cameraId,
      presetId,
      ptzSlot
    )
    when (result) {
      is PTZOperationResult.Ok -> {
        viewModel.homeChanged.postValue(true)

        // Edits the existing array in place and reposts the same reference; entries whose flag
        // already matches are left as they are. E.g. with homeIndex 2 and the old home at 0, only
        // entries 0 and 2 are replaced by copies.
        viewModel.presets.value?.let {
          // Only the entry at homeIndex is marked as home
          it.forEachIndexed { index, entry ->
            val home = homeIndex == index
            if (entry.isHome != home) {
              val update: PTZPresetEntry = entry.copy(isHome = home)
              it[index] = update
            }
          }
          viewModel.presets.postValue(it)
        }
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
