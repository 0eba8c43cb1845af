/*
 * Reads the adapter's toggleListener at click time and passes the tag name, with "private" for
 * type 0 and "public" for any other value such as 1 or 2; the tag list fragment's listener hands
 * both to modifyDeviceTag.
 */
package unnamed

import android.view.View
import app.devicesettings.taglist.adapter.TagListAdapter
import com.pelvavio.safieviewer.data.model.Device

/**
 * Reports a tap on a tag row's toggle: type 0 is the toggle for private tags, type 1 the one for
 * public tags. The listener sets the tag's property to the tapped one.
 */
class TagToggleClickListener(
    private val type: Int,
    private val adapter: TagListAdapter,
    private val tag: Device.Tag
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.toggleListener.onToggle(tag.name, if (type == 0) "private" else "public")
    }
}
