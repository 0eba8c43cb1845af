/*
 * Click listener that does nothing, used to consume clicks.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // no-op
    }
}
