/*
 * Shows a web page described by its arguments: "url" is loaded, "title" goes on the action bar,
 * and "javascript_enabled" with an optional "pre_call_javascript" turns on scripting and a
 * one-time script. When the host has an action bar, a back handler is registered that steps back
 * through the page history before popping the fragment. Both the fragment and its BackHandler use
 * the single webView field.
 */
package com.pelvavio.safieviewer.screen.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.primeapp.cloudcamera.R

class WebViewFragment : Fragment() {
    companion object {
        private val TAG = WebViewFragment::class.simpleName
    }

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false).also { view ->
            val bundle = arguments ?: return@also
            webView = view.findViewById(R.id.webView)
            webView.loadUrl(bundle.getString("url"))
            val host = activity as? AppCompatActivity ?: return@also
            host.supportActionBar?.let { actionBar ->
                actionBar.setTitle(bundle.getString("title"))
                // The callback is tied to the view's lifecycle, so it is removed when the view is
                // destroyed. It is registered only when the host activity has an action bar.
                host.onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackHandler(true, host, bundle, view, this))
            }
            // JavaScript is switched on after the page load was started. The optional script then
            // runs as a javascript: URL once the page has finished loading.
            if (bundle.getBoolean("javascript_enabled")) {
                webView.settings.javaScriptEnabled = true
                bundle.getString("pre_call_javascript")?.let { script ->
                    webView.webViewClient = object : WebViewClient() {
                        // The flag makes the script run after the first finished page load only.
                        // Later loads, including the javascript: URL itself, do not run it again.
                        private var called = false
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            if (!called) {
                                called = true
                                view?.loadUrl("javascript:$script")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Goes back in the web history first, otherwise leaves the fragment.
    class BackHandler(enabled: Boolean, host: AppCompatActivity, arguments: Bundle?, view: View, private val fragment: WebViewFragment)
        : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // Uses the fragment's webView. When the page history has nothing to go back to, the
            // fragment's back stack is popped instead.
            if (fragment.webView.canGoBack()) {
                fragment.webView.goBack()
            } else {
                fragment.fragmentManager?.popBackStack()
            }
        }
    }
}
