/*
 * Shows camera sessions as text rows in a RecyclerView and reports which session was tapped. Each
 * row's text comes from describeDevice on the session at that position. A click listener is
 * attached once per created holder and reads the holder's current position when clicked, so
 * rebound rows need no new listener.
 */
package app.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ble.camera.session.CameraSession
import com.primeapp.cloudcamera.R

class TextListAdapter(context: Context, private val listener: (CameraSession) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TextHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView = view.findViewById<TextView>(R.id.txtString)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Any assignment, even of an equal list, redraws the whole list.
     */
    var items: List<CameraSession> = listOf(); set(newItems) {
        field = newItems
        notifyDataSetChanged()
    }
    var clickable: Boolean = true

    private class ItemClickListener(
        private val holder: TextHolder,
        private val adapter: TextListAdapter
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // Clicks are dropped while clickable is false, or while the holder has no adapter
            // position, such as during removal.
            if(adapter.clickable && holder.adapterPosition != RecyclerView.NO_POSITION)
                adapter.listener(adapter.items[holder.adapterPosition])
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as TextHolder).textView.text = items[position].describeDevice()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_text, parent, false)
        val holder = TextHolder(view) // ViewHolderの生成

        val listener = ItemClickListener(holder, this)
        holder.textView.setOnClickListener(listener) // クリック時のコールバック処理をセットする
        return holder
    }
}
