/*
 * Lists tags as checkboxes and keeps the set of checked tag names, seeded from initialCheckedTags.
 * Each check change updates that set and passes it to tagCheckChangeListener.
 */
package app.camera.list2

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.primeapp.cloudcamera.R
import java.util.regex.Pattern

internal class TagFilterAdapter(
  private val context: Context,
  initialCheckedTags: Iterable<String>,
  private val tagCheckChangeListener: (Set<String>) -> Unit)
  : RecyclerView.Adapter<TagFilterAdapter.TagViewHolder>() {

  private val inflater = LayoutInflater.from(context)
  val checkedTags = mutableSetOf<String>().also {
    it.addAll(initialCheckedTags)
  }
  /**
   * Each entry pairs a tag name with a second value, and both are formatted into the checkbox
   * label.
   */
  var tags: List<Pair<String, String>> = listOf()

  override fun getItemCount() = tags.size

  override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
    val data = tags[position]
    val checkBox = holder.checkBox
    // to avoid recycled callbacks...
    checkBox.setOnCheckedChangeListener(null)
    checkBox.text = context.getString(R.string.camera_filter_tag, data.first, data.second)
    // This runs while the listener is detached, so restoring state on a recycled row does not add
    // or remove tags.
    checkBox.isChecked = checkedTags.contains(data.first)
    checkBox.setOnCheckedChangeListener(checkListener)
  }

  private val checkListener = CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
    Log.d("TagAdapter", "OnCheckedChangeListener")
    // The tag name is recovered from the label by deleting a trailing parenthesised number, so
    // "door(3)" becomes "door"; it equals data.first only when the label has that shape.
    val regex = Pattern.compile("\\(\\d+?\\)$")
    val text = buttonView?.text?.toString() ?: return@OnCheckedChangeListener
    when (isChecked) {
      true -> {
        checkedTags.add(regex.matcher(text).replaceAll(""))
      }
      false -> {
        checkedTags.remove(regex.matcher(text).replaceAll(""))
      }
    }
    // The listener receives the live mutable set, not a copy.
    tagCheckChangeListener(checkedTags)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
    TagViewHolder(inflater.inflate(R.layout.item_checkable_text, parent, false))

  class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val checkBox = itemView.findViewById<CheckBox>(R.id.checkText)
  }
}
