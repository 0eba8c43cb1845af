/*
 * Lists statement months, and each row shows the month's date, its formatted total fee and a
 * nested list of that month's plans. Tapping the row or any plan inside it reports the same month
 * date to OnMonthClickListener. It does this through MonthClickListener and
 * MonthPlanClickListener, which both call back through clickListener.
 */
package app.creditcard.statement

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCreditCardStatementBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.SubscriptionRecordMonth

class CreditCardStatementAdapter(private val context: Context,
                                 val clickListener: OnMonthClickListener
) : RecyclerView.Adapter<CreditCardStatementAdapter.MonthViewHolder>() {

    interface OnMonthClickListener {
        fun onMonthClick(selectedMonth: String)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds only the adapter made by the most recent bind. Each bind replaces it, and the earlier
     * adapters stay attached to their own rows' lists.
     */
    private lateinit var planAdapter: PlanSelectAdapter
    /**
     * Assigning this does not refresh anything, so the caller must notify the adapter afterwards.
     */
    var months: List<SubscriptionRecordMonth> = emptyList()

    class MonthViewHolder(val binding: ItemCreditCardStatementBinding) : RecyclerView.ViewHolder(binding.root)


    override fun getItemCount() = months.size

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val m = months[position]
        holder.binding.setFirst(m.date)
        holder.binding.setSecond(context.getString(
            R.string.credit_card_detail_total_fee,
            String.format("%,d", m.total)))
        // The row click carries this position's month object, so a recycled holder reports the
        // month it was last bound to.
        holder.binding.rootLayout.setOnClickListener(MonthClickListener(this, m))
        // A fresh PlanSelectAdapter is made on every bind, so plan taps in this row map to this
        // row's month. The plan list is copied and the nested adapter is refreshed after it is
        // attached.
        planAdapter = PlanSelectAdapter(context, MonthPlanClickListener(this, m))
        with(holder.binding.planList) {
            adapter = planAdapter
            planAdapter.plans = m.planList.toMutableList()
            planAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val binding = ItemCreditCardStatementBinding.inflate(inflater, parent, false)
        return MonthViewHolder(binding)
    }
}
