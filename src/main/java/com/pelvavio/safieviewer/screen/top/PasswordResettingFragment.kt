/*
 * Shows a password reset form on top of the current fragment, checks the two password fields on
 * the device and, once they pass, starts a ChangePasswordCoroutine through the view model with the
 * stored one-time password. showAsChildFragment hides the caller and adds this fragment in one
 * back-stack transaction, so pressing back removes this screen and shows the caller again. The
 * click handler only starts the request. Its outcome reaches the screen through the success,
 * invalidToken and errorMessage LiveData observed in onViewCreated. Ticking or unticking the
 * checkbox enables or disables the submit button.
 */
package com.pelvavio.safieviewer.screen.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.launchCoroutine
import app.repository.AppPreferences
import app.top.ChangePasswordCoroutine
import app.top.InvalidTokenObserverForResetting
import app.top.PasswordResettingErrorObserver
import app.top.PasswordResettingSuccessObserver
import app.top.PasswordResettingViewModel
import app.ui.binding.PasswordInputBinding
import com.primeapp.cloudcamera.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordResettingFragment : Fragment() {

    companion object {
        val TAG = PasswordResettingFragment::class.simpleName

        fun showAsChildFragment(
                activeFragment: Fragment,
                requestCode: Int,
                containerId: Int
        ) {
            // If the caller is not attached, this is null and nothing is shown, with no error.
            val fragmentManager = activeFragment.fragmentManager
            if (fragmentManager != null) {
                val tx = fragmentManager.beginTransaction()
                // Hiding rather than replacing keeps the caller's view alive. Because the
                // transaction is added to the back stack, popping it reverses both the hide and
                // the add.
                tx.hide(activeFragment)
                val passwordResettingFragment = PasswordResettingFragment()
                // Stores the caller and requestCode so later code can reach them through
                // targetFragment and targetRequestCode.
                passwordResettingFragment.setTargetFragment(activeFragment, requestCode)
                passwordResettingFragment.arguments = Bundle()
                tx.add(containerId, passwordResettingFragment, TAG)
                tx.addToBackStack(TAG)
                tx.commit()
            }
        }
    }

    private val viewModel: PasswordResettingViewModel by viewModel()
    private lateinit var binding: PasswordInputBinding
    /**
     * Supplies the oneTimePassword that is sent with the new password.
     */
    val service: AppPreferences by inject()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = PasswordInputBinding.inflate(
                inflater,
                container,
                false
        )
        binding.titleText.text = getString(
                R.string.password_resetting_suggestion,
                getString(R.string.common_terms_of_use),
                getString(R.string.common_privacy_policy)
        )
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.button.isEnabled = isChecked
        }
        // For example, a 6-character confirm and a 10-character password put the length error on
        // confirmLayout, and the comparison is skipped, so no mismatch error appears. If both are
        // 8 or more characters but differ, the mismatch error goes on passwordLayout.
        binding.button.setOnClickListener {
            // Both passwords need at least 8 characters and have to match
            var checkFailed = false
            with(binding.confirmLayout) {
                // Assigns rather than ORs, so this check always starts the chain of failures.
                checkFailed = binding.confirmInput.length() < 8
                error = if (checkFailed) getString(R.string.alert_message_invalid_length) else ""
            }
            with(binding.passwordLayout) {
                val errorMessage = if (binding.passwordInput.length() < 8) {
                    checkFailed = true
                    getString(R.string.alert_message_invalid_length)
                } else if (!checkFailed) {
                    if (binding.confirmInput.text.toString() != binding.passwordInput.text.toString()) {
                        checkFailed = true
                        getString(R.string.alert_message_password_confirmation_failed)
                    } else {
                        ""
                    }
                } else {
                    ""
                }
                error = errorMessage
            }
            if (!checkFailed) {
                binding.passwordLayout.error = ""
                binding.passwordLayout.error = ""
            }
            if (!checkFailed) {
                // The request is only started here; its result arrives later through the LiveData
                // observed in onViewCreated.
                viewModel.launchCoroutine(
                        newCoroutine = ChangePasswordCoroutine(
                                viewModel,
                                service.oneTimePassword,
                                binding.confirmInput.text.toString(),
                                binding.passwordInput.text.toString()
                        )
                )
            }
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the action bar title is set again whenever this screen becomes
        // visible. It is skipped if the host is not an AppCompatActivity or has no action bar.
        val a = activity as? AppCompatActivity
        a?.supportActionBar?.apply {
            show()
            setTitle(R.string.top_register_password_resetting)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again when it is recreated.
        viewModel.success.observe(
                viewLifecycleOwner,
                PasswordResettingSuccessObserver(this)
        )
        viewModel.invalidToken.observe(
                viewLifecycleOwner,
                InvalidTokenObserverForResetting(this)
        )
        viewModel.errorMessage.observe(
                viewLifecycleOwner,
                PasswordResettingErrorObserver(this)
        )
    }
}
