package ui.wifi

import android.view.View

class ApClickListener(
    val holder: WifiApAdapter.WifiApViewHolder,
    val adapter: WifiApAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onSsidSelected(adapter.items.get(holder.adapterPosition).ssid)
    }
}
