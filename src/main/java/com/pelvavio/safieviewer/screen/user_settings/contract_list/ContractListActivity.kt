/*
 * Opens the contract page in an external viewer as soon as the screen is created and waits for it
 * to return. onCreate launches the view intent with REQUEST_CODE_WEB, and onActivityResult closes
 * this activity when that request comes back cancelled. The up button goes through the back
 * dispatcher.
 */
package com.pelvavio.safieviewer.screen.user_settings.contract_list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.primeapp.cloudcamera.R
import androidx.appcompat.app.AppCompatActivity

/**
 * 契約リスト画面
 * WEB表示
 */
class ContractListActivity : AppCompatActivity() {
    companion object {
        private const val REQUEST_CODE_WEB = 1
    }

    //region ActivityResult Listener
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 0 is Activity.RESULT_CANCELED; any other result code, or any other request code, leaves
        // this screen open.
        if (requestCode == REQUEST_CODE_WEB && resultCode == 0) {
            finish()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
    //endregion

    //region ActivityLifecycle
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_list)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        val uri = Uri.parse("https://service.example/app/sp/contract/")
        // The request code links the viewer's return to the check in onActivityResult.
        startActivityForResult(Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE_WEB)
    }
    //endregion

    //region OptionsItem Listener
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    //endregion
}
