/*
 * Binds a list of History records to inflated rows, filling in the time, IP, OS and browser
 * fields. Items are replaced wholesale through the items property, which does not notify the
 * RecyclerView itself, so callers must call notifyDataSetChanged afterwards.
 */
package app.loginhistory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.History
import app.ui.binding.PanelGroupBinding as ItemHistoryListBinding

/**
 * The HistoryAdapter is used to show the login history.
 */
class HistoryAdapter(private val context: Context) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {


    class HistoryViewHolder(val binding: ItemHistoryListBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Set or get the list of History items that should be shown by the adapter.
     */
    var items: List<History> = listOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val historyItem = items[position]
        // A null time or IP is shown as an empty string.
        holder.binding.historyLogTime.setValue(historyItem.time ?: "")
        holder.binding.historyLogIp.setValue(historyItem.ip ?: "")

        val binding = holder.binding

        // name_version is formatted with a name and a version; a null part becomes an empty string
        // rather than the text "null".
        val os = context.getString(
            R.string.name_version,
            historyItem.client.osName ?: "",
            historyItem.client.osVersion ?: ""
        )
        binding.historyLogOs.setValue(os)

        val browser = context.getString(
            R.string.name_version,
            historyItem.client.browserName ?: "",
            historyItem.client.browserVersion ?: ""
        )
        binding.historyLogClient.setValue(browser)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding: ItemHistoryListBinding =
            ItemHistoryListBinding.inflate(
                inflater,
                parent,
                false
            )

        val viewHolder = HistoryViewHolder(binding)

        return viewHolder
    }

}
