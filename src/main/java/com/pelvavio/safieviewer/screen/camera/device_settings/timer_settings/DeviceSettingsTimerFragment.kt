/*
 * Hosts the timer settings screen for one camera: it reads a Device from its arguments, asks
 * DeviceSettingsTimerViewModel for that device's schedules and shows them in a ScheduleAdapter
 * list. onViewCreated sets deviceId and wires up the list, the add button and the observers.
 * onActivityCreated, which the fragment lifecycle runs after onViewCreated, then uses that
 * deviceId to start the fetch. Deleting is optimistic: the row leaves the adapter first and the
 * view model call follows. Each view model LiveData is observed with the view lifecycle, and every
 * observer is handed this fragment.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.timer_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.camera.timer.DeleteScheduleObserver
import app.camera.timer.DeviceSettingsTimerViewModel
import app.camera.timer.ScheduleListObserver
import app.camera.timer.TimerErrorObserver
import app.camera.timer.TimerInvalidTokenObserver
import app.camera.timer.TimerMessageObserver
import app.camera.timer.TimerRefreshObserver
import app.camera.timer.deleteSchedule
import app.timer.schedule.ScheduleAdapter
import app.ui.binding.TimerSettingsBinding as FragmentDeviceSettingsTimerBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSettingsTimerFragment : Fragment() {

    /**
     * Koin supplies this view model scoped to the fragment, so it outlives a recreation of the
     * fragment's view.
     */
    val viewModel: DeviceSettingsTimerViewModel by viewModel()

    lateinit var binding: FragmentDeviceSettingsTimerBinding
    var deviceId: String? = null
    private var device: Device? = null

    lateinit var adapter: ScheduleAdapter

    /**
     * Gates the add button: at 10 or more, clicks do nothing.
     */
    var scheduleCount = 0
    /**
     * Holds the last schedule id confirmed for deletion and starts at 0; a click whose id equals
     * it shows no dialog.
     */
    var selectedPosition = 0

    companion object {
        val TAG = DeviceSettingsTimerFragment::class.java.simpleName

        /**
         * Replaces the container with the timer screen, on the back stack under TAG like the other
         * settings screens.
         */
        fun show(activity: FragmentActivity, containerViewId: Int, args: Bundle) {
            activity.supportFragmentManager.beginTransaction().run {
                replace(containerViewId, DeviceSettingsTimerFragment().apply { arguments = args }, TAG)
                addToBackStack(TAG)
                commit()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // deviceId is set in onViewCreated, which has already run by now; if the arguments held no
        // device it stays null and no fetch starts.
        deviceId?.let {
            viewModel.fetchSchedule(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeviceSettingsTimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, before a later onViewCreated attaches fresh observers.
        viewModel.resetEvents()
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            show()
            setTitle(R.string.camera_footer_device_info_timer_setting)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing or null "device" entry leaves device and deviceId null, which skips both
            // the fetch and the delete calls.
            device = it.getSerializable("device") as Device?
            deviceId = device?.deviceId
        }

        binding.saveButton.setOnClickListener {
            if (scheduleCount < 10) {
                val fragment = DeviceSettingsTimerAddScheduleFragment()
                // Passes the same bundle on, so the add screen also receives "device".
                fragment.arguments = requireArguments()

                requireActivity().supportFragmentManager.beginTransaction().apply {
                    replace(R.id.layoutCamera, fragment, DeviceSettingsTimerAddScheduleFragment.TAG)
                    addToBackStack(DeviceSettingsTimerAddScheduleFragment.TAG)
                    commit()
                }
            }
        }

        adapter = ScheduleAdapter(requireContext(), object : ScheduleAdapter.ScheduleClickListener {
            override fun onScheduleClick(deletecSchedule: Int, position: Int) {
                // deletecSchedule is compared with the last confirmed id; a match returns without
                // a dialog.
                if (selectedPosition != deletecSchedule) {
                    context?.let {
                        val dialog = AlertDialog.Builder(it).apply {
                            setTitle(R.string.common_confirm)
                            setMessage(R.string.timer_setting_confirm_to_delete_schedule)
                            setNegativeButton(R.string.common_cancel, null)
                            setPositiveButton(R.string.common_ok) { _, _ ->
                                selectedPosition = deletecSchedule
                                // Removes the row by list position before the server call; for
                                // example, [A, B, C] with position 1 becomes [A, C], and
                                // notifyItemRemoved(1) animates B out.
                                adapter.schedules = adapter.schedules.filterIndexed { index, _ -> index != position }
                                adapter.notifyItemRemoved(position)
                                deviceId?.let { id ->
                                    viewModel.deleteSchedule(id, deletecSchedule)
                                }
                            }
                        }
                        dialog.show()
                    }
                }
            }
        })

        binding.scheduleList.adapter = adapter

        // Bound to viewLifecycleOwner so these stop delivering when the view is destroyed and do
        // not pile up across view recreations.
        viewModel.scheduleList.observe(viewLifecycleOwner, ScheduleListObserver(this))
        viewModel.deleteScheduleSuccess.observe(viewLifecycleOwner, DeleteScheduleObserver(this))

        viewModel.invalidTokenEvent.observe(viewLifecycleOwner, TimerInvalidTokenObserver(this))
        viewModel.setScheduleError.observe(viewLifecycleOwner, TimerErrorObserver(this))
        viewModel.fetchScheduleError.observe(viewLifecycleOwner, TimerMessageObserver(this))
        viewModel.deleteScheduleError.observe(viewLifecycleOwner, TimerRefreshObserver(this))

    }
}
