/*
 * Shows the entry screen, whose two buttons open the login or signup screen inside the
 * `R.id.layoutMain` container. While the fragment is being created, it can open the login screen
 * straight away and can ask `TopViewModel` to log in again with a saved connection id. Login
 * results come back through `loginResult`, which is observed for the lifetime of the view. When
 * the view is destroyed, that LiveData is replaced so that the next view does not get the old
 * result again.
 */
package com.pelvavio.safieviewer.screen.top

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.primeapp.cloudcamera.R
import app.top.LoginResultObserver2
import app.top.TopViewModel
import app.repository.ConnectionHandle
import app.ui.binding.ButtonBarBinding as FragmentTopBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Top screen. Connected to [TopViewModel].
 */
class TopFragment : Fragment() {
    /**
     * Set in `onCreateView`, so reading it before the view exists throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: FragmentTopBinding

    private val viewModel: TopViewModel by viewModel()

    // Store holding the saved token used for automatic login
    val tokenStore: ConnectionHandle by lazy { get<ConnectionHandle>() }

    /**
     * Acts only on request code 22 with `RESULT_OK`. It opens the login screen prefilled with the
     * `EXTRA_EMAIL` string from the result, which may be null, and ignores any other code or a
     * cancelled result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                LoginFragment.show(this, R.id.layoutMain,
                    data?.getStringExtra(Intent.EXTRA_EMAIL))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The `savedInstanceState == null` check limits this to the first creation, so a recreated
        // fragment does not add a second login screen. If there are no arguments or no `to_login`
        // flag, the login screen is not opened here.
        if (savedInstanceState == null && arguments?.getBoolean("to_login") == true) {
            LoginFragment.show(this, R.id.layoutMain, null)
        }

        // ConnectionIDがあれば自動ログイン
        val connectionId = tokenStore.connectionId
        // An empty saved id means no automatic login is attempted.
        if (connectionId != "")
            viewModel.reLogin(connectionId!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG, "$this.onCreateView")
        // `attachToRoot` is false because the fragment framework attaches the returned root view
        // to `container` itself.
        binding = FragmentTopBinding.inflate(inflater, container, /* attachToRoot = */false)

        // This hides the platform action bar, and `onResume` hides the support action bar as well.
        activity?.actionBar?.hide()

        binding.positiveButton.setOnClickListener { LoginFragment.show(this, R.id.layoutMain, null) }
        binding.negativeButton.setOnClickListener { SignupFragment.launch(this, R.id.layoutMain) }
        // Cloud Camera Viewの場合にロゴを画像にする
        if (this.getString(R.string.applicationLabel) == "CLOUD CAMERA VIEW"){
            // With this label, the top image is swapped and the text logo is replaced by the
            // `logoWordCcv` view.
            binding.upIcon.setImageResource(R.mipmap.top_img)
            binding.logo.visibility = android.view.View.GONE
            binding.logoWordCcv.visibility = android.view.View.VISIBLE
        }

        // Binding to `viewLifecycleOwner` removes the observer when the view is destroyed, even
        // though the fragment stays alive.
        viewModel.loginResult.observe(viewLifecycleOwner, LoginResultObserver2(this))

        return binding.root
    }



    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.loginResult = MutableLiveData()
    }
    override fun onResume() {
        super.onResume()
        // Hide the action bar on the top screen
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }
    companion object {
        val TAG: String? = TopFragment::class.simpleName
    }
}
