/*
 * Lets the user build a notification schedule for one camera device and submit it through
 * DeviceSettingsNotificationViewModel. onViewCreated reads the device from the arguments and wires
 * the all-day checkbox, the two time fields and the Cancel and OK buttons. It also registers
 * observers on the view model's result, token-expiry and error LiveData. Pressing OK runs
 * ButtonClickListener, which parses the two "HH:mm" texts and checks days, time order,
 * destinations and events in that order, stopping at the first failure; only then does it call
 * createSchedule with comma-joined lists. The time picker's open state and mode are kept in
 * fields, saved in onSaveInstanceState and used to reopen a matching picker after recreation.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.binding.SettingsFormBinding2 as FragmentDeviceSettingsNotificationAddScheduleBinding
import app.devicesettings.notification.AddFragmentInvalidTokenObserver
import app.devicesettings.notification.AddScheduleErrorObserver
import app.devicesettings.notification.AddScheduleSuccessObserver
import app.devicesettings.notification.DeviceSettingsNotificationViewModel
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment
import com.pelvavio.safieviewer.screen.common.TimePickerFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DialogListeners

class DeviceSettingsNotificationAddFragment : Fragment() {
    companion object {
        val TAG = DeviceSettingsNotificationAddFragment::class.java.simpleName
    }

    /**
     * Set in onCreateView; being lateinit, any access before then, including through getBinding,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeviceSettingsNotificationAddScheduleBinding
    /**
     * Koin's viewModel() delegate resolves this on first access, scoped to this fragment.
     */
    private val viewModel: DeviceSettingsNotificationViewModel by viewModel()

    /**
     * Copied from device.deviceId in onViewCreated; when it is null, OK passes every check and
     * then returns without calling createSchedule.
     */
    var deviceId: String? = null
    var device: Device? = null
    var timePicker: TimePickerFragment? = null
    /**
     * Set to true when a time field opens the picker and back to false when a time is selected;
     * saved as "timer_shown_flag" so the picker can be reopened after recreation.
     */
    var timePickerShown = false
    /**
     * "time_start" while the picker edits the start time, "time_end" for the finish time; on
     * restore, any value other than "time_start" reopens the picker for the finish time.
     */
    var timePickerMode = "time_start"

    /**
     * Click handler shared by both buttons and chosen by type: 0 pops the back stack, 1 validates
     * and submits the form, and any other type does nothing. target must be this fragment, since
     * each branch casts it.
     */
    class ButtonClickListener constructor(
        private val type: Int,
        private val target: Any
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    val fragManager = (target as DeviceSettingsNotificationAddFragment).fragmentManager
                    fragManager?.popBackStack()
                }
                1 -> {
                    val fragment = target as DeviceSettingsNotificationAddFragment
                    // The begin time is read from the binding's emailText and the end time from
                    // passwordText, each split on ":" into hour and minute; "09:30" gives 9 and
                    // 30.
                    val beginTime = fragment.getBinding(fragment).emailText?.split(":")!!
                    val beginTimeHour = beginTime[0].toInt()
                    val beginTimeMinute = beginTime[1].toInt()
                    val endTime = fragment.getBinding(fragment).passwordText?.split(":")!!
                    var endTimeHour = endTime[0].toInt()
                    val endTimeMinute = endTime[1].toInt()

                    // An empty day list shows an OK/Cancel dialog with request code 131 and this
                    // fragment as target. Its result comes back to onActivityResult, which leaves
                    // this screen.
                    if (fragment.getRecurrenceDays(fragment).isEmpty()) {
                        val errorMessage = fragment.getString(R.string.schedule_day_of_the_week_is_empty)
                        OkCancelPreferenceDialogFragment.showOkCancel(
                            targetFragment = fragment,
                            requestCode = 131,
                            title = null,
                            message = errorMessage,
                            cancelable = true
                        )

                        return
                    }

                    // 00:00 as the end time means midnight at the end of the day
                    if (endTimeHour == 0 && endTimeMinute == 0) {
                        // This rewrite makes 09:30–00:00 become 570 to 1440 minutes, which passes.
                        // Without it the end would be 0 and the range would be rejected as
                        // reversed. The hour 24 is also what createSchedule receives.
                        endTimeHour = 24
                    }

                    // Both times become minutes since midnight so they compare as single numbers;
                    // 22:00–06:00 gives 1320 > 360 and shows the reversed-range alert.
                    val begin = beginTimeHour * 60 + beginTimeMinute
                    val end = endTimeHour * 60 + endTimeMinute
                    if (begin > end) {
                        val ctx = fragment.context
                        if (ctx != null) {
                            val builder = AlertDialog.Builder(ctx)
                            builder.setMessage(R.string.notification_setting_alert_begin_time_exceeds_end_time)
                            builder.setPositiveButton(R.string.common_ok, DialogListeners.beginAfterEnd)
                            builder.show()
                        }
                        return
                    }

                    // Equal times, such as 10:00–10:00 (600 = 600), would give an empty range, so
                    // a separate alert is shown for them.
                    if (begin == end) {
                        val ctx = fragment.context
                        if (ctx != null) {
                            val builder = androidx.appcompat.app.AlertDialog.Builder(ctx)
                            builder.setMessage(R.string.notification_setting_alert_about_settable_min_minute)
                            builder.setPositiveButton(
                                R.string.common_ok,
                                DialogListeners.minuteGap
                            )
                            builder.show()
                        }
                        return
                    }

                    // Destinations come from the mail and push switches; at least one must be on.
                    val notifyDests = fragment.getNotificationDestinations(fragment)
                    if (notifyDests.isEmpty()) {
                        val ctx = fragment.context
                        if (ctx != null) {
                            val builder = AlertDialog.Builder(ctx)
                            builder.setMessage(R.string.notification_setting_alert_destination_must_be_selected)
                            builder.setPositiveButton(R.string.common_ok, DialogListeners.destinationRequired)
                            builder.show()
                        }

                        return
                    }

                    // Events come from the motion, sound and connection switches; at least one
                    // must be on.
                    val notifyEvents = fragment.getNotificationEvents(fragment)
                    if (notifyEvents.isEmpty()) {
                        val ctx = fragment.context
                        if (ctx != null) {
                            val builder = AlertDialog.Builder(ctx)
                            builder.setMessage(R.string.notification_setting_alert_event_must_be_selected)
                            builder.setPositiveButton(R.string.common_ok, DialogListeners.eventRequired)
                            builder.show()
                        }

                        return
                    }

                    // Shadows the fragment field; with no device id the handler quits without any
                    // message after all checks pass.
                    val deviceId = fragment.deviceId ?: return

                    // The lists are rebuilt from the widgets and joined with commas, e.g.
                    // "mail,push", "motion,connection", "monday,friday".
                    fragment.viewModel.createSchedule(
                        deviceId,
                        fragment.getNotificationDestinations(fragment).joinToString(","),
                        fragment.getNotificationEvents(fragment).joinToString(","),
                        beginTimeHour,
                        beginTimeMinute,
                        endTimeHour,
                        endTimeMinute,
                        fragment.getRecurrenceDays(fragment).joinToString(",")
                    )
                }
            }
        }
    }

    /**
     * Returns the binding of the fragment passed in; ButtonClickListener uses it because it is a
     * nested, not inner, class and has no implicit outer instance.
     */
    private fun getBinding(fragment: DeviceSettingsNotificationAddFragment): FragmentDeviceSettingsNotificationAddScheduleBinding {
        return fragment.binding
    }

    /**
     * Request code 131 is the one given to the empty-days dialog, so when that dialog reports
     * back, whatever the result code, this fragment is popped off the back stack. Other request
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 131 && fragmentManager != null) {
            fragmentManager!!.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = FragmentDeviceSettingsNotificationAddScheduleBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on each view teardown, so every new view of this fragment starts observing after
        // resetLiveData has run.
        viewModel.resetLiveData()
    }

    override fun onDestroy() {
        // A picker still attached is dismissed with state loss allowed, since onDestroy can follow
        // onSaveInstanceState, and the reference is dropped afterwards.
        if(timePicker?.isAdded == true)
        {
            timePicker!!.dismissAllowingStateLoss()
        }

        timePicker = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
            // Only the picker's open flag and mode are saved here; entered times, days and
            // switches are not written.
            outState.putBoolean("timer_shown_flag", timePickerShown)
            outState.putString("timer_mode", timePickerMode)
    }

    /**
     * Load data
     * Register server message observer
     * Ready to display view
     * @param view Top view of this fragment
     * @param savedInstanceState Saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "device" argument is read as a Serializable Device; deviceId follows it and stays
        // null if the argument or its id is absent.
        if(arguments != null)
        {
            device = arguments!!.getSerializable("device") as Device?
            deviceId = device?.deviceId
        }

        // enable or disable the start and finish time controls based on if it is an "all day" schedule.
        val allDayCheckBox = view.findViewById<CheckBox>(R.id.allDayLongCheckBox)
        // Checking disables both time fields and sets both texts to timer_schedule_initial;
        // unchecking only re-enables them and leaves the current text in place.
        allDayCheckBox.setOnClickListener { _ ->
            if (allDayCheckBox.isChecked){
                getBinding(this).startedTextField.isEnabled = false
                getBinding(this).endedTextField.isEnabled = false
                getBinding(this).setSecondaryText(getString(R.string.timer_schedule_initial))
                getBinding(this).setPrimaryText(getString(R.string.timer_schedule_initial))
            }else{
                getBinding(this).startedTextField.isEnabled = true
                getBinding(this).endedTextField.isEnabled = true
            }
        }

        // open a time picker for the start or finish time.
        binding.startedTextField.setOnClickListener{ _ ->
            timePickerShown = true
            // Each press builds a new TimePickerFragment whose listener writes the time through
            // setSecondaryText, e.g. hour 7 and minute 5 give "07:05", and clears timePickerShown.
            timePickerMode = "time_start"
            timePicker = TimePickerFragment(object : TimePickerFragment.OnTimeSelectedListener {
                override fun onTimeSelected(hour: Int, minute: Int) {
                    getBinding(this@DeviceSettingsNotificationAddFragment).setSecondaryText(String.format("%02d:%02d", hour, minute))
                    timePickerShown = false
                }
            })
            // Shown on the activity's fragment manager under the tag "time_picker", the same tag
            // the other picker paths use.
            timePicker!!.show(this.requireActivity().supportFragmentManager, "time_picker")
        }

        binding.endedTextField.setOnClickListener{ _ ->
            timePickerShown = true
            // Same flow as the start picker, but the listener writes through setPrimaryText.
            timePickerMode = "time_end"
            timePicker = TimePickerFragment(object : TimePickerFragment.OnTimeSelectedListener {
                override fun onTimeSelected(hour: Int, minute: Int) {
                    getBinding(this@DeviceSettingsNotificationAddFragment).setPrimaryText(String.format("%02d:%02d", hour, minute))
                    timePickerShown = false
                }
            })
            timePicker!!.show(this.requireActivity().supportFragmentManager, "time_picker")
        }

        // Set Cancel Button Click listener
        val timerCancel: Button = view.findViewById(R.id.addScheduleButtonCancel)
        // Type 0 selects the cancel branch of ButtonClickListener.
        timerCancel.setOnClickListener(ButtonClickListener(0, this))

        // Set OK Button Click listener
        val timerOK: Button = view.findViewById(R.id.addScheduleButton)
        // Type 1 selects the validating submit branch.
        timerOK.setOnClickListener(ButtonClickListener(1, this))

        // reopen the time picker if it was showing before the state was saved
        if(savedInstanceState != null)
        {
            // Rebuilds the picker with a listener matching the saved mode: "time_start" writes the
            // start text, anything else the finish text.
            if (savedInstanceState.getBoolean("timer_shown_flag")) {
                timePickerShown = true
                timePickerMode = savedInstanceState.getString("timer_mode").toString()

                if (savedInstanceState.getString("timer_mode") == "time_start") {
                    timePicker = TimePickerFragment(object : TimePickerFragment.OnTimeSelectedListener {
                        override fun onTimeSelected(hour: Int, minute: Int) {
                            getBinding(this@DeviceSettingsNotificationAddFragment).setSecondaryText(String.format("%02d:%02d", hour, minute))
                            timePickerShown = false
                        }
                    })
                }
                else{
                    timePicker = TimePickerFragment(object : TimePickerFragment.OnTimeSelectedListener {
                        override fun onTimeSelected(hour: Int, minute: Int) {
                            getBinding(this@DeviceSettingsNotificationAddFragment).setPrimaryText(String.format("%02d:%02d", hour, minute))
                            timePickerShown = false
                        }
                    })
                }

                timePicker!!.show(this.requireActivity().supportFragmentManager, "time_picker")
            }
        }

        // set the icons, and the start and finish times to 00:00 as default
        binding.run {
            mailNotification.run {
                iconImage.setImageResource(R.drawable.icn_mail_green)
            }

            pushNotification.run {
                iconImage.setImageResource(R.drawable.icn_push_green)
            }

            motionEvent.run {
                iconImage.setImageResource(R.drawable.icn_motion_green)
            }

            soundEvent.run {
                iconImage.setImageResource(R.drawable.icn_sound_green)
            }

            connectionEvent.run {
                iconImage.setImageResource(R.drawable.icn_network_green)
            }

            // Runs on every view creation, after any picker restore, so both time texts start at
            // "00:00"; by the midnight rule, a default 00:00–00:00 submits as 0 to 1440 minutes, a
            // full day.
            setSecondaryText("00:00")
            setPrimaryText("00:00")
        }

        // Register schedule creation and token expiry observers
        viewModel.createResult.observe(this.viewLifecycleOwner, AddScheduleSuccessObserver(this))
        // Like createResult above, these observers are bound to viewLifecycleOwner, so they stop
        // with this view and are registered again for each new one.
        viewModel.tokenExpired.observe(this.viewLifecycleOwner, AddFragmentInvalidTokenObserver(this))

        // Register error message observer
        viewModel.errorMessage.observe(this.viewLifecycleOwner, AddScheduleErrorObserver(this))
    }

    /**
     * Sets the add-schedule title on the action bar.
     */
    override fun onResume() {
        super.onResume()
        // The as? cast yields null when the host is not an AppCompatActivity, and then, as with a
        // missing support action bar, nothing is changed.
        val activity = this.activity as? AppCompatActivity
        val actionBar = activity?.supportActionBar
        actionBar?.let {
            it.show()
            it.setTitle(R.string.timer_setting_add_schedule_title)
        }
    }

    /**
     * Returns the recurrence days selected by the user
     * @param fragment
     */
    private fun getRecurrenceDays(fragment: DeviceSettingsNotificationAddFragment): ArrayList<String> {
        // Days are added Monday through Sunday regardless of click order, so the joined string is
        // always in week order, e.g. "monday,wednesday"; the list is empty when no box is checked.
        val resultDestinations = ArrayList<String>()
        val binding = getBinding(fragment)

        if (binding.mondayCheckBox.isChecked) {
            resultDestinations.add("monday")
        }

        if (binding.tuesdayCheckBox.isChecked) {
            resultDestinations.add("tuesday")
        }

        if (binding.wednesdayCheckBox.isChecked) {
            resultDestinations.add("wednesday")
        }

        if (binding.thursdayCheckBox.isChecked) {
            resultDestinations.add("thursday")
        }

        if (binding.fridayCheckBox.isChecked) {
            resultDestinations.add("friday")
        }

        if (binding.saturdayCheckBox.isChecked) {
            resultDestinations.add("saturday")
        }

        if (binding.sundayCheckBox.isChecked) {
            resultDestinations.add("sunday")
        }

        return resultDestinations
    }

    /**
     * Returns the notification destination selected by the user
     * @param fragment
     */
    private fun getNotificationDestinations(fragment: DeviceSettingsNotificationAddFragment): ArrayList<String> {
        // Puts "mail" before "push" when both switches are on; an empty list makes OK show the
        // destination alert.
        val resultDestinations = ArrayList<String>()
        val binding = getBinding(fragment)

        if (binding.mailNotification.innerSwitch.isChecked){
            resultDestinations.add("mail")
        }
        if (binding.pushNotification.innerSwitch.isChecked){
            resultDestinations.add("push")
        }

        return resultDestinations
    }

    /**
     * Returns the selected notification event selected by the user
     * @param fragment
     */
    private fun getNotificationEvents(fragment: DeviceSettingsNotificationAddFragment): ArrayList<String> {
        // Event names follow the fixed order motion, sound, connection; an empty list makes OK
        // show the event alert.
        var resultEvents = ArrayList<String>()
        val binding = getBinding(fragment)

        if (binding.motionEvent.innerSwitch.isChecked){
            resultEvents.add("motion")
        }

        if (binding.soundEvent.innerSwitch.isChecked){
            resultEvents.add("sound")
        }

        if (binding.connectionEvent.innerSwitch.isChecked){
            resultEvents.add("connection")
        }

        return resultEvents
    }
}
