/*
 * Pushes each new preset array into the preset fragment's count label and list adapter.
 */
package app.camera.ptz.listeners

import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.domain.model.PTZPresetEntry
import com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZPresetFragment

/**
 * プリセット一覧が変わった際はこのリスナーが呼ばれる
 */
internal class PtzPresetListObserver(private val fragment: PTZPresetFragment) :
    Observer<Array<PTZPresetEntry>?> {
    override fun onChanged(list: Array<PTZPresetEntry>?) {
        // A null emission throws here, before the adapter is changed.
        fragment.binding.setPresetCount(list!!.size)
        fragment.adapter.presets = list
        // The whole array is replaced, so a full rebind is needed to redraw every row.
        fragment.adapter.notifyDataSetChanged()
    }
}
