/*
 * Shows a camera's notification settings in two layouts, basic and schedule, switched by view
 * visibility. onViewCreated reads the device from the arguments and wires the buttons, the
 * schedule list and the view model observers. onActivityCreated then fetches the schedules and the
 * event setting once deviceId is known. Observer classes receive the fragment itself, so its
 * binding, adapter and counters are public for them. Leaving schedule mode while schedules exist
 * asks before deleting all of them.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import app.ui.binding.NotificationSettingsBaseBinding as FragmentDeviceSettingsNotificationBinding
import app.devicesettings.notification.DeviceSettingsNotificationViewModel
import app.devicesettings.notification.EventSettingObserver
import app.devicesettings.notification.FragmentErrorMessageObserver
import app.devicesettings.notification.FragmentErrorResetObserver
import app.devicesettings.notification.FragmentInvalidTokenObserver
import app.devicesettings.notification.FragmentMessageRefreshObserver
import app.devicesettings.notification.FragmentRefreshObserver
import app.devicesettings.notification.ScheduleListObserver
import app.devicesettings.notification.schedule.NotificationScheduleAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSettingsNotificationFragment : Fragment() {

    companion object {
        /**
         * Used as both the fragment tag and the back stack name.
         */
        val TAG: String = DeviceSettingsNotificationFragment::class.java.simpleName

        /**
         * Replaces the container with this screen, on the back stack under TAG like the other
         * settings screens.
         */
        fun show(activity: FragmentActivity, containerViewId: Int, args: Bundle) {
            // commit() schedules the transaction instead of running it at once, and it throws if
            // called after the activity has saved its state.
            activity.supportFragmentManager.beginTransaction().run {
                replace(containerViewId, DeviceSettingsNotificationFragment().apply { arguments = args }, TAG)
                addToBackStack(TAG)
                commit()
            }
        }

        /**
         * Both accessors read lateinit properties, so calling them before onViewCreated throws
         * UninitializedPropertyAccessException.
         */
        fun getBinding(fragment: DeviceSettingsNotificationFragment): FragmentDeviceSettingsNotificationBinding = fragment.binding

        fun getScheduleAdapter(fragment: DeviceSettingsNotificationFragment): NotificationScheduleAdapter = fragment.adapter
    }

    /**
     * Koin's viewModel delegate creates the view model lazily, scoped to this fragment.
     */
    val viewModel: DeviceSettingsNotificationViewModel by viewModel()

    /**
     * Assigned in onCreateView and not cleared when the view is destroyed.
     */
    lateinit var binding: FragmentDeviceSettingsNotificationBinding

    var deviceId: String? = null
    var device: Device? = null

    lateinit var adapter: NotificationScheduleAdapter

    /**
     * Only read here: a non-zero count makes the OK button ask before deleting every schedule.
     */
    var scheduleCount = 0
    /**
     * A tap on the row equal to this value is ignored. Because it starts at 0, tapping the first
     * row asks nothing until the value changes.
     */
    var selectedPosition = 0
    var lastPosition = 0

    var nameWatcher: TextWatcher? = null
    var memoWatcher: TextWatcher? = null

    /**
     * Disconnect duration in minutes as shown in the two duration fields; the view model is sent
     * seconds.
     */
    var disconnectMinutes = 0
    var editingIndex = 0

    /**
     * Called before the schedules are fetched again: the selection is forgotten, so any position
     * of the reloaded list can be tapped.
     */
    fun reloadSchedules() {
        selectedPosition = 0
        lastPosition = 0
    }

    /**
     * Detaches the five toggle listeners and any text watchers. Until new ones are set, checking a
     * toggle or editing the name or memo fires nothing.
     */
    private fun clearListeners() {
        binding.mailItem.twcSetting.setOnCheckedChangeListener(null)
        binding.pushItem.twcSetting.setOnCheckedChangeListener(null)
        binding.motionEvent.twcSetting.setOnCheckedChangeListener(null)
        binding.soundEvent.twcSetting.setOnCheckedChangeListener(null)
        binding.networkItem.twcSetting.setOnCheckedChangeListener(null)

        // A watcher is null until assigned elsewhere, and then there is nothing to remove. Removed
        // watchers stay referenced.
        nameWatcher?.let {
            binding.nameInput.removeTextChangedListener(it)
        }
        memoWatcher?.let {
            binding.memoInput.removeTextChangedListener(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        binding = FragmentDeviceSettingsNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a "device" argument both device and deviceId stay null, and the capability
        // checks below then hide the motion and sound rows.
        arguments?.let {
            // A value under "device" that is not a Device makes the cast throw ClassCastException.
            device = it.getSerializable("device") as Device?
            deviceId = device?.deviceId
        }

        // Kind 0 opens the add screen; kind 1 on addButton enters schedule mode.
        binding.addScheduleButton.setOnClickListener(ClickListener(0,this))
        binding.addButton.setOnClickListener(ClickListener(1,this))

        binding.okButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With schedules present, the switch back to the basic layout waits for
                // confirmation. With none, it happens at once.
                if (scheduleCount != 0) {
                    // A detached fragment has no context, so the tap is dropped and the layout
                    // stays as it is.
                    val context = context ?: return

                    val builder = AlertDialog.Builder(context).apply {
                        setTitle(R.string.common_confirm)
                        setMessage(R.string.notification_setting_alert_delete_all_schedules)
                        setNegativeButton(R.string.common_cancel, NoOpDialogClickListener)
                        setPositiveButton(R.string.common_ok, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // With a null deviceId nothing is deleted, yet the layout still
                                // switches. The switch also happens without waiting for the
                                // deletion result.
                                deviceId?.let { viewModel.deleteAllSchedules(it, adapter.schedules) }

                                binding.rootSchedule.visibility = View.GONE
                                binding.addScheduleButton.visibility = View.GONE
                                binding.noScheduleHolderView.visibility = View.VISIBLE
                                binding.rootBasic.visibility = View.VISIBLE
                            }
                        })
                    }
                    builder.show()
                } else {
                    binding.rootSchedule.visibility = View.GONE
                    binding.addScheduleButton.visibility = View.GONE
                    binding.noScheduleHolderView.visibility = View.VISIBLE
                    binding.rootBasic.visibility = View.VISIBLE
                }
            }
        })

        adapter = NotificationScheduleAdapter(
            requireContext(),
            object : NotificationScheduleAdapter.ScheduleClickListener {
                // Tapping a row other than selectedPosition asks to delete it. For example, with
                // selectedPosition 0, tapping row 3 and pressing OK sets selectedPosition to 3,
                // redraws changedPosition and deletes position 3. Later taps on row 3 are ignored
                // until reloadSchedules resets the value.
                override fun onScheduleClick(position: Int, changedPosition: Int) {
                    if (selectedPosition != position) {
                        val context = context ?: return

                        val builder = AlertDialog.Builder(context).apply {
                            setTitle(R.string.common_confirm)
                            setMessage(R.string.timer_setting_confirm_to_delete_schedule)
                            // A null listener means Cancel only dismisses the dialog.
                            setNegativeButton(R.string.common_cancel, null)
                            setPositiveButton(
                                R.string.common_ok,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        selectedPosition = position
                                        adapter.notifyItemChanged(changedPosition)
                                        deviceId?.let { viewModel.deleteSchedule(it, position) }
                                    }
                                })
                        }
                        builder.show()
                    }
                }
            })
        binding.scheduleList.adapter = adapter

        // A null device or null capabilities hides the row as well.
        if (device?.capabilities?.contains("mot_det") != true) {
            binding.motionEvent.root.visibility = View.GONE
            binding.notificationCell.motionEnabled = false
        }

        if (device?.capabilities?.contains("aud_det") != true) {
            binding.soundEvent.root.visibility = View.GONE
            binding.notificationCell.soundEnabled = false
        }

        // The icons are set in code for all five rows, including rows hidden above.
        binding.mailItem.ivIcon.setImageResource(R.drawable.icn_mail_green)
        binding.pushItem.ivIcon.setImageResource(R.drawable.icn_push_green)
        binding.motionEvent.ivIcon.setImageResource(R.drawable.icn_motion_green)
        binding.soundEvent.ivIcon.setImageResource(R.drawable.icn_sound_green)
        binding.networkItem.ivIcon.setImageResource(R.drawable.icn_network_green)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and each
        // new view registers again.
        viewModel.eventSetting.observe(viewLifecycleOwner, EventSettingObserver(this))
        viewModel.schedules.observe(viewLifecycleOwner, ScheduleListObserver(this))
        viewModel.operationMessage.observe(
            viewLifecycleOwner,
            FragmentMessageRefreshObserver(this)
        )
        viewModel.done.observe(viewLifecycleOwner, FragmentRefreshObserver(this))
        viewModel.tokenExpired.observe(viewLifecycleOwner, FragmentInvalidTokenObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, FragmentErrorMessageObserver(this))
        viewModel.successMessage.observe(viewLifecycleOwner, FragmentErrorResetObserver(this))
    }

    /**
     * This runs after onViewCreated, so deviceId has already been read from the arguments. Without
     * it, neither fetch runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        deviceId?.let {
            viewModel.fetchNotificationSchedule(it)
        }
        deviceId?.let {
            viewModel.fetchEventSetting(it)
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? AppCompatActivity)?.supportActionBar?.run {
            // The action bar is shown and titled on every start, so it is restored when returning
            // from another screen.
            show()
            setTitle(R.string.camera_footer_device_info_notification_setting)
        }
    }

    override fun onResume() {
        // Listeners are cleared before resume and the live data is reset in onDestroyView, so values
        // already delivered are not handled again as new events.
        clearListeners()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // resetLiveData runs after the view is gone, so no observer of this view sees the reset.
        viewModel.resetLiveData()
    }
}
