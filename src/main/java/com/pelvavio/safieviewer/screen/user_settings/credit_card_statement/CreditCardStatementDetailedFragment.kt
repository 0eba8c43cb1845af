/*
 * Shows the plans of one statement month in a list and titles the app bar with that month's date.
 * onViewCreated reads the "statement_month" argument and builds the adapter. onActivityCreated
 * runs after it and hands the month's plan list to the adapter, and onResume shows the bar.
 */
package com.pelvavio.safieviewer.screen.user_settings.credit_card_statement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ListBinding
import app.creditcard.statement.PlanDetailAdapter
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.SubscriptionRecordMonth
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

class CreditCardStatementDetailedFragment : Fragment(), Serializable {
    companion object {
        val TAG = CreditCardStatementDetailedFragment::class.java.simpleName
    }

    //region social valiable
    private var statementMonth: SubscriptionRecordMonth? = null
    /**
     * Set in onCreateView; it is lateinit, so touching it earlier throws.
     */
    private lateinit var binding: ListBinding
    private lateinit var adapter: PlanDetailAdapter
    //endregion

    //region FragmentLifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs the "statement_month" argument with a non-null plan list; if either is missing,
        // the !! throws NullPointerException.
        adapter.plans = statementMonth?.planList!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            // CreditCardStatementFragment writes this key when a month is tapped.
            statementMonth = getSerializable("statement_month") as SubscriptionRecordMonth?
        }

        val context = requireContext()
        adapter = PlanDetailAdapter(context)
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        // AppBar
        if (arguments != null) {
            // Without arguments the bar is neither shown nor retitled, so it keeps whatever the
            // previous screen set.
            val actionBar = (activity as? AppCompatActivity)?.supportActionBar
            if (actionBar != null) {
                actionBar.show()
                actionBar.setTitle(statementMonth?.date)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion

}
