/*
 * Hosts the credit card statement screens in layoutCreditCardStatement and picks the first
 * fragment from the launching intent's "key" extra. The list fragment placed here later swaps in
 * the detail fragment on the same container. The up button goes through the back dispatcher.
 */
package com.pelvavio.safieviewer.screen.user_settings.credit_card_statement

import android.os.Bundle
import android.view.MenuItem
import com.primeapp.cloudcamera.R
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

/**
 * クレジットカード請求明細画面
 */
class CreditCardStatementActivity : AppCompatActivity(), Serializable {
    //region ActivityLifecycle
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_card_statement)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // This runs only on first creation; after recreation the fragment manager restores what it
        // held, so the fragment is not added again.
        if (savedInstanceState == null) {
            // A missing extra, or any value other than "credit_card_statement", leaves the
            // container empty.
            val key = intent.getStringExtra("key") ?: return
            when (key) {
                "credit_card_statement" -> {
                    // 請求明細画面起動のフラグメント処理
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.layoutCreditCardStatement, CreditCardStatementFragment(), CreditCardStatementFragment.TAG)
                    transaction.commit()
                }
            }
        }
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
