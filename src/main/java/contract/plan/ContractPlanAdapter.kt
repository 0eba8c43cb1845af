/*
 * RecyclerView adapter that lists subscriptions as single-text rows. Each row is inflated from
 * item_contract_plan through data binding and shows the description of its subscription's item.
 * subscriptions is a plain property with no custom setter, so after assigning a new list the
 * caller must notify the adapter before rows refresh.
 */
package contract.plan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Subscription

class ContractPlanAdapter(context: Context) :
    RecyclerView.Adapter<ContractPlanAdapter.ContractPlanViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var subscriptions: List<Subscription> = listOf()

    override fun getItemCount(): Int {
        return subscriptions.size
    }

    override fun onBindViewHolder(holder: ContractPlanViewHolder, position: Int) {
        val subscription = subscriptions[position]
        holder.binding.text = subscription.item.description
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractPlanViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = DataBindingUtil.inflate<SingleTextBinding>(
            inflater, R.layout.item_contract_plan,
            parent, false
        )

        return ContractPlanViewHolder(binding)
    }

    class ContractPlanViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)
}
