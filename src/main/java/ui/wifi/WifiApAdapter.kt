/*
 * Lists Wi-Fi access points in a RecyclerView, showing each SSID as the title and a signal and
 * security summary as the value. Tapping a row hands its SSID to onSsidSelected.
 */
package ui.wifi

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ble.camera.session.WiFiApInfo
import app.ui.binding.TextBaseBinding as ItemWifiApBinding

class WifiApAdapter(
    context: Context,
    val onSsidSelected: (String) -> Unit
) : RecyclerView.Adapter<WifiApAdapter.WifiApViewHolder>() {

    /**
     * Every assignment rebinds all rows, even if only one entry changed.
     */
    var items: List<WiFiApInfo> = emptyList(); set(newItems) {
        field = newItems
        notifyDataSetChanged()
    }
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: WifiApViewHolder, position: Int) {
        val item = items.get(position)
        holder.binding.setTitleLabel(item.ssid)
        val sb = StringBuilder("signal: ").append(item.signalLevel).append(", security")
        // isFirst picks a space or a comma before each security name. Example: only WPA1 and WPA2
        // at signal -60 give "signal: -60, security WPA1, WPA2"; with none set, the text ends at
        // "security".
        var isFirst = true
        if (item.availWEP) {
            sb.append(" WEP")
            isFirst = false
        }
        if (item.availWPA1) {
            if (!isFirst) {
                sb.append(", ")
            } else {
                sb.append(" ")
                isFirst = false
            }
            sb.append("WPA1")
        }
        if (item.availWPA2) {
            if (!isFirst) {
                sb.append(", ")
            } else {
                sb.append(" ")
                isFirst = false
            }
            sb.append("WPA2")
        }
        holder.binding.setValueLabel(sb.toString())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiApViewHolder {
        val binding = ItemWifiApBinding.inflate(inflater, parent, false)
        return WifiApViewHolder(binding).apply {
            // The listener is set once per holder and reads the position when clicked, so recycled
            // holders keep a correct listener.
            this.binding.root.setOnClickListener(ApClickListener(this, this@WifiApAdapter))
        }
    }

    class WifiApViewHolder(val binding: ItemWifiApBinding) : RecyclerView.ViewHolder(binding.root)
}
