/*
 * Watches memoInput, the second field showing the same disconnect duration in minutes, and mirrors
 * FirstDurationTextWatcher with the fields swapped. Values from 0 to 360 are stored in
 * disconnectMinutes, copied into nameInput and sent to the view model as seconds. Values outside
 * that range overwrite both fields with limit text and raise an alert built with
 * SecondDurationDialogListener. Comparing with disconnectMinutes before writing is what ends the
 * back-and-forth between the two watchers.
 */
package app.devicesettings.notification

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment

class SecondDurationTextWatcher(val owner: EventSettingObserver<*>) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Clearing the field changes nothing, so the stored duration stays as it was.
        if (s.toString() == ""){
        }else {
            // Values above 360 minutes are rejected and both fields are overwritten with the upper
            // limit text. Text that is not a number, such as a lone minus sign, is ignored.
            val value = s.toString().toBigIntegerOrNull() ?: return
            // Comparing as BigInteger lets digit strings too long for Int reach the range check
            // without overflowing.
            if (value > 360.toBigInteger()) {
                DeviceSettingsNotificationFragment.getBinding(owner.fragment).memoInput.setText(R.string.notification_upper_limit, TextView.BufferType.EDITABLE)
                DeviceSettingsNotificationFragment.getBinding(owner.fragment).nameInput.setText(R.string.notification_upper_limit, TextView.BufferType.EDITABLE)
                // No alert is shown when the fragment has no context; the fields are still
                // overwritten.
                owner.fragment.context?.let {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(it)
                    builder.setTitle(R.string.common_confirm)
                    builder.setMessage(R.string.notification_upper_limit_message)
                    builder.setPositiveButton(R.string.common_ok, SecondDurationDialogListener.upperLimit)
                    builder.show()
                }
            } else if (value < 0.toBigInteger()) {
                DeviceSettingsNotificationFragment.getBinding(owner.fragment).memoInput.setText(R.string.notification_lower_limit, TextView.BufferType.EDITABLE)
                DeviceSettingsNotificationFragment.getBinding(owner.fragment).nameInput.setText(R.string.notification_lower_limit, TextView.BufferType.EDITABLE)
                owner.fragment.context?.let {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(it)
                    builder.setTitle(R.string.common_confirm)
                    builder.setMessage(R.string.notification_lower_limit_message)
                    builder.setPositiveButton(R.string.common_ok, SecondDurationDialogListener.lowerLimit)
                    builder.show()
                }
            } else {
                // Here the value is 0 to 360, so toInt is exact. Example: typing 360 stores 360
                // and writes it into nameInput, whose watcher finds 360 already stored; it then
                // sends 21600 seconds.
                if (owner.fragment.disconnectMinutes != value.toInt()) {
                    owner.fragment.disconnectMinutes = value.toInt()
                    DeviceSettingsNotificationFragment.getBinding(owner.fragment).nameInput.setText(s, TextView.BufferType.EDITABLE)
                    owner.fragment.deviceId?.let {
                        owner.fragment.viewModel.onSetDisconnectDuration(it, owner.fragment.disconnectMinutes * 60)
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
