/*
 * Lists plans, each titled by its name and holding a nested list of that plan's charges, which
 * ChargeAdapter renders. A new ChargeAdapter is created on every bind, so each row's inner list is
 * independent of the others. The caller assigns plans and then notifies the adapter.
 */
package app.creditcard.statement

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitledListBaseBinding as ItemCreditCardStatementDetailedBinding
import com.pelvavio.safieviewer.domain.model.SubscriptionRecordMonth

class PlanDetailAdapter(private val context: Context): RecyclerView.Adapter<PlanDetailAdapter.PlanDetailViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Only the adapter from the latest bind stays here. Earlier adapters live on in their rows'
     * lists.
     */
    private lateinit var detailAdapter: ChargeAdapter
    var plans: List<SubscriptionRecordMonth.Plan> = emptyList()

    class PlanDetailViewHolder(val binding: ItemCreditCardStatementDetailedBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = plans.size

    override fun onBindViewHolder(holder: PlanDetailViewHolder, position: Int) {
        val p = plans[position]
        holder.binding.setTitle(p.name)
        detailAdapter = ChargeAdapter(context)
        with(holder.binding.dayList) {
            adapter = detailAdapter
            // The charges are copied into a new list, and the inner adapter is refreshed only
            // after it has been attached to the row's list.
            detailAdapter.charges = p.charges.toMutableList()
            detailAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanDetailViewHolder {
        val binding = ItemCreditCardStatementDetailedBinding.inflate(
            inflater,
            parent,
            false
        )
        return PlanDetailViewHolder(binding)
    }
}
