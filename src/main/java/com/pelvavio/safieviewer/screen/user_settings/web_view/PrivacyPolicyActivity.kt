/*
 * Shows the privacy policy by handing a fixed URL to whatever app handles ACTION_VIEW. It stays
 * behind as an empty screen until a canceled result arrives for REQUEST_CODE and then finishes.
 * Its lifecycle matches the other web_view screens: it starts the viewer in onCreate, checks the
 * result afterwards, and maps the action-bar up arrow to back.
 */
package com.pelvavio.safieviewer.screen.user_settings.web_view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.primeapp.cloudcamera.R

/**
 * プライバシーポリシー画面 (Webアプリで代用)
 *
 */
class PrivacyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val uri = Uri.parse("https://vendor.example/about/privacy_policy.html")
        // Using startActivityForResult, rather than a plain start, is what lets onActivityResult
        // learn when the browser closes.
        startActivityForResult(Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //ブラウザを作成して表示した場合、閉じるボタンを押すとresultCodeが0に設定される仕様となっている
        //resultCodeが0の場合のみfinishを呼び出すようにする
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CANCELED) {
            finish()
        }
        // The superclass call runs after the check for every result, whether or not finish was
        // called.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Results carrying any other request code are ignored here and passed on to the
         * superclass.
         */
        private const val REQUEST_CODE: Int = 1
    }
}
