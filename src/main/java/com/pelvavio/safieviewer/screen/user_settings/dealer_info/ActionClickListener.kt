/*
 * Handles taps on the dealer info rows and picks the action by the index given at construction.
 * Index 0 writes an email to the agency's support address, while 1 to 3 open the provider's terms,
 * privacy policy or manual in DealerInfoWebViewActivity.
 */
package com.pelvavio.safieviewer.screen.user_settings.dealer_info

import android.content.Intent
import android.net.Uri
import android.view.View
import com.primeapp.cloudcamera.R

class ActionClickListener(private val index: Int, private val fragment: DealerInfoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // メール
            0 -> {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(fragment.agency?.support))
                    putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_about_ccv))
                    putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.dealer_info_email_body))
                }
                // The mail intent starts only when an installed app resolves it; otherwise the tap
                // does nothing.
                fragment.context?.packageManager?.let {
                    if (intent.resolveActivity(it) != null) {
                        fragment.startActivity(intent)
                    }
                }
            }
            // 利用規約
            1 -> {
                // Nothing happens while provider or this link is null.
                fragment.provider?.termsOfService?.let {
                    DealerInfoWebViewActivity.start(fragment.requireContext(), it)
                }
            }
            // プライバシーポリシー
            2 -> {
                fragment.provider?.privacyPolicy?.let {
                    DealerInfoWebViewActivity.start(fragment.requireContext(), it)
                }
            }
            // 取扱説明書
            3 -> {
                fragment.provider?.manual?.let {
                    DealerInfoWebViewActivity.start(fragment.requireContext(), it)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
