/*
 * Renders a fetched SharedUser into the fragment's views. It reveals the content, hides the
 * progress bar, and sets list and label visibility depending on which of the share and suspended
 * lists is empty. It also writes the share count against shareLimit and gives non-empty lists to
 * their adapters. It stores the result and the share count on the fragment for later use.
 */
package app.camera.sharesettings

import android.view.View
import androidx.lifecycle.Observer
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.SharedUser
import com.pelvavio.safieviewer.screen.camera.device_settings.share_settings.DeviceSettingsShareFragment

class SharedUserObserver(private val fragment: DeviceSettingsShareFragment) :
    Observer<SharedUser> {
    override fun onChanged(result: SharedUser) {
        fragment.requireBinding().rootBox.visibility = View.VISIBLE
        fragment.requireBinding().progressBar.visibility = View.GONE

        // When both lists are empty, noScheduleHolderView is left as it is, while both lists and
        // the suspended label are hidden.
        if (result.share.isEmpty() && result.suspended.isEmpty()) {
            fragment.requireBinding().shareList.visibility = View.GONE
            fragment.requireBinding().suspendedLabel.visibility = View.GONE
            fragment.requireBinding().suspendedList.visibility = View.GONE
        } else {
            // When only one list is empty, that side is hidden along with the placeholder. When
            // both have items, only the placeholder is hidden. With an empty share list the
            // suspended label stays visible.
            if (result.share.isEmpty()) {
                fragment.requireBinding().noScheduleHolderView.visibility = View.GONE
                fragment.requireBinding().shareList.visibility = View.GONE
            } else if (result.suspended.isEmpty()) {
                fragment.requireBinding().noScheduleHolderView.visibility = View.GONE
                fragment.requireBinding().suspendedLabel.visibility = View.GONE
                fragment.requireBinding().suspendedList.visibility = View.GONE
            } else {
                fragment.requireBinding().noScheduleHolderView.visibility = View.GONE
            }

            // Only share.size is counted. For example, 3 shares with a limit of 5 formats the
            // string with 3 and 5. A null context passes null as the text.
            fragment.requireBinding().setSecondaryText(
                fragment.context?.getString(
                    R.string.camera_footer_share_current_count,
                    result.share.size,
                    fragment.shareLimit
                )
            )
            fragment.sharedUser = result

            // An empty share list skips this block, so the adapter keeps its old items, shareCount
            // keeps its old value, and the add button's state is unchanged.
            if (result.share.isNotEmpty()) {
                fragment.requireAdapterShare().shares = result.share
                fragment.shareCount = result.share.size
                // The add button is disabled at the limit and enabled again once the count drops
                // below it.
                if (fragment.shareCount >= fragment.shareLimit) {
                    fragment.requireBinding().addUserButton.isEnabled = false
                } else {
                    fragment.requireBinding().addUserButton.isEnabled = true
                }
                fragment.requireAdapterShare().notifyDataSetChanged()
            }

            // As with shares, an empty suspended list leaves the suspended adapter untouched.
            if (result.suspended.isNotEmpty()) {
                fragment.adapterSuspended.suspendedShares = result.suspended
                fragment.adapterSuspended.notifyDataSetChanged()
            }
        }
    }
}
