/*
 * Shows one row per charge in a RecyclerView, labelled with the charge's creation date and valued
 * at its amount net of refunds, prefixed by the yen string resource. The caller assigns charges
 * and then notifies the adapter. Rows with a nonzero refund also get a title that spells out the
 * gross fee and the refunded part.
 */
package app.creditcard.statement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InquiryFormBinding as ItemPreferenceCreditCardStatementDayBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.SubscriptionRecord

class ChargeAdapter(private val context: Context): RecyclerView.Adapter<ChargeAdapter.ChargeViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * This list is not observed, so the caller must call notifyDataSetChanged after replacing it,
     * as PlanDetailAdapter does.
     */
    var charges: List<SubscriptionRecord.Charge> = emptyList()

    class ChargeViewHolder(val binding: ItemPreferenceCreditCardStatementDayBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = charges.size

    override fun onBindViewHolder(holder: ChargeViewHolder, position: Int) {
        val c = charges[position]
        holder.binding.setLabel(c.createdOn)
        // The net value is amount minus refunded, grouped for the default locale. For example,
        // amount 12000 with refunded 2000 gives the yen prefix followed by 10,000. A null in
        // either field throws here through the not-null assertion.
        holder.binding.setValue(StringBuilder()
            .append(context.getString(R.string.credit_card_statement_yen))
            .append(
                String.format(
                    "%,d",
                    c.amount!! - c.refunded!!
                )
            )
            .toString())
        // A row gets the breakdown title only when some refund exists, and the title takes the
        // gross amount and the refunded amount as two separately formatted arguments.
        if (c.refunded != 0) {
            holder.binding.setTitle(context.getString(
                R.string.credit_card_detail_fee_and_refunded,
                String.format("%,d", c.amount),
                String.format("%,d", c.refunded)))
        } else {
            // A row without a refund hides the detailed amount view instead of setting a title.
            holder.binding.detailedAmount.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargeViewHolder {
        val binding = ItemPreferenceCreditCardStatementDayBinding.inflate(
            inflater,
            parent,
            false
        )
        return ChargeViewHolder(binding)
    }
}
