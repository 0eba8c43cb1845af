/*
 * Click handler for a suspended share's delete button that passes that entry's share token and
 * mail address to the adapter's listener.
 */
package app.camera.sharesettings.adapter

import android.view.View
import com.pelvavio.safieviewer.data.model.ShareSuspended

class SuspendedDeleteClickListener(
    val adapter: SuspendedShareListAdapter,
    val suspended: ShareSuspended
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.onDeleteClick(suspended.shareToken, suspended.mailAddress)
    }
}
