/*
 * Asks the view model's clip use case to create a clip for its device over the given start and end
 * times, then reports the outcome through the view model's live data.
 */
package app.camera.async

import java.util.Calendar

class CreateMovieClipJob(private val viewModel: CameraViewModel,
                         private val startTime: Calendar,
                         private val endTime: Calendar,
                         private val clipName: String?,
                         private val clipOption: Int?) {
    suspend fun run() {
        val result = viewModel.createMovieClipUseCase.execute(viewModel.deviceId, startTime, endTime, clipName, clipOption)
        if (result.isSuccess) {
            // The returned data is converted with toInt before it is stored as the event count.
            viewModel.eventCount.value = result.data!!.toInt()
        } else if (result.message == "invalid_token") {
            viewModel.tokenInvalid.value = true
        } else {
            viewModel.subtitle.value = result.message
        }
    }
}
