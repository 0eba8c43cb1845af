/*
 * Shows PTZ presets as a selectable list and keeps one row marked as chosen. The owner assigns
 * presets, and onBindViewHolder draws each row from presets and selectedIndex. A tap on a row
 * stores its position as selectedIndex, rebinds every row and passes that preset's pan, tilt and
 * zoom to the select callback. A tap on the row's icon button passes the row position to the
 * delete callback.
 */
package app.camera.ptz.listeners.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.PTZPresetEntry
import app.ui.binding.IconTextBinding as ItemPtzPresetBinding

/**
 * プリセットアイテムの一覧に設定するアダプター
 * @param context コンテキスト
 * @param deletePTZPresetCallback プリセット削除時に呼び出すコールバック
 * @param selectPTZPresetCallback プリセット選択時に呼び出すコールバック
 */
class PtzPresetAdapter(context: Context,
                       private val deletePTZPresetCallback: (token: Int) -> Unit,
                       private val selectPTZPresetCallback: (pan: Float, tilt: Float, zoom: Float) -> Unit) : RecyclerView.Adapter<PtzPresetAdapter.PresetViewHolder>() {

    /**
     * プリセット一覧
     */
    var presets: Array<PTZPresetEntry> = emptyArray()

    /**
     * 選択されているプリセットインデックス
     */
    var selectedIndex: Int = -1
    /**
     * Created once from the constructor context and reused for every row that onCreateViewHolder
     * inflates.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * The home icon is picked once, by comparing the app's label string with "Sample Cam", and
     * shared by all home rows.
     */
    private val homeIcon: Drawable? = if (context.getString(R.string.applicationLabel) == "Sample Cam") {
        context.getDrawable(R.drawable.ic_home_position)
    } else {
        context.getDrawable(R.drawable.ic_home_position_ccv)
    }

    /**
     * プリセットアイテムの個数を取得
     */
    override fun getItemCount() = presets.size

    /**
     * プリセットアイテム(ViewHolder)の表示をバインドする
     * @param holder プリセットアイテム
     * @param position インデックス
     */
    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        holder.binding.text = presets[position].name
        // Only presets flagged isHome get an icon; every other row is cleared to null, so a
        // recycled row never keeps a stale icon.
        holder.binding.icon = if (presets[position].isHome) homeIcon else null

        // Because selectedIndex starts at -1, no row is marked until the first tap. For example,
        // after a tap on row 2 only row 2 is checked and bold.
        val checked = (position == selectedIndex)
        holder.binding.checked = checked
        // The typeface is set on both branches so that recycled rows drop the bold style.
        holder.binding.txtPresetName.setTypeface(if (checked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
    }

    /**
     * プリセットアイテム(ViewHolder)を作成
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val binding = ItemPtzPresetBinding.inflate(inflater, parent, false)
        val holder = PresetViewHolder(binding)
        // プリセットアイテムを選択
        holder.binding.root.setOnClickListener {
            // adapterPosition is -1 while the row is being removed or rebound, so such taps
            // are ignored.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedIndex = position
            // A full rebind clears the mark from the row that was chosen before, as well as
            // marking the new one.
            notifyDataSetChanged()
            // Reads the values through the index it has just stored, so the callback always gets
            // the preset of the tapped row.
            selectPTZPresetCallback(presets[selectedIndex].pan, presets[selectedIndex].tilt, presets[selectedIndex].zoom)
        }
        // プリセットアイテムを削除
        holder.binding.iconButton.setOnClickListener {
            // The callback gets the row's adapter position as its Int argument. Taps made while
            // the row has no position are dropped.
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(deletePTZPresetCallback)
        }
        return holder
    }

    /**
     * プリセットアイテム
     */
    class PresetViewHolder(val binding: ItemPtzPresetBinding) : RecyclerView.ViewHolder(binding.root)
}
