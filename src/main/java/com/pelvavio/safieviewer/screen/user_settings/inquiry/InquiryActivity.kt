package com.pelvavio.safieviewer.screen.user_settings.inquiry

import android.os.Bundle
import android.view.MenuItem
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.screen.camera.device_settings.inquiry.DeviceSettingsInquiryFragment
import p.b.c.g

/**
 * Hosts DeviceSettingsInquiryFragment, reused from the camera device settings screen.
 */
class InquiryActivity : g() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_inquiry)
		r()?.c(true)

		// Skipped on recreation because the fragment manager restores the fragment already added.
		if (savedInstanceState == null) {
			// Without a "key" extra of "inquiry" no fragment is added.
			intent.getStringExtra("key")?.let {
				when (it) {
					"inquiry" -> {
						p.l.b.a(m()).run {
							h(R.id.layoutInquiry, DeviceSettingsInquiryFragment(), DeviceSettingsInquiryFragment.TAG)
							d()
						}
					}
				}
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				j_3.b()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

}
