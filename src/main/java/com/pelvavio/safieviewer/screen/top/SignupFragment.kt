/*
 * Shows a sign-up form with an address field (secondInput) and two password fields (firstInput,
 * thirdInput). On submit it checks them, locks the form and starts a SignupCoroutine, whose result
 * reaches the screen through signupResult and SignupResultObserver. onActivityResult decides what
 * happens next. Request code 23 with RESULT_OK pops this screen and passes the address to the
 * target fragment under its target request code. Any other result unlocks the form. onDetach swaps
 * in a new signupResult, so a value held from this sign-up is not replayed to a later observer of
 * the same view model.
 */
package com.pelvavio.safieviewer.screen.top

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.launchCoroutine
import app.top.SignupCoroutine
import app.top.SignupResultObserver
import app.top.SignupViewModel
import app.ui.binding.InputFormBinding
import com.primeapp.cloudcamera.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern

class SignupFragment : Fragment() {

    companion object {
        val TAG = SignupFragment::class.simpleName

        fun launch(activeFragment: Fragment, containerId: Int) {
            val fragment = SignupFragment()
            // Request code 22 brings the registered address back to the calling top screen.
            fragment.setTargetFragment(activeFragment, 22)
            // Uses replace, so the caller's view is destroyed until back is pressed, unlike the
            // hide used for password resetting.
            val transaction = activeFragment.parentFragmentManager.beginTransaction()
            transaction.replace(containerId, fragment, TAG)
            transaction.addToBackStack(TAG)
            transaction.commit()
        }
    }

    private val viewModel: SignupViewModel by viewModel()

    private lateinit var binding: InputFormBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = InputFormBinding.inflate(
                inflater,
                container,
                false
        )
        binding.messageText.text = getString(
                R.string.top_register_registration_suggestion,
                getString(R.string.common_terms_of_use),
                getString(R.string.common_privacy_policy)
        )
        binding.rememberCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.submitButton.isEnabled = isChecked
        }
        binding.submitButton.setOnClickListener {
            // The address is only checked for being empty; its format is not checked.
            val emailMissing =
                    binding.secondInput.text.isNullOrEmpty()
            binding.secondLayout.error = if (emailMissing) {
                getString(R.string.alert_message_no_address)
            } else {
                ""
            }
            // Same chain as password resetting: thirdInput is checked for length first, and the
            // texts are compared only when both are long enough.
            var checkFailed = false
            var errorMessage = ""
            with(binding.thirdLayout) {
                checkFailed = binding.thirdInput.length() < 8
                error = if (checkFailed) getString(R.string.alert_message_invalid_length) else ""
            }
            with(binding.firstLayout) {
                errorMessage = if (binding.firstInput.length() < 8) {
                    checkFailed = true
                    getString(R.string.alert_message_invalid_length)
                } else if (!checkFailed) {
                    if (binding.thirdInput.text.toString() != binding.firstInput.text.toString()) {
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
            if (!emailMissing && !checkFailed) {
                binding.secondLayout.error = ""
                binding.firstLayout.error = ""
                binding.firstLayout.error = ""
            }
            // Locks every input and the button while the request runs. In this class, only the
            // non-success branch of onActivityResult enables them again.
            if (!emailMissing && !checkFailed) {
                binding.secondLayout.isEnabled = false
                binding.thirdLayout.isEnabled = false
                binding.firstLayout.isEnabled = false
                binding.rememberCheckBox.isEnabled = false
                binding.submitButton.isEnabled = false
                viewModel.launchCoroutine(
                        newCoroutine = SignupCoroutine(
                                viewModel,
                                binding.secondInput.text.toString(),
                                binding.thirdInput.text.toString()
                        )
                )
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val a = activity as? AppCompatActivity
        a?.supportActionBar?.apply {
            show()
            setTitle(R.string.top_register_new_user)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The terms-of-use label is compiled as a regular expression, so any regex characters in
        // the string act as syntax. The transform filter ignores the matched text and always
        // returns the same fixed address.
        Linkify.addLinks(
                binding.messageText,
                Pattern.compile(getString(R.string.common_terms_of_use)),
                "https://viewer.example/about/terms_of_service.html",
                null,
                Linkify.TransformFilter { _, _ -> "https://viewer.example/about/terms_of_service.html" }
        )
        Linkify.addLinks(
                binding.messageText,
                Pattern.compile(getString(R.string.common_privacy_policy)),
                "https://viewer.example/about/privacy_policy.html",
                null,
                Linkify.TransformFilter { _, _ -> "https://viewer.example/about/privacy_policy.html" }
        )
        viewModel.signupResult.observe(
                viewLifecycleOwner,
                SignupResultObserver(this)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code combined with RESULT_OK counts as success; every other
        // combination unlocks the form.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            targetFragment?.also {
                val fragmentManager = it.fragmentManager
                if (fragmentManager != null) {
                    // The target's manager is the caller's parentFragmentManager used in launch,
                    // so the top entry popped is this sign-up transaction.
                    fragmentManager.popBackStack()
                }
                // popBackStack runs later, not immediately, so binding is still readable here when
                // the address is copied into EXTRA_EMAIL.
                it.onActivityResult(
                        targetRequestCode,
                        Activity.RESULT_OK,
                        Intent().putExtra(Intent.EXTRA_EMAIL, binding.secondInput.text.toString())
                )
            }
        } else {
            binding.secondLayout.isEnabled = true
            binding.thirdLayout.isEnabled = true
            binding.firstLayout.isEnabled = true
            binding.rememberCheckBox.isEnabled = true
            binding.submitButton.isEnabled = true
        }
    }

    override fun onDetach() {
        super.onDetach()
        // A fresh MutableLiveData holds no value, so an observer attached afterwards does not see
        // the previous sign-up result.
        viewModel.signupResult = MutableLiveData()
    }
}
