/*
 * Cancels the view model's MAC query job, if there is one, and always sets the field back to null.
 */
package app.setup.connection

/**
 * インターバルカウントのジョブを停止する
 */
class StopIntervalCountCoroutine(private val viewModel: CameraSetupViewModel) {
    fun stopIntervalCount() {
        if (viewModel.macQueryJob != null) {
            viewModel.macQueryJob!!.cancel()
        }
        // Clearing the reference lets later code see that no job is running.
        viewModel.macQueryJob = null
    }
}
