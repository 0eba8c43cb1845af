package com.pelvavio.safieviewer.screen.user_settings.login_history

import android.os.Bundle
import android.view.MenuItem
import com.primeapp.cloudcamera.R
import p.b.c.g

class LoginHistoryActivity : g() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_login_history)
		r()?.c(true)

		// Adding again after recreation would put a second fragment over the restored one.
		if (savedInstanceState == null) {
			// Any other "key" value, or none, leaves the container empty.
			intent.getStringExtra("key")?.let {
				when (it) {
					"login_history" -> {
					p.l.b.a(m()).run {
						h(R.id.layoutLoginHistory, LoginHistoryFragment(), LoginHistoryFragment.TAG)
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
