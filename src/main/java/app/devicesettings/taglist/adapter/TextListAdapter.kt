/*
 * Shows each device tag as a plain text row holding only its name, with no icons, toggles or click
 * handling.
 */
package app.devicesettings.taglist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import app.ui.binding.PreferenceTextBinding as ItemPreferenceTextBinding

class TextListAdapter(context: Context) : RecyclerView.Adapter<TextListAdapter.TextViewHolder>() {

    class TextViewHolder(val binding: ItemPreferenceTextBinding) : RecyclerView.ViewHolder(binding.root)

    private val inflater = LayoutInflater.from(context)
    /**
     * getItemCount and each bind read this property directly. It starts empty, so no rows show
     * until the owner assigns a list.
     */
    var tags: List<Device.Tag> = emptyList()

    override fun getItemCount() = tags.size
    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val tag = tags[position]
        holder.binding.titleText = tag.name
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        return TextViewHolder(ItemPreferenceTextBinding.inflate(inflater, parent, false))
    }
}
