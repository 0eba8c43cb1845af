/*
 * Lists a month's plans, each with its name and its amount in yen. Tapping any row calls the
 * single OnPlanClickListener given at construction. The callback carries no plan or position, so
 * every row of one adapter reports the same event, and CreditCardStatementAdapter maps that event
 * to its month.
 */
package app.creditcard.statement

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailBinding as ItemPreferenceCreditCardStatementPlanBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.SubscriptionRecordMonth

class PlanSelectAdapter(private val context: Context,
    val listener: OnPlanClickListener
) : RecyclerView.Adapter<PlanSelectAdapter.PlanSelectViewHolder>() {

    /**
     * Takes no arguments, so a receiver learns only that some plan in this adapter was tapped.
     */
    interface OnPlanClickListener {
        fun onPlanClick()
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * CreditCardStatementAdapter assigns this list and calls notifyDataSetChanged itself.
     */
    var plans: List<SubscriptionRecordMonth.Plan> = emptyList()

    class PlanSelectViewHolder(val binding: ItemPreferenceCreditCardStatementPlanBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = plans.size

    override fun onBindViewHolder(holder: PlanSelectViewHolder, position: Int) {
        val p = plans[position]

        holder.binding.setTitle(p.name)
        // The amount is formatted with locale grouping after the yen string. For example, 3300
        // becomes the prefix followed by 3,300.
        holder.binding.setDescription(StringBuilder()
            .append(context.getString(R.string.credit_card_statement_yen))
            .append(
                String.format(
                    "%,d",
                    p.amount
                )
            )
            .toString())
        // A new listener is made on each bind, and all of them point at this adapter's one
        // listener.
        holder.binding.rootLayout.setOnClickListener(PlanClickListener(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanSelectViewHolder {
        val binding = ItemPreferenceCreditCardStatementPlanBinding.inflate(
            inflater,
            parent,
            false
        )
        return PlanSelectViewHolder(binding)
    }
}
