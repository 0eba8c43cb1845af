/*
 * Provides the email and password login screen. It prefills the email from the "default_email"
 * argument or asks the view model for a cached one. Login and cached-email results come back
 * through LiveData observers registered in onViewCreated. The forgotten-password link opens
 * PasswordForgottenFragment with this fragment as target and request code 28. onActivityResult
 * then decides whether to update the shared MainActivityViewModel or re-enable the login button.
 */
package com.pelvavio.safieviewer.screen.top

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.ui.binding.SendInquiryBinding as FragmentLoginBinding
import app.viewmodel.MainActivityViewModel
import app.top.CachedEmailObserver
import app.top.LoginResultObserver
import app.top.LoginViewModel
import com.primeapp.cloudcamera.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment() {

    lateinit var binding: FragmentLoginBinding
    val viewModel: LoginViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode and data are ignored. Request 27 updates the activity-wide view model, and
        // any other code, including 28 from PasswordForgottenFragment, only re-enables the login
        // button.
        if (requestCode == 27) {
            getSharedViewModel<MainActivityViewModel>().updateState(true, false)
        } else {
            binding.btnLogin.isEnabled = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // After recreation the EditText restores its own text, so neither prefilling nor fetching
        // the cached email is repeated.
        if (savedInstanceState == null) {
            val defaultEmail = arguments?.getString("default_email")
            if (defaultEmail != null) {
                binding.loginEmail.setText(defaultEmail)
            } else {
                viewModel.fetchCachedEmail()
            }
        }
        // Underline the link text
        binding.linkToPasswordForgotten.paintFlags = binding.linkToPasswordForgotten.paintFlags or 0x8
        binding.linkToPasswordForgotten.setOnClickListener {
            val email = binding.loginEmail.text.toString()
            // When the fragment manager is null because the fragment is detached, the click does
            // nothing.
            val manager = fragmentManager
            if (manager != null) {
                val fragment = PasswordForgottenFragment()
                val arguments = Bundle()
                arguments.putString("default_email", email)
                fragment.arguments = arguments
                // The target and code 28 let PasswordForgottenFragment call back into this
                // fragment's onActivityResult.
                fragment.setTargetFragment(this, 28)
                manager.beginTransaction()
                    .replace(R.id.layoutMain, fragment, PasswordForgottenFragment.TAG)
                    .addToBackStack(PasswordForgottenFragment.TAG)
                    .commit()
            }
        }
        binding.btnLogin.setOnClickListener {
            // This guards against repeated submits. onActivityResult only re-enables the button
            // for request codes other than 27.
            binding.btnLogin.isEnabled = false
            binding.progressLogin.visibility = View.VISIBLE
            viewModel.login(binding.loginEmail.text.toString(), binding.loginPassword.text.toString())
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData replays its last value to new observers. A fresh instance stops a recreated
        // view from handling an earlier login result again.
        viewModel.loginResult = MutableLiveData()
    }

    override fun onStart() {
        super.onStart()
        val host = activity as? AppCompatActivity
        if (host != null) {
            val actionBar = host.supportActionBar
            if (actionBar != null) {
                actionBar.show()
                actionBar.setTitle(R.string.top_login)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val view: View = binding.loginEmail
        // Flag 2 is HIDE_NOT_ALWAYS.
        view.context.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(view.windowToken, 2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and re-added with each new view.
        viewModel.loginResult.observe(viewLifecycleOwner, LoginResultObserver(this))
        viewModel.cachedEmail.observe(viewLifecycleOwner, CachedEmailObserver(this))
        // Hide the keyboard when touching outside the input fields
        binding.root.setOnTouchListener { touchedView, _ ->
            touchedView.performClick()
            // The lambda's last expression, the Boolean from hideSoftInputFromWindow, becomes the
            // listener's "event consumed" result.
            val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(binding.root.windowToken, 2)
        }
    }

    companion object {
        val TAG = LoginFragment::class.simpleName

        /**
         * Replaces the container's content and pushes the change onto the back stack under TAG. A
         * null defaultEmail is stored as-is, so onCreateView falls back to fetching the cached
         * email.
         */
        fun show(activeFragment: Fragment, containerId: Int, defaultEmail: String?) {
            val transaction = activeFragment.parentFragmentManager.beginTransaction()
            val fragment = LoginFragment()
            val arguments = Bundle()
            arguments.putString("default_email", defaultEmail)
            fragment.arguments = arguments
            transaction.replace(containerId, fragment, TAG)
            transaction.addToBackStack(TAG)
            transaction.commit()
        }
    }
}
