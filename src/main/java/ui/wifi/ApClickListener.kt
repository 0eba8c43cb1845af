/*
 * Reads the holder's position at click time and passes that item's SSID to the adapter callback.
 * getOrNull drops clicks without a valid position.
 */
package ui.wifi

import android.view.View

class ApClickListener(
    val holder: WifiApAdapter.WifiApViewHolder,
    val adapter: WifiApAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val item = adapter.items.getOrNull(holder.adapterPosition) ?: return
        adapter.onSsidSelected(item.ssid)
    }
}
