/*
 * Presents a form for adding a timer schedule to one camera device, with a start time, an end
 * time, an all-day checkbox and seven weekday checkboxes. onCreateView inflates the binding that
 * every other method reads. onViewCreated then wires the time fields to time-picker dialogs that
 * write "HH:mm" text back into the binding, and the two buttons to ScheduleButtonClickListener.
 * When the weekday and time checks pass, that listener hands the device id, hours, minutes and a
 * comma-joined day list to the view model's createSchedule. Results come back through three
 * observers tied to the view's lifecycle, and an open picker and its mode are restored after
 * recreation from the saved-state bundle.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.common.TimePickerFragment
import app.camera.timer.AddScheduleErrorObserver
import app.camera.timer.AddScheduleInvalidTokenObserver
import app.camera.timer.AddScheduleSuccessObserver
import app.camera.timer.DeviceSettingsTimerViewModel
import app.camera.timer.createSchedule
import app.ui.binding.OptionsBinding as FragmentDeviceSettingsTimerAddScheduleBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSettingsTimerAddScheduleFragment : Fragment() {
    companion object {
        /**
         * The simple class name, usable as a tag when this fragment is added to a fragment
         * manager.
         */
        val TAG: String = DeviceSettingsTimerAddScheduleFragment::class.java.simpleName
    }

    /**
     * Handles both buttons: action 0 (Cancel) pops the back stack, and action 1 (Add) checks the
     * form and creates the schedule; no other action value is passed in this file.
     */
    private class ScheduleButtonClickListener(
        private val action: Int,
        private val fragment: DeviceSettingsTimerAddScheduleFragment
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
                0 -> {
                    fragment.fragmentManager?.popBackStack()
                }
                1 -> {
                    val timeBegin = fragment.binding.startTime
                    // Expects "H:M" text with numeric parts, as written by the picker callbacks
                    // and by the "00:00" default set in onViewCreated.
                    val timeBeginSplit = timeBegin?.split(":")!!
                    val startHour = Integer.parseInt(timeBeginSplit[0])
                    val startMin = Integer.parseInt(timeBeginSplit[1])
                    // start time must be select before end time
                    val timeEnd = fragment.binding.endTime
                    val timeEndSplit = timeEnd?.split(":")!!
                    var endHour = Integer.parseInt(timeEndSplit[0])
                    val endMin = Integer.parseInt(timeEndSplit[1])
                    val checkedDays = fragment.checkedDays
                    if (checkedDays.isEmpty()) {
                        val title = fragment.getString(R.string.schedule_day_of_the_week_is_empty)
                        // Request code 131 is the same value onActivityResult checks before
                        // popping the back stack.
                        OkCancelPreferenceDialogFragment.showOkCancel(fragment, 131, null, title, true)
                    } else {
                        // an end time of 00:00 stands for the end of the day
                        if (endHour.toInt() == 0 && endMin.toInt() == 0) {
                            endHour = 24
                        }
                        // Times are compared as minutes since midnight, for example 09:30 gives 9
                        // * 60 + 30 = 570 and an end of 00:00 becomes 24 * 60 = 1440, so 00:00 to
                        // 00:00 passes as the whole day.
                        val beginTime: Int = (startHour * 60) + startMin
                        val endTime: Int = (endHour * 60) + endMin
                        if (beginTime > endTime) {
                            val context = fragment.context
                            if (null != context) {
                                val builder = AlertDialog.Builder(context)
                                builder.setMessage(R.string.notification_setting_alert_begin_time_exceeds_end_time)
                                builder.setPositiveButton(R.string.common_ok) { _, _ -> }
                                builder.show()
                            }
                        } else if (beginTime == endTime) {
                            val context = fragment.context
                            if (null != context) {
                                val builder = AlertDialog.Builder(context)
                                builder.setMessage(R.string.notification_setting_alert_about_settable_min_minute)
                                builder.setPositiveButton(R.string.common_ok) { _, _ -> }
                                builder.show()
                            }
                        } else if (null != fragment.deviceId) {
                            val viewModel = fragment.viewModel
                            // Days keep the fixed Monday-to-Sunday order of checkedDays, for
                            // example "monday,friday".
                            val days = fragment.checkedDays.joinToString(",")
                            // The end hour sent here may be 24, since it has already been moved
                            // from 0 when the end time was 00:00.
                            viewModel.createSchedule(fragment.deviceId!!, startHour, startMin, endHour, endMin, days)
                        }
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    private lateinit var binding: FragmentDeviceSettingsTimerAddScheduleBinding

    private var deviceId: String? = null
    private var device: Device? = null
    /**
     * Koin view model scoped to this fragment; its LiveData fields are observed in onViewCreated.
     */
    private val viewModel: DeviceSettingsTimerViewModel by viewModel()
    private var timePickerFragment: TimePickerFragment? = null
    /**
     * Either "time_start" or "time_end"; it records which field the open picker writes to, so the
     * right callback can be rebuilt after recreation.
     */
    private var timeMode = "time_start"
    /**
     * Set when a picker opens and cleared only when a time is picked; saved so onViewCreated can
     * reopen the picker.
     */
    private var isTimePickerShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // The device arrives as a Serializable argument; if there are no arguments, device and
            // deviceId stay null.
            device = it.getSerializable("device") as Device?
            deviceId = device?.deviceId
        }
        val allDayCheckBox: CheckBox = view.findViewById(R.id.allDayLongCheckBox)
        // Checking all-day locks both time fields and sets them to the same initial string;
        // unchecking only unlocks them and leaves their text as it is.
        allDayCheckBox.setOnClickListener {
            if (allDayCheckBox.isChecked) {
                binding.startedTextField.isEnabled = false
                binding.endedTextField.isEnabled = false
                binding.startTime = getString(R.string.timer_schedule_initial)
                binding.endTime = getString(R.string.timer_schedule_initial)
            } else {
                binding.startedTextField.isEnabled = true
                binding.endedTextField.isEnabled = true
            }
        }

        binding.startedTextField.setOnClickListener {
            isTimePickerShown = true
            timeMode = "time_start"
            // A new picker is made on each click, and its callback writes the zero-padded time
            // into startTime.
            timePickerFragment = TimePickerFragment(TimePickerFragment.OnTimeSelectedListener { hour, minute ->
                val timeBegin = String.format("%02d:%02d", hour, minute)

                binding.startTime = timeBegin
                isTimePickerShown = false
            })

            timePickerFragment!!.show(requireActivity().supportFragmentManager, "time_picker")
        }

        binding.endedTextField.setOnClickListener {
            isTimePickerShown = true
            timeMode = "time_end"

            timePickerFragment = TimePickerFragment(TimePickerFragment.OnTimeSelectedListener { hour, minute ->
                val timeEnd = String.format("%02d:%02d", hour, minute)

                binding.endTime = timeEnd
                isTimePickerShown = false
            })
            timePickerFragment!!.show(requireActivity().supportFragmentManager, "time_picker")
        }

        val cancelButton = view.findViewById<Button>(R.id.addScheduleButtonCancel)
        cancelButton.setOnClickListener(ScheduleButtonClickListener(0, this))

        val addButton = view.findViewById<Button>(R.id.addScheduleButton)
        addButton.setOnClickListener(ScheduleButtonClickListener(1, this))

        // After recreation, the picker is rebuilt with the callback for the saved mode and shown
        // again, because the old callback held the previous fragment's binding.
        if (savedInstanceState != null && savedInstanceState.getBoolean("timer_shown_flag")) {
            isTimePickerShown = true
            timeMode = savedInstanceState.getString("timer_mode").toString()

            if (savedInstanceState.getString("timer_mode") == "time_start") {
                timePickerFragment = TimePickerFragment(TimePickerFragment.OnTimeSelectedListener { hour, minute ->
                    val timeBegin = String.format("%02d:%02d", hour, minute)
                    binding.startTime = timeBegin
                    isTimePickerShown = false
                })
            } else {
                timePickerFragment = TimePickerFragment(TimePickerFragment.OnTimeSelectedListener { hour, minute ->
                    val timeEnd = String.format("%02d:%02d", hour, minute)
                    binding.endTime = timeEnd
                    isTimePickerShown = false
                })
            }
            timePickerFragment!!.show(requireActivity().supportFragmentManager, "time_picker")
        }

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed;
        // each receives this fragment.
        viewModel.setScheduleResult.observe(viewLifecycleOwner, AddScheduleSuccessObserver(this))
        viewModel.invalidTokenEvent.observe(viewLifecycleOwner, AddScheduleInvalidTokenObserver(this))
        viewModel.setScheduleError.observe(viewLifecycleOwner, AddScheduleErrorObserver(this))
        // Both fields start at 00:00 each time the view is built, and the add handler reads that
        // as the range 0 to 1440 minutes.
        binding.startTime = "00:00"
        binding.endTime = "00:00"
    }

    /**
     * Rebuilt from the checkboxes on every read, so it always matches the current screen; it is an
     * empty list when no day is ticked.
     */
    val checkedDays: MutableList<String>
        get() {
            val days: MutableList<String> =  ArrayList<String>()

            if (binding.mondayCheckBox.isChecked) {
                days.add("monday")
            }

            if (binding.tuesdayCheckBox.isChecked) {
                days.add("tuesday")
            }

            if (binding.wednesdayCheckBox.isChecked) {
                days.add("wednesday")
            }

            if (binding.thursdayCheckBox.isChecked) {
                days.add("thursday")
            }

            if (binding.fridayCheckBox.isChecked) {
                days.add("friday")
            }

            if (binding.saturdayCheckBox.isChecked) {
                days.add("saturday")
            }

            if (binding.sundayCheckBox.isChecked) {
                days.add("sunday")
            }
            return days
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before onViewCreated runs, since every listener and the
        // checkedDays getter read it.
        binding = FragmentDeviceSettingsTimerAddScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs when the view goes away, after which the observers bound to the view lifecycle no
        // longer receive events.
        viewModel.resetEvents()
    }

    override fun onDestroy() {
        // The picker is dismissed when the fragment is destroyed so its callback, which writes to
        // this fragment's binding, cannot fire afterwards; an activity that is destroyed has
        // already removed it.
        timePickerFragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        timePickerFragment = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keys match the ones read back in onViewCreated; timeMode is written even when no picker
        // is open.
        outState.putBoolean("timer_shown_flag", isTimePickerShown)
        outState.putString("timer_mode", timeMode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Closes this screen once the empty-weekday dialog started with request code 131 returns,
        // whatever its result code.
        if (requestCode == 131) {
            fragmentManager?.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()

        // The title is set on every resume; it is skipped when the host is not an
        // AppCompatActivity or has no action bar.
        val actionBarHost = activity as? AppCompatActivity
        val actionBar = actionBarHost?.supportActionBar

        if (null != actionBar) {
            actionBar.show()
            actionBar.setTitle(R.string.camera_footer_device_info_timer_setting)
        }
    }
}
