/*
 * Click handler that passes the row position it was built with to the adapter's listener.
 */
package app.camera.sharesettings.adapter

import android.view.View

class ShareItemClickListener(val adapter: ShareListAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.onItemClick(position)
    }
}
