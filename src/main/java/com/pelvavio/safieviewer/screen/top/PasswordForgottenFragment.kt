/*
 * Provides the password reset screen. It prefills the email from the "default_email" argument,
 * rejects an empty address, and disables the input while the view model resets the password.
 * Results arrive through observers registered in onViewCreated. A request 31 that returns OK pops
 * this screen off the target fragment's stack and forwards OK to the target with its stored
 * request code, which is 28 when opened from LoginFragment. Any other outcome re-enables the
 * input.
 */
package com.pelvavio.safieviewer.screen.top

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.ui.binding.PasswordForgottenBinding as FragmentPasswordForgottenBinding
import app.top.InvalidTokenObserverForForgotten
import app.top.PasswordForgottenResultObserver
import app.top.PasswordForgottenViewModel
import com.primeapp.cloudcamera.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordForgottenFragment : Fragment() {

    private lateinit var binding: FragmentPasswordForgottenBinding
    private val viewModel: PasswordForgottenViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // -1 is Activity.RESULT_OK.
        if (requestCode == 31 && resultCode == -1) {
            targetFragment?.let {
                // The pop goes through the target's manager so that this screen leaves the back
                // stack before the target is notified.
                it.fragmentManager?.popBackStack()
                it.onActivityResult(targetRequestCode, -1, null)
            }
        } else {
            binding.layoutPasswordForgottenEmail.isEnabled = true
            binding.btnResetPassword.isEnabled = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPasswordForgottenBinding.inflate(inflater, container, false)
        binding.edtPasswordForgottenEmail.setText(arguments?.getString("default_email"))
        binding.btnResetPassword.setOnClickListener {
            val text = binding.edtPasswordForgottenEmail.text
            // Only a length of zero counts as missing, so an address of just spaces passes and is
            // sent to resetPassword.
            val hasAddress = text != null && text.length > 0
            // A present address clears the earlier error message, and an empty one shows the alert
            // text.
            binding.layoutPasswordForgottenEmail.error =
                if (hasAddress) "" else getString(R.string.alert_message_no_address)
            if (hasAddress) {
                // The field and button stay disabled until onActivityResult re-enables them for
                // any case other than request 31 with OK.
                binding.layoutPasswordForgottenEmail.isEnabled = false
                binding.btnResetPassword.isEnabled = false
                viewModel.resetPassword(binding.edtPasswordForgottenEmail.text.toString())
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Fresh LiveData instances stop a recreated view from receiving the previous reset or
        // token result again.
        viewModel.resetResult = MutableLiveData()
        viewModel.invalidToken = MutableLiveData()
    }

    override fun onStart() {
        super.onStart()
        val host = activity as? AppCompatActivity
        if (host != null) {
            val actionBar = host.supportActionBar
            if (actionBar != null) {
                actionBar.show()
                actionBar.setTitle(R.string.password_forgotten)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers are bound to the view lifecycle, so they are dropped in onDestroyView
        // before the LiveData instances are replaced.
        viewModel.resetResult.observe(viewLifecycleOwner, PasswordForgottenResultObserver(this))
        viewModel.invalidToken.observe(viewLifecycleOwner, InvalidTokenObserverForForgotten(this))
    }

    companion object {
        val TAG: String = PasswordForgottenFragment::class.java.simpleName
    }
}
