/*
 * Hosts the inquiry screen with DeviceSettingsInquiryFragment: on first creation a "key" extra of
 * "inquiry" places it in layoutInquiry, and the up button is routed to back handling.
 */
package com.pelvavio.safieviewer.screen.user_settings.inquiry

import android.os.Bundle
import android.view.MenuItem
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.inquiry.DeviceSettingsInquiryFragment
import androidx.appcompat.app.AppCompatActivity

class InquiryActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_inquiry)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// Skipped on recreation since the fragment manager restores the fragment; a missing or
		// different key leaves layoutInquiry empty.
		if (savedInstanceState == null) {
			intent.getStringExtra("key")?.let {
				when (it) {
					"inquiry" -> {
						supportFragmentManager.beginTransaction().run {
							replace(R.id.layoutInquiry, DeviceSettingsInquiryFragment(), DeviceSettingsInquiryFragment.TAG)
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
