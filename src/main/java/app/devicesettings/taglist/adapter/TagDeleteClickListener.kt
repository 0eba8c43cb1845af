/*
 * Forwards a delete-icon click to the adapter's delete listener, with the tag name and the row
 * position fixed at bind time.
 */
package app.devicesettings.taglist.adapter

import android.view.View
import com.pelvavio.safieviewer.data.model.Device

class TagDeleteClickListener(
    private val adapter: TagListAdapter,
    private val tag: Device.Tag,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.deleteListener.onDelete(tag.name, position)
    }
}
