package com.pelvavio.safieviewer.screen.user_settings.credit_card_statement

import android.os.Bundle
import android.view.MenuItem
import com.primeapp.cloudcamera.R
import p.b.c.g
import java.io.Serializable

/**
 * クレジットカード請求明細画面
 */
class CreditCardStatementActivity : g(), Serializable {
    //region ActivityLifecycle
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_card_statement)

        val actionBar = r()
        actionBar?.c(true)

        // Only on first creation; after a restore the fragment manager already holds the fragment,
        // and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            // Without the "key" extra nothing is shown and the layout stays empty.
            val key = intent.getStringExtra("key") ?: return
            when (key) {
                "credit_card_statement" -> {
                    // 請求明細画面起動のフラグメント処理
                    val transaction = p.l.b.a(m())
                    // Replace rather than add, so exactly one statement list sits in
                    // layoutCreditCardStatement.
                    transaction.h(R.id.layoutCreditCardStatement, CreditCardStatementFragment(), CreditCardStatementFragment.TAG)
                    transaction.d()
                }
            }
        }
    }
    //endregion

    //region OptionsItem Listener
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                j_3.b()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    //endregion
}
