/*
 * Handles the camera screen's menu buttons, with option choosing the action. Options 0 to 7 each
 * log their own analytics event, then open a tool screen as a child of the camera fragment. Most
 * do this by replacing the content of calendarContainer or toolContainer and adding the
 * transaction to the back stack, so back returns to the previous content. Option 8 only flips the
 * view model's firstLoad flag. Each option that reads fragment.device asserts it is non-null, and
 * any option outside 0 to 8 throws NullPointerException.
 */
package com.pelvavio.safieviewer.screen.camera

import android.os.Bundle
import android.view.View
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.AnalyticsManager
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraControllerFragment
import com.pelvavio.safieviewer.screen.camera.toolbox.CameraPTZFragment

class MenuClickListener(
    private val option: Int,
    private val fragment: CameraFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (option) {
            0 -> {
                fragment.analyticsManager.sendEvent(AnalyticsManager.Event.MenuPlayer.string, fragment.firebaseAnalytics)
                val device = fragment.device!!
                // A missing setting passes an empty name. The controller also gets the view
                // model's current quality and the device's installation flag.
                CameraControllerFragment.show(fragment.childFragmentManager, R.id.toolContainer, device.deviceId, device.setting?.name ?: "", fragment.viewModel.quality, device.hasInstallation)
                return
            }
            1 -> {
                fragment.analyticsManager.sendEvent(AnalyticsManager.Event.MenuPTZ.string, fragment.firebaseAnalytics);
                val device = fragment.device!!
                fragment.childFragmentManager.beginTransaction().apply {
                    // The whole device object is handed over serialized under the device key,
                    // unlike the other screens, which receive only the id.
                    replace(R.id.calendarContainer, CameraPTZFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("device", device)
                        }
                    }, CameraPTZFragment.TAG)
                    addToBackStack(CameraPTZFragment.TAG)
                    commit()
                }
                return
            }
            2 -> {
                fragment.analyticsManager.sendEvent(AnalyticsManager.Event.MenuScreenCapture.string, fragment.firebaseAnalytics)
                fragment.device!!.let {
                    val deviceId = it.deviceId
                    val name = it.setting.name
                    // Captures at the view model's current playback time, or at 0 when it holds no
                    // value yet.
                    val now = fragment.viewModel.currentTime.value ?: 0L
                        fragment.childFragmentManager.beginTransaction().apply {
                        replace(R.id.toolContainer, CameraCaptureFragment().apply {
                            arguments = Bundle().apply {
                                putString("device_id", deviceId)
                                putString("device_name", name)
                                putLong("now", now)
                            }
                        }, CameraCaptureFragment.TAG)
                        addToBackStack(CameraCaptureFragment.TAG)
                        commit()
                    }
                }
                return
            }
            3 -> {
                fragment.analyticsManager.sendEvent(AnalyticsManager.Event.MenuMovieclip.string, fragment.firebaseAnalytics)
                val device = fragment.device!!
                // The last argument is false here and true for option 4. Otherwise the two options
                // make the same call with the same container and device id.
                DurationPickerFragment.show(fragment, R.id.calendarContainer, device.deviceId, false)
                return
            }
            4 -> {
                fragment.analyticsManager.sendEvent(AnalyticsManager.Event.MenuTimelapse.string, fragment.firebaseAnalytics)
                val device = fragment.device!!
                DurationPickerFragment.show(fragment, R.id.calendarContainer, device.deviceId, true)
                return
            }
            5 -> {
                fragment.analyticsManager.sendEvent(AnalyticsManager.Event.MenuEventList.string, fragment.firebaseAnalytics)
                fragment.childFragmentManager.beginTransaction().apply {
                    replace(R.id.calendarContainer, CameraEventListFragment(), CameraEventListFragment.TAG)
                    addToBackStack(CameraEventListFragment.TAG)
                    commit()
                }
                return
            }
            6 -> {
                fragment.analyticsManager.sendEvent(AnalyticsManager.Event.MenuTalkback.string, fragment.firebaseAnalytics)
                val device = fragment.device!!
                val deviceId = device.deviceId
                fragment.childFragmentManager.beginTransaction()
                        .apply {
                            // The id goes under device_id, the key CameraTalkbackFragment reads in
                            // onCreateView. The talkback screen's back button pops this back-stack
                            // entry.
                            replace(R.id.calendarContainer, CameraTalkbackFragment().apply {
                                arguments = Bundle().apply {
                                    putString("device_id", deviceId)
                                }
                            }, CameraTalkbackFragment.TAG)
                            addToBackStack(CameraTalkbackFragment.TAG)
                                }.commit()
                return
            }
            7 -> {
                fragment.analyticsManager.sendEvent(AnalyticsManager.Event.MenuVoiceCall.string, fragment.firebaseAnalytics)

                val deviceId = fragment.device!!.deviceId
                // A null typeArgument is passed on as an empty string.
                val type = fragment.typeArgument ?: ""
                val voiceFragment = CameraVoiceCallFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARG_DEVICE_ID", deviceId)
                        putString("ARG_TYPE", type)
                    }
                }

                fragment.childFragmentManager.beginTransaction()
                        .apply {
                            replace(R.id.calendarContainer, voiceFragment, CameraVoiceCallFragment.TAG)
                            addToBackStack(CameraVoiceCallFragment.TAG)
                        }.commit()
                return
            }
            8 -> {
                // Null or false becomes true, and true becomes false, so a flag that was never set
                // counts as false.
                fragment.viewModel.firstLoad.value = fragment.viewModel.firstLoad.value != true
                return
            }
        }

        throw NullPointerException()
    }
}
