/*
 * Lists the user's credit card statement months and opens a month's detail when it is tapped.
 * onViewCreated builds the adapter with a click listener, attaches it and subscribes three
 * observers to the view model's records, invalid token and error message streams.
 * onActivityCreated then asks the view model to fetch the list. A tap looks up the date in
 * statements and replaces this fragment in layoutCreditCardStatement with
 * CreditCardStatementDetailedFragment on the back stack.
 */
package com.pelvavio.safieviewer.screen.user_settings.credit_card_statement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.RecyclerListBinding
import app.usersettings.creditcard.CreditCardStatementInvalidTokenObserver
import app.usersettings.creditcard.CreditCardStatementListObserver
import app.usersettings.creditcard.CreditCardStatementMessageObserver
import app.usersettings.creditcard.CreditCardStatementViewModel
import app.creditcard.statement.CreditCardStatementAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.SubscriptionRecordMonth
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

/**
 * クレジットカード請求明細メイン画面
 */
class CreditCardStatementFragment : Fragment(), Serializable {
    companion object {
        val TAG = CreditCardStatementFragment::class.java.simpleName
    }

    //region social variable
    private lateinit var binding: RecyclerListBinding
    /**
     * Public, but created in onViewCreated, so it is only ready once the view exists.
     */
    lateinit var adapter: CreditCardStatementAdapter
    /**
     * The view model is resolved lazily, on first use in onViewCreated or onActivityCreated.
     */
    private val viewModel: CreditCardStatementViewModel by viewModel()
    /**
     * Taps are matched against whatever this list holds at the time of the tap; while it is empty,
     * a tap opens nothing.
     */
    var statements = listOf<SubscriptionRecordMonth>()
    //endregion

    //region FragmentLifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the observers are already registered when fetched data
        // arrives.
        viewModel.fetchList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        adapter = CreditCardStatementAdapter(context, object : CreditCardStatementAdapter.OnMonthClickListener {
            override fun onMonthClick(date: String) {
                // Each entry whose date equals the tapped one commits its own transaction, so
                // duplicate dates push one back stack entry per match.
                statements.forEach { statement ->
                    if (statement.date == date) {
                        // Serialized under the key that the detail fragment reads in
                        // onViewCreated.
                        val args = Bundle().apply { putSerializable("statement_month", statement) }
                        val transaction = activity!!.supportFragmentManager.beginTransaction()
                        val fragment = CreditCardStatementDetailedFragment()
                        fragment.arguments = args
                        transaction.replace(R.id.layoutCreditCardStatement, fragment, CreditCardStatementDetailedFragment.TAG)
                        // Back then pops the detail and brings this list back.
                        transaction.addToBackStack(CreditCardStatementDetailedFragment.TAG)
                        transaction.commit()
                    }
                }
            }
        })

        binding.list.adapter = adapter

        // The observers are bound to viewLifecycleOwner, the view lifecycle, so they stop when the view is
        // destroyed and are not stacked on re-creation.
        viewModel.records.observe(viewLifecycleOwner, CreditCardStatementListObserver(this))
        viewModel.invalidTokenEvent.observe(viewLifecycleOwner, CreditCardStatementInvalidTokenObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, CreditCardStatementMessageObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // AppBar
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        actionBar?.show()
        // Replaces the title that the detail screen set from its month date.
        actionBar?.setTitle(R.string.user_setting_credit_card_statement)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
