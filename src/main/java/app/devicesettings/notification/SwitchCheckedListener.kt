/*
 * Each switch on the notification settings screen gets one listener with its type number. On a
 * change, the listener reaches the fragment, its view model and the notification cell through
 * observer. It stores the new value in the matching cell field at once, then sends it in a
 * coroutine in the view model's scope, so the switch does not wait for the server.
 */
package app.devicesettings.notification

import android.widget.CompoundButton
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment
import kotlinx.coroutines.launch

/**
 * Sends one notification switch to the server when the user flips it: type 0 is the connection
 * event, 1 mail, 2 push, 3 motion and 4 sound. The notification cell is kept in step with the
 * switch. Without a device id nothing is sent.
 */
class SwitchCheckedListener(private val type: Int, private val observer: EventSettingObserver<*>) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val fragment = observer.fragment
        val viewModel = fragment.viewModel
        val cell = DeviceSettingsNotificationFragment.getBinding(fragment).notificationCell
        // A missing device id returns before the cell changes as well.
        val deviceId = fragment.deviceId ?: return
        // A type outside 0 to 4 changes nothing.
        when (type) {
            0 -> {
                cell.networkEvent = isChecked
                viewModel.scope.launch { SetConnectionAction(viewModel, deviceId, isChecked)() }
            }
            1 -> {
                cell.mailNotification = isChecked
                viewModel.scope.launch { viewModel.SetEmailSettingSuspend(viewModel, deviceId, isChecked) }
            }
            2 -> {
                cell.pushNotification = isChecked
                viewModel.scope.launch { viewModel.SetPushSettingSuspend(viewModel, deviceId, isChecked) }
            }
            3 -> {
                cell.motionEvent = isChecked
                viewModel.scope.launch { viewModel.SetMotionSettingSuspend(viewModel, deviceId, isChecked) }
            }
            4 -> {
                cell.soundEvent = isChecked
                viewModel.scope.launch { viewModel.SetSoundSettingSuspend(viewModel, deviceId, isChecked) }
            }
        }
    }
}
