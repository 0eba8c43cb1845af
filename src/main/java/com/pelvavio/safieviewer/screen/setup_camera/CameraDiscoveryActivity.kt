/*
 * Shows the camera discovery screen, with an Up button in the action bar that acts like Back. On
 * first creation it adds CameraDiscoveryFragment to layoutSearchCamera. The fragment gets a null
 * serial when the "key" extra is "register_camera", and the "device_serial" extra otherwise.
 */
package com.pelvavio.safieviewer.screen.setup_camera

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.primeapp.cloudcamera.R

class CameraDiscoveryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_camera)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it again here would stack a duplicate.
        if (savedInstanceState == null) {
            val stringExtra = intent.getStringExtra("key")
            if (stringExtra == "register_camera") {
                CameraDiscoveryFragment.show(this, R.id.layoutSearchCamera, null)
            } else {
                val stringExtra2 = intent.getStringExtra("device_serial")
                // If there is neither the register key nor a serial, no fragment is added and the
                // container stays empty.
                if (stringExtra2 != null) {
                    CameraDiscoveryFragment.show(this, R.id.layoutSearchCamera, stringExtra2)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
