package app.camera.sharesettings

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareFragment
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

/**
 * ShareSetupObserver shows the error and sets up the shares of the device again.
 */
internal class ShareSetupObserver<T>(private val fragment: DeviceSettingsShareFragment) : Observer<T> {
  /**
   * Shows the error, then reloads the device's shares.
   */
  override fun onChanged(t: T) {
    val message = t as String
    OkCancelPreferenceDialogFragment.showWithCancel(fragment, 300, null,
        message = message)
    // SetUp
    fragment.deviceId?.run {
      // Reloads the shares the same way as after a deletion.
      fragment.viewModel.fetchData(this, fragment.requireAdapterShare().listsSharesWithOthers)
    }
  }
}
