/*
 * On every global layout pass, copies one view's current width and height into the shared
 * WebRtcObjects fields. Option 0 reads layoutPlayerView and option 1 reads movieRect. A null view
 * fails at the !! assertion, and any other option throws NullPointerException.
 */
package com.pelvavio.safieviewer.screen.camera

import android.view.ViewTreeObserver
import app.webrtc.player.WebRtcObjects

class LayoutSizeListener(
    private val option: Int,
    private val fragment: CameraFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when(option) {
            0 -> {
                fragment.binding.layoutPlayerView!!.run {
                    WebRtcObjects.viewWidth = width
                    WebRtcObjects.viewHeight = height
                }

                return
            }
            1 -> {
                fragment.binding.movieRect!!.run {
                    WebRtcObjects.viewWidth = width
                    WebRtcObjects.viewHeight = height
                }

                return
            }
        }

        throw NullPointerException()
    }
}
