package com.pelvavio.safieviewer.screen.user_settings.dealer_info

import android.os.Bundle
import android.view.MenuItem
import com.primeapp.cloudcamera.R
import p.b.c.g

/**
 * ディーラー等情報画面
 */
class DealerInfoActivity : g() {
    //region ActivityLifecycle
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dealer_info)

        val actionBar = r()
        actionBar?.c(true)

        // On a restore the fragment already exists, so the transaction is skipped.
        if (savedInstanceState == null) {
            // Without extras no fragment is added; the bundle is handed over whole as the
            // fragment's arguments.
            intent.extras?.let { bundle ->
                val transaction = p.l.b.a(m())
                transaction.h(R.id.layoutDealerInfo, DealerInfoFragment().apply { arguments = bundle }, DealerInfoFragment.TAG)
                transaction.d()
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
