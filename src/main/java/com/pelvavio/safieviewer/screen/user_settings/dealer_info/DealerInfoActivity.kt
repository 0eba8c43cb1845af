/*
 * Hosts DealerInfoFragment in layoutDealerInfo and passes the launching intent's extras through as
 * its arguments.
 */
package com.pelvavio.safieviewer.screen.user_settings.dealer_info

import android.os.Bundle
import android.view.MenuItem
import com.primeapp.cloudcamera.R
import androidx.appcompat.app.AppCompatActivity

/**
 * ディーラー等情報画面
 */
class DealerInfoActivity : AppCompatActivity() {
    //region ActivityLifecycle
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dealer_info)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // This runs only on first creation; after recreation the fragment manager restores the
        // fragment with its arguments.
        if (savedInstanceState == null) {
            // Without extras no fragment is added, and the screen stays empty.
            intent.extras?.let { bundle ->
                val transaction = supportFragmentManager.beginTransaction()
                // The whole extras bundle becomes the arguments, so the fragment reads "agency"
                // from it.
                transaction.replace(R.id.layoutDealerInfo, DealerInfoFragment().apply { arguments = bundle }, DealerInfoFragment.TAG)
                transaction.commit()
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
