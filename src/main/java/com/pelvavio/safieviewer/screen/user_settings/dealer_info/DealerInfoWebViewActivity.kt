/*
 * Opens the URL given to start() in an outside ACTION_VIEW handler, keeping this activity beneath
 * it as a screen with an up button. start() puts the URL in the intent extras, onCreate launches
 * the viewer for a result, and onActivityResult closes this screen on RESULT_CANCELED.
 */
package com.pelvavio.safieviewer.screen.user_settings.dealer_info

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.primeapp.cloudcamera.R
import androidx.appcompat.app.AppCompatActivity

class DealerInfoWebViewActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_contract_list)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// Runs only on first creation, so a recreated activity does not open the page again;
		// without extras nothing is launched and this screen stays open.
		savedInstanceState ?: run {
			val bundle = intent.extras ?: return
			startActivityForResult(
				Intent(Intent.ACTION_VIEW, Uri.parse(bundle.getString(EXTRA_URL))),
				REQUEST_WEB_FLOW
			)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem) =
		if (item.itemId == android.R.id.home) {
			onBackPressedDispatcher.onBackPressed()
			true
		} else {
			super.onOptionsItemSelected(item)
		}

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Close this screen once the opened page returns without a result
		if (requestCode == REQUEST_WEB_FLOW && resultCode == RESULT_CANCELED) {
			finish()
		}

		super.onActivityResult(requestCode, resultCode, data)
	}

	companion object {

		private const val REQUEST_WEB_FLOW = 1

		private const val EXTRA_URL = "url"

		fun start(context: Context, url: String) {
			context.startActivity(Intent(context, DealerInfoWebViewActivity::class.java).apply {
				putExtras(Bundle().apply { putString(EXTRA_URL, url) })
			})
		}

	}

}
