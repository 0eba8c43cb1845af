/*
 * Shows a device's tags as rows, each with a name, a private or public icon, a two-way toggle and
 * an optional delete icon. Clicks go back to the owner through the two listener interfaces it
 * supplies. The owner sets tags, showDeleteIcon and showInnerGroup. Each bind reads these values,
 * so a change shows only on rows bound after it. Every bound holder is also kept in boundHolders.
 */
package app.devicesettings.taglist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.data.model.Device
import app.ui.binding.ItemIconBaseBinding as ItemPreferenceOwnerTagBinding
import unnamed.TagToggleClickListener

class TagListAdapter(context: Context,
    val deleteListener: DeleteListener,
    val toggleListener: ToggleListener
) : RecyclerView.Adapter<TagListAdapter.TagViewHolder>() {

    interface DeleteListener {
        fun onDelete(tagName: String, position: Int)
    }

    interface ToggleListener {
        fun onToggle(tagName: String, property: String)
    }

    class TagViewHolder(val binding: ItemPreferenceOwnerTagBinding) : RecyclerView.ViewHolder(binding.root)

    private val inflater = LayoutInflater.from(context)
    /**
     * getItemCount and each bind read this list directly. The owner replaces the whole list
     * instead of changing it in place.
     */
    var tags: List<Device.Tag> = ArrayList()
    /**
     * A holder is added on its first bind and is never removed here. This lets the list reach
     * every row view created so far.
     */
    val boundHolders = ArrayList<TagViewHolder>()
    var showDeleteIcon: Boolean = false
    var showInnerGroup: Boolean = true

    /**
     * Both icons are tinted once, at construction. All rows then share the same two Drawable
     * instances.
     */
    val publicIcon = context.getDrawable(R.drawable.icn_public_white)
        ?.apply { setTint(context.getColor(R.color.tag_public)) }
    val privateIcon = context.getDrawable(R.drawable.icn_private_white)
        ?.apply { setTint(context.getColor(R.color.tag_private)) }

    override fun getItemCount() = tags.size
    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        if(!boundHolders.contains(holder)) {
            boundHolders.add(holder)
        }
        holder.binding.titleText = tag.name
        // Only the exact string "private" selects the private icon and the first toggle. Any other
        // value, such as "public" or "", selects the public icon and the last toggle.
        if(tag.property == "private") {
            holder.binding.tagIcon.setImageDrawable(privateIcon)
            holder.binding.toggleFirst.isChecked = true
        } else {
            holder.binding.tagIcon.setImageDrawable(publicIcon)
            holder.binding.toggleLast.isChecked = true
        }
        if(!showInnerGroup) {
            holder.binding.innerGroup.visibility = View.GONE
        }
        holder.binding.deleteIcon.visibility = if(showDeleteIcon) View.VISIBLE else View.GONE
        // New listeners are built on every bind, so each one holds the tag and position of the
        // item now in this row.
        holder.binding.deleteIcon.setOnClickListener(
            TagDeleteClickListener(this, tag, position)
        )
        // The number passed in marks the toggle: 0 for the first toggle here, 1 for the last
        // below.
        holder.binding.toggleFirst.setOnClickListener(
            TagToggleClickListener(0, this, tag)
        )
        holder.binding.toggleLast.setOnClickListener(
            TagToggleClickListener(1, this, tag)
        )
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(ItemPreferenceOwnerTagBinding.inflate(inflater, parent, false))
    }
}
