/*
 * Handles the three buttons of the capture screen, with id choosing the action as wired in
 * CameraCaptureFragment.onCreateView: 0 refetches the snapshot, 1 saves the shown snapshot after
 * checking storage permission, and 2 pops the back stack. Any other id does nothing.
 */
package com.pelvavio.safieviewer.screen.camera

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.common.OkCancelPreferenceDialogFragment

class CameraCaptureClickListener(
        private val id: Int,
        private val owner: Any,
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast throws if owner is anything other than a CameraCaptureFragment.
        val fragment = owner as CameraCaptureFragment

        when (id) {
            0 -> {
                CameraCaptureFragment.TAG
                // Refetches for the time shared through the parent's CameraViewModel, falling back
                // to 0 when no time is set yet.
                fragment.getCaptureViewModel().fetchSnapshot(fragment.deviceId, fragment.deviceViewModel.currentTime.value ?: 0)
            }
            1 -> {
                // ダウンロードボタンが押されたら写真を保存する
                val imgDrawable = fragment.binding.imgSnapshot.drawable
                // Only a non-null, bitmap-backed drawable that holds a bitmap goes on to saving;
                // anything else, such as no snapshot loaded yet, ends the click silently.
                if (imgDrawable !is BitmapDrawable?) return
                if (imgDrawable == null || imgDrawable.bitmap == null) return
                val activity = fragment.activity ?: return
                val hasAccessPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                if (hasAccessPermission) {
                    fragment.saveScreenCapture()
                } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The message variant depends on the text of the application label.
                    val message = when (fragment.getString(R.string.applicationLabel)) {
                        "CLOUD CAMERA VIEW" -> R.string.bottom_text_no_accessibility_to_photo_ccv
                        else -> R.string.bottom_text_no_accessibility_to_photo
                    }
                    OkCancelPreferenceDialogFragment.showWithCancel(
                            fragment, CameraCaptureFragment.REQUEST_SETTING,
                            null,
                            fragment.context?.getString(message) ?: "",
                            R.string.bottom_text_to_setting,
                    )
                } else {
                    // The answer arrives in CameraCaptureFragment.onRequestPermissionsResult,
                    // which saves on grant.
                    fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), CameraCaptureFragment.REQUEST_SNAPSHOT_SAVE_EXTERNAL_STORAGE)
                }
            }
            2 -> {
                fragment.fragmentManager?.popBackStack()
            }
        }
    }
}
