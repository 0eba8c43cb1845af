/*
 * Shows suspended shares as rows, one per entry in suspendedShares, each with the mail address as
 * title and a delete button. Each bind attaches a SuspendedDeleteClickListener that holds the
 * bound entry. A tap then reports that entry's token and address through the
 * OnSuspendedDeleteListener given to the constructor.
 */
package app.camera.sharesettings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DeleteButtonBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.ShareSuspended

class SuspendedShareListAdapter(context: Context, val listener: OnSuspendedDeleteListener) :
    RecyclerView.Adapter<SuspendedShareListAdapter.SuspendedViewHolder>() {

    interface OnSuspendedDeleteListener {
        fun onDeleteClick(shareToken: String, mailAddress: String)
    }

    class SuspendedViewHolder(val binding: DeleteButtonBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Assigning a new list does not redraw anything; the caller must notify the adapter.
     */
    var suspendedShares: List<ShareSuspended> = emptyList()
    val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = suspendedShares.size

    override fun onBindViewHolder(holder: SuspendedViewHolder, position: Int) {
        val share = suspendedShares[position]
        holder.binding.setTitle(share.mailAddress)
        // The listener keeps the entry itself rather than its position, so the callback gets the
        // data that was shown at bind time.
        holder.binding.deleteButton.setOnClickListener(SuspendedDeleteClickListener(this, share))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuspendedViewHolder {
        val binding = DataBindingUtil.inflate<DeleteButtonBinding>(inflater, R.layout.item_preference_text_delete_button, parent, false)
        return SuspendedViewHolder(binding)
    }
}
