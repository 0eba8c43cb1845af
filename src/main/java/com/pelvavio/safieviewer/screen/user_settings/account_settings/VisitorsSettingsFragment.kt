/*
 * Shows the four visitor notification switches and sends each flip to AccountSettingsViewModel as
 * a setVisitorsSettings call that carries a single flag. The settings fetch starts in onCreate,
 * and VisitorsSettingsObserver places the result on the switches once it is observed after the
 * view exists. The isReady flag keeps those programmatic changes from being sent back to the view
 * model. Token and error events go to their own observers on the same view lifecycle.
 */
package com.pelvavio.safieviewer.screen.user_settings.account_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.binding.QuadItemBinding as FragmentVisitorsSettingsBinding
import app.accountsettings.observers.AccountSettingsViewModel
import app.accountsettings.observers.VisitorsSettingsInvalidTokenObserver
import app.accountsettings.observers.VisitorsSettingsMessageObserver
import app.accountsettings.observers.VisitorsSettingsObserver
import com.primeapp.cloudcamera.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class VisitorsSettingsFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = VisitorsSettingsFragment::class.java.simpleName
    }

    /**
     * Set in onCreateView, so reading it before then throws; the switches below are reached
     * through its four item rows.
     */
    lateinit var binding: FragmentVisitorsSettingsBinding
    private val viewModel: AccountSettingsViewModel by viewModel()
    /**
     * isReady starts false; VisitorsSettingsObserver sets it true once the fetched settings are on
     * the switches, so those changes are not sent back by the listeners below.
     */
    var isReady = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetching here rather than in onViewCreated asks once per fragment instance, and the
        // result waits in visitorsSettings until the observer attaches.
        viewModel.fetchVisitorsSettings()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentVisitorsSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.let {
            it.supportActionBar?.apply {
                show()
                setTitle(R.string.account_setting_visitors)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.visitorsSettings.observe(viewLifecycleOwner, VisitorsSettingsObserver(this))
        viewModel.invalidTokenEvent.observe(viewLifecycleOwner, VisitorsSettingsInvalidTokenObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, VisitorsSettingsMessageObserver(this))

        // Each switch sends only its own flag, as the binding labels the rows: itemOne email,
        // itemTwo mobile, itemThree revisits by email, itemFour revisits on mobile.
        binding.itemTwo.switchView.setOnCheckedChangeListener { _, isChecked ->
                if (isReady) viewModel.setVisitorsSettings(notifyMobile = isChecked)
        }
        binding.itemOne.switchView.setOnCheckedChangeListener { _, isChecked ->
                if (isReady) viewModel.setVisitorsSettings(notifyEmail = isChecked)
        }
        binding.itemFour.switchView.setOnCheckedChangeListener { _, isChecked ->
                if (isReady) viewModel.setVisitorsSettings(notifyRevisitsMobile = isChecked)
        }
        binding.itemThree.switchView.setOnCheckedChangeListener { _, isChecked ->
                if (isReady) viewModel.setVisitorsSettings(notifyRevisitsEmail = isChecked)
        }
    }
}
