/*
 * Hosts the device info screen: on first creation a "key" extra of "device_info" puts
 * DeviceInfoFragment into layoutDeviceInfo, and the up button acts as back.
 */
package com.pelvavio.safieviewer.screen.user_settings.device_info

import android.os.Bundle
import android.view.MenuItem
import com.primeapp.cloudcamera.R
import androidx.appcompat.app.AppCompatActivity

class DeviceInfoActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_device_info)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// Skipped on recreation because the fragment manager restores the fragment; a missing or
		// other key leaves the container empty.
		if (savedInstanceState == null) {
			intent.getStringExtra("key")?.let {
				when (it) {
					"device_info" -> {
					supportFragmentManager.beginTransaction().run {
						replace(R.id.layoutDeviceInfo, DeviceInfoFragment(), DeviceInfoFragment.TAG)
						commit()
					}
				}

				}
			}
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

}
