/*
 * Handles taps on buttons of the notification settings fragment it holds, with the behaviour fixed
 * at construction by an integer kind. One kind pushes the add screen and passes along the
 * fragment's own arguments. The other switches views only through the fragment's public binding.
 */
package com.pelvavio.safieviewer.screen.camera.device_settings.notification_settings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import com.primeapp.cloudcamera.R

// kind 0 opens the add-schedule screen, kind 1 switches the view to schedule mode
class ClickListener (private val kind: Int, private val  fragment: DeviceSettingsNotificationFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind other than 0 or 1 matches no branch, so the tap does nothing.
        when (kind) {
            0 -> {
                val nextFragmentTag: String = DeviceSettingsNotificationAddFragment.TAG
                val activity: FragmentActivity = fragment.requireActivity()
                // requireArguments throws if the fragment has no arguments, so the add screen
                // always gets the same bundle this fragment read its device from.
                val args = fragment.requireArguments()

                activity.supportFragmentManager.commit {
                    val nextFragment: Fragment = DeviceSettingsNotificationAddFragment().apply {
                        arguments = args
                    }
                    replace(
                        R.id.layoutCamera,
                        nextFragment,
                        nextFragmentTag
                    )
                    // Using the tag as the back stack name lets Back return to the notification
                    // screen.
                    addToBackStack(
                        nextFragmentTag
                    )
                }
            }
            1 -> {
                // Both the empty placeholder and the schedule root become visible, and the basic
                // root is hidden.
                fragment.binding.noScheduleHolderView.visibility = View.VISIBLE
                fragment.binding.rootBasic.visibility = View.GONE
                fragment.binding.rootSchedule.visibility = View.VISIBLE
                fragment.binding.addScheduleButton.visibility = View.VISIBLE
            }
        }
    }
}
