/*
 * Hosts the login history screen: on first creation a "key" extra of "login_history" places
 * LoginHistoryFragment in layoutLoginHistory, and the up button triggers back handling.
 */
package com.pelvavio.safieviewer.screen.user_settings.login_history

import android.os.Bundle
import android.view.MenuItem
import com.primeapp.cloudcamera.R
import androidx.appcompat.app.AppCompatActivity

class LoginHistoryActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_login_history)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// Only on first creation, so the restored fragment is not replaced; any other key leaves
		// the container empty.
		if (savedInstanceState == null) {
			intent.getStringExtra("key")?.let {
				when (it) {
					"login_history" -> {
					supportFragmentManager.beginTransaction().run {
						replace(R.id.layoutLoginHistory, LoginHistoryFragment(), LoginHistoryFragment.TAG)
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
