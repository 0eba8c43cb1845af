/*
 * Watches nameInput, the first of the two disconnect-duration fields, measured in minutes.
 * Accepted values from 0 to 360 are stored in the fragment, copied into memoInput and sent to the
 * view model in seconds. Out-of-range values replace both fields with limit text and raise an
 * alert. It works as a pair with SecondDurationTextWatcher, and the equality check against
 * disconnectMinutes is what stops the two from echoing each other forever.
 */
package app.devicesettings.notification

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment

class FirstDurationTextWatcher(val owner:EventSettingObserver<*>) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // An emptied field is left alone, so disconnectMinutes keeps its last value.
        if (s.toString() == ""){
        }else {
            // Values above 360 minutes are rejected and both fields are overwritten with the upper
            // limit text. Text that is not a number, such as a lone minus sign, is ignored.
            val value = s.toString().toBigIntegerOrNull() ?: return
            // Comparing as BigInteger lets digit strings too long for Int reach the range check
            // without overflowing.
            if (value > 360.toBigInteger()) {
                DeviceSettingsNotificationFragment.getBinding(owner.fragment).nameInput.setText(R.string.notification_upper_limit, TextView.BufferType.EDITABLE)
                DeviceSettingsNotificationFragment.getBinding(owner.fragment).memoInput.setText(R.string.notification_upper_limit, TextView.BufferType.EDITABLE)
                // The alert is skipped when the fragment has no context, but the fields are still
                // overwritten.
                owner.fragment.context?.let {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(it)
                    builder.setTitle(R.string.common_confirm)
                    builder.setMessage(R.string.notification_upper_limit_message)
                    builder.setPositiveButton(R.string.common_ok, FirstDurationDialogListener.upperLimit)
                    builder.show()
                }
            } else if (value < 0.toBigInteger()) {
                DeviceSettingsNotificationFragment.getBinding(owner.fragment).nameInput.setText(R.string.notification_lower_limit, TextView.BufferType.EDITABLE)
                DeviceSettingsNotificationFragment.getBinding(owner.fragment).memoInput.setText(R.string.notification_lower_limit, TextView.BufferType.EDITABLE)
                owner.fragment.context?.let {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(it)
                    builder.setTitle(R.string.common_confirm)
                    builder.setMessage(R.string.notification_lower_limit_message)
                    builder.setPositiveButton(R.string.common_ok, FirstDurationDialogListener.lowerLimit)
                    builder.show()
                }
            } else {
                // In this branch the value is 0 to 360, so toInt is exact. Example: typing 15
                // stores 15, copies it into memoInput and sends 900 seconds; memoInput's watcher
                // then sees 15 already stored and stops.
                if (owner.fragment.disconnectMinutes != value.toInt()) {
                    owner.fragment.disconnectMinutes = value.toInt()
                    DeviceSettingsNotificationFragment.getBinding(owner.fragment).memoInput.setText(s, TextView.BufferType.EDITABLE)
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
