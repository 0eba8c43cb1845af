/*
 * Fills a RecyclerView with shares, one row per entry, and reports row taps by position through
 * the OnShareClickListener it is given. A bound row shows the share's mail address and a fixed
 * enabled label. Its tap handler is a ShareItemClickListener that keeps the bound position and
 * calls back through this adapter's listener. Rows that fail the mail-address check keep whatever
 * the holder showed before.
 */
package app.camera.sharesettings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PreferenceTextBinding
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Share

class ShareListAdapter(val context: Context, val listener: OnShareClickListener) :
    RecyclerView.Adapter<ShareListAdapter.ShareViewHolder>() {

    interface OnShareClickListener {
        fun onItemClick(index: Int)
    }

    class ShareViewHolder(val binding: PreferenceTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Assigning this does not refresh the list by itself, because no setter calls a notify method;
     * the caller has to notify the adapter.
     */
    var shares: List<Share> = emptyList()
    val inflater = LayoutInflater.from(context)
    var listsSharesWithOthers = false
    var currentMailAddress = ""

    override fun getItemCount(): Int = shares.size

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        val share = shares[position]
        // Rows are only filled for the current mail address unless the flag is set
        if (share.mailAddress != currentMailAddress && !listsSharesWithOthers) {
            return
        }
        holder.binding.setTitleText(share.mailAddress)
        holder.binding.setValueText(context.getString(R.string.common_click_enabled))
        // Each bind creates a new listener for this position, which replaces the one the recycled
        // holder had from its previous row.
        holder.binding.containerLayout.setOnClickListener(ShareItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val binding = DataBindingUtil.inflate<PreferenceTextBinding>(inflater, R.layout.item_preference_text, parent, false)
        return ShareViewHolder(binding)
    }
}
