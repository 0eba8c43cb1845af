/*
 * Forwards every layout change to the lambda it was built with, passing the view and its new and
 * old edges unchanged and in the same order.
 */
package app.camera.ptz.listeners

import android.view.View

/**
 * レイアウト変更リスナー
 */
class LayoutChangeListener (private val callback: (View?, Int, Int, Int, Int, Int, Int, Int, Int) -> Unit) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        callback(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }
}
