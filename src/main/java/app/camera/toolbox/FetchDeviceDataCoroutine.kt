/*
 * Loads the camera record and posts it to cameraData; on failure only the "invalid_token" message
 * is acted on, by raising tokenInvalid, and other failures are dropped.
 */
package app.camera.toolbox


class FetchDeviceDataCoroutine(
  val viewModel: NotificationSettingsController,
  val cameraId: String
){

  suspend operator fun invoke() {
    // On success, data is assumed non-null.
    val result = viewModel.fetchDeviceCameraUseCase.execute(cameraId)

    if (result.isSuccess) {
      viewModel.cameraData.postValue(result.data!!)
    } else if (result.message == "invalid_token") {
      viewModel.tokenInvalid.postValue(true)
    }
  }
}
