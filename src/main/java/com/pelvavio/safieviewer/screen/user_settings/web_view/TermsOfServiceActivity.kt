/*
 * Displays the terms of service in an external browser launched from onCreate. The activity
 * removes itself only when the browser reports RESULT_CANCELED for REQUEST_CODE, so any other
 * result leaves it on screen. The action-bar up arrow is turned into a back press, which also
 * closes the screen.
 */
package com.pelvavio.safieviewer.screen.user_settings.web_view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.primeapp.cloudcamera.R

/**
 * 利用規約画面 (Webアプリで代用)
 *
 */
class TermsOfServiceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val uri = Uri.parse("https://vendor.example/about/terms_of_service.html")
        // The browser result returns under REQUEST_CODE, which is the only code onActivityResult
        // acts on.
        startActivityForResult(Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //ブラウザを作成して表示した場合、閉じるボタンを押すとresultCodeが0に設定される仕様となっている
        //resultCodeが0の場合のみfinishを呼び出すようにする
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CANCELED) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Reuses the back handling so up and back behave identically.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * The value only has to match between the launch and the result check within this class.
         */
        private const val REQUEST_CODE: Int = 1
    }

}
