/*
 * Recomputes horizontal spacing for the weekly calendar's RecyclerView on each layout change, so
 * seven day cells spread across its width.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.camera.toolbox.calendar.SpacingItemDecoration
import com.primeapp.cloudcamera.R

class LayoutChangeListener(val recyclerView: RecyclerView, val fragment: CameraControllerFragment): View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Layouts with no width are skipped.
        if (left < right) {
            fragment.context?.let {
                val cellWidth = it.resources?.getDimensionPixelSize(R.dimen.calendar_day_grid_size) ?: return@let
                val containerWidth = right - left

                for (i in 0 until recyclerView.itemDecorationCount)
                    recyclerView.removeItemDecorationAt(i)

                // One column per day of the week
                val stride = containerWidth / 7

                // Each cell gets half the spare width per column on each side. For example, a 700
                // px container gives a stride of 100, so 80 px cells get 10 px each; cells at
                // least the stride's width get no decoration.
                if (cellWidth < stride)
                    recyclerView.addItemDecoration(SpacingItemDecoration((stride - cellWidth) / 2))
            }
        }
    }
}
