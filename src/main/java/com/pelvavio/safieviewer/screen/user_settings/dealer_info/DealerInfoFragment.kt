/*
 * Shows a dealer's description and action rows and loads the provider links for them.
 * onViewCreated reads the "agency" argument, wires each row to an ActionClickListener and hides
 * rows depending on whether the agency has a support address. It asks the view model for the
 * provider when the agency has a name, then observes the provider, invalid token and error
 * streams. agency and provider are public because ActionClickListener reads them on each tap.
 */
package com.pelvavio.safieviewer.screen.user_settings.dealer_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ItemBaseBinding
import app.dealerinfo.DealerInfoViewModel
import app.dealerinfo.ErrorDialogObserver
import app.dealerinfo.InvalidTokenObserver
import app.dealerinfo.ProviderObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Agency
import com.pelvavio.safieviewer.data.model.Provider
import androidx.appcompat.app.AppCompatActivity

/**
 * ディーラー等情報画面
 */
class DealerInfoFragment : Fragment() {
    companion object {
        val TAG = DealerInfoFragment::class.java.simpleName
    }

    //region social valiable
    lateinit var binding: ItemBaseBinding
    private val viewModel: DealerInfoViewModel by viewModel()
    /**
     * Read from the "agency" argument; it is null when the argument is missing, and then the
     * action rows are hidden.
     */
    var agency: Agency? = null
    /**
     * Used for the terms, privacy and manual links; while it is null, those taps do nothing.
     */
    var provider: Provider? = null
    //endregion

    //region Fragment Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ItemBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            agency = getSerializable("agency") as Agency?
            binding.headerBar.text = agency?.description
        }
        // set each action
        binding.apply {
            // Rows map to indexes as follows: fourthItem is mail, fifthItem is terms, thirdItem is
            // privacy policy and firstItem is manual. Each index must match a case in
            // ActionClickListener.
            fourthItem.root.setOnClickListener(ActionClickListener(0, this@DealerInfoFragment))
            fifthItem.root.setOnClickListener(ActionClickListener(1, this@DealerInfoFragment))
            thirdItem.root.setOnClickListener(ActionClickListener(2, this@DealerInfoFragment))
            firstItem.root.setOnClickListener(ActionClickListener(3, this@DealerInfoFragment))
            // With no support address, including when there is no agency, all four action rows are
            // hidden and secondItem stays visible; otherwise only secondItem is hidden.
            if (agency?.support == null) {
                fourthItem.root.visibility = View.GONE
                fifthItem.root.visibility = View.GONE
                thirdItem.root.visibility = View.GONE
                firstItem.root.visibility = View.GONE
            } else {
                secondItem.root.visibility = View.GONE
            }
        }

        // fetch provider
        agency?.name?.also { agencyName ->
            viewModel.fetchProvider(agencyName)
        }

        // Observed on viewLifecycleOwner so the observers detach with the view.
        viewModel.providerLiveData.observe(viewLifecycleOwner, ProviderObserver(this))
        // fetchProvider is called before these observers are registered; LiveData still hands its
        // latest value to an observer once that observer becomes active.
        viewModel.invalidTokenEvent.observe(viewLifecycleOwner, InvalidTokenObserver(this))
        viewModel.errorLiveData.observe(viewLifecycleOwner, ErrorDialogObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // AppBar
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        if (actionBar != null) {
            actionBar.show()
            actionBar.setTitle(getString(R.string.user_setting_dealer_info))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
