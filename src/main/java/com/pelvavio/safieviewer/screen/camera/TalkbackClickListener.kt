/*
 * Handles the talkback screen's two buttons. Option 0 pops the parent fragment manager's back
 * stack, and option 1 toggles talkback once RECORD_AUDIO is granted. Without the permission, it
 * shows an explanatory dialog when the system asks for a rationale, and otherwise requests the
 * permission with code 300. CameraTalkbackFragment.onRequestPermissionsResult handles that code.
 */
package com.pelvavio.safieviewer.screen.camera

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.camera.async.NoOpClickListener
import com.primeapp.cloudcamera.R

class TalkbackClickListener(
    private val option: Int,
    private val fragment: CameraTalkbackFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(option) {
            0 -> {
                fragment.parentFragmentManager.popBackStack()
                return
            }
            1 -> {
                val context = fragment.context
                // A null context skips the toggle and falls through to the rationale check.
                if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    fragment.toggleTalkback()
                } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    // The dialog's OK button does nothing beyond closing it, and no permission
                    // request follows from this branch.
                    AlertDialog.Builder(fragment.context ?: return).run {
                        setMessage(R.string.bottom_text_no_accessibility_to_audio)
                        setPositiveButton(R.string.common_ok, NoOpClickListener)
                        show()
                    }
                } else {
                    fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 300)
                }
                return
            }
        }

        throw NullPointerException()
    }
}
