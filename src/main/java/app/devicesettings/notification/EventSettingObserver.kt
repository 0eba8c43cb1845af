/*
 * Copies a device's event settings into the notification screen and then wires up its inputs. Each
 * flag goes both to notificationCell and to the matching switch. The disconnect duration, held in
 * seconds, is shown in minutes in both nameInput and memoInput. Only after that does it attach a
 * SwitchCheckedListener to each switch and the two duration text watchers, which keep the two
 * fields in step and send changes back through the view model.
 */
package app.devicesettings.notification

import android.widget.TextView
import com.pelvavio.safieviewer.data.model.DeviceEventSetting
import com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings.DeviceSettingsNotificationFragment
import androidx.lifecycle.Observer

class EventSettingObserver<T>(val fragment: DeviceSettingsNotificationFragment)
    : Observer<T> {
    override fun onChanged(t: T) {
        var mailSwitch = DeviceSettingsNotificationFragment.getBinding(fragment).mailItem.innerSwitch
        // The value must be a DeviceEventSetting; this cast also smart-casts t for every line
        // below.
        DeviceSettingsNotificationFragment.getBinding(fragment).notificationCell.mailNotification = (t as DeviceEventSetting).eventSetting.isSendEmail
        mailSwitch.isChecked = t.eventSetting.isSendEmail
        var pushSwitch = DeviceSettingsNotificationFragment.getBinding(fragment).pushItem.innerSwitch
        DeviceSettingsNotificationFragment.getBinding(fragment).notificationCell.pushNotification = t.eventSetting.isNotifyEvent
        pushSwitch.isChecked = t.eventSetting.isNotifyEvent
        var motionSwitch = DeviceSettingsNotificationFragment.getBinding(fragment).motionEvent.innerSwitch
        DeviceSettingsNotificationFragment.getBinding(fragment).notificationCell.motionEvent = t.eventSetting.isNotifyMotion
        motionSwitch.isChecked = t.eventSetting.isNotifyMotion
        var soundSwitch = DeviceSettingsNotificationFragment.getBinding(fragment).soundEvent.innerSwitch
        DeviceSettingsNotificationFragment.getBinding(fragment).notificationCell.soundEvent = t.eventSetting.isNotifySound
        soundSwitch.isChecked = t.eventSetting.isNotifySound
        var connectionSwitch = DeviceSettingsNotificationFragment.getBinding(fragment).networkItem.innerSwitch
        DeviceSettingsNotificationFragment.getBinding(fragment).notificationCell.networkEvent = t.eventSetting.isNotifyConnection
        connectionSwitch.isChecked = t.eventSetting.isNotifyConnection
        var durationValue = t.eventSetting.disconnectDuration
        // Integer division drops leftover seconds, so 630 seconds gives 10 minutes.
        // disconnectMinutes is the value the text watchers compare against before sending an
        // update.
        fragment.disconnectMinutes =  durationValue / 60
        DeviceSettingsNotificationFragment.getBinding(fragment).nameInput.setText((durationValue / 60).toString(), TextView.BufferType.EDITABLE)
        DeviceSettingsNotificationFragment.getBinding(fragment).memoInput.setText((durationValue / 60).toString(), TextView.BufferType.EDITABLE)

        // These are attached after the switches are set, so the isChecked changes above do not
        // reach the listeners created here; the codes 1, 2, 3, 4 and 0 go with mail, push, motion,
        // sound and network.
        DeviceSettingsNotificationFragment.getBinding(fragment).mailItem.innerSwitch.setOnCheckedChangeListener(SwitchCheckedListener(1, this))
        DeviceSettingsNotificationFragment.getBinding(fragment).pushItem.innerSwitch.setOnCheckedChangeListener(SwitchCheckedListener(2, this))
        DeviceSettingsNotificationFragment.getBinding(fragment).motionEvent.innerSwitch.setOnCheckedChangeListener(SwitchCheckedListener(3, this))
        DeviceSettingsNotificationFragment.getBinding(fragment).soundEvent.innerSwitch.setOnCheckedChangeListener(SwitchCheckedListener(4, this))
        DeviceSettingsNotificationFragment.getBinding(fragment).networkItem.innerSwitch.setOnCheckedChangeListener(SwitchCheckedListener(0, this))

        //editText change
        fragment.nameWatcher = FirstDurationTextWatcher(this@EventSettingObserver)
        // The watchers are added after both fields were filled, so the initial minute text is not
        // sent back as a change; the fragment keeps them in nameWatcher and memoWatcher.
        fragment.binding.nameInput.addTextChangedListener( fragment.nameWatcher)
        fragment.memoWatcher = SecondDurationTextWatcher(this@EventSettingObserver)
        fragment.binding.memoInput.addTextChangedListener( fragment.memoWatcher )

    }
}
