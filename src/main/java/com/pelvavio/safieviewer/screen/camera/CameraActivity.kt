/*
 * Opens the camera screen for one device. start packs the device, a readable contract summary and
 * an optional timestamp and type into extras. onCreate hands those extras unchanged as the
 * arguments of a CameraFragment placed in layoutCamera. The action bar's up arrow is routed to the
 * back dispatcher.
 */
package com.pelvavio.safieviewer.screen.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import java.io.Serializable

class CameraActivity: AppCompatActivity(), Serializable {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On recreation the fragment manager restores the existing fragment, so returning here
        // keeps a second CameraFragment from being stacked on top of it.
        if (savedInstanceState != null) return

        // With no extras no fragment is added and the container stays empty.
        intent.extras?.let { bundle ->
            // show the camera screen with the launch extras as its arguments
            val fragment = CameraFragment()
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction()
                    .replace(R.id.layoutCamera, fragment, CameraFragment.TAG)
                    .commit()
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Maps subscription option keys to the label appended to the contract summary; an option
         * key not listed here adds nothing.
         */
        private val contractOptionLabels = mapOf(
                "people-counter" to R.string.camera_footer_device_info_count_people,
                "pos" to R.string.camera_footer_device_info_link_pos,
                "timelapse" to R.string.camera_footer_device_info_auto_timelapse,
                "publish" to R.string.camera_footer_device_info_live,
                "download-media" to R.string.camera_footer_device_info_download_media,
                "support" to R.string.camera_footer_device_info_support,
                "archive-media" to R.string.camera_footer_device_info_archive_media,
        )

        fun start(context: Context, device: Device, time: Long? = null, type: String? = null) {
            val intent = Intent(context, CameraActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("device", device)
            // The summary starts from the contract string formatted with cvrLength, then appends
            // one label per recognised option in the order options lists them. For options ["pos",
            // "other", "timelapse"] it gets the pos label and then the timelapse label, and
            // "other" is skipped.
            val deviceContract = StringBuilder(context.getString(R.string.device_settings_contract, device.subscriptionSetting.cvrLength))
            device.subscriptionSetting.options.forEach { option ->
                contractOptionLabels[option]?.let { label ->
                    deviceContract.append(context.getString(label))
                }
            }
            bundle.putString("device_contract", deviceContract.toString())
            // Timestamp and type are put only when given, so the receiver finds the keys absent
            // rather than holding null.
            time?.let { bundle.putLong("timestamp", it) }
            type?.let { bundle.putString("type", it) }
            context.startActivity(intent.putExtras(bundle))
        }
    }
}
