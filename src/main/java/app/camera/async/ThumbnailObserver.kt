/*
 * Shows a fetched device thumbnail in place of the player. A non-null Bitmap makes
 * progressThumbnail and deviceThumbnail visible, sets the image, and removes playerView from the
 * layout.
 */
package app.camera.async

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraFragment

class ThumbnailObserver<T>(
    val fragment: CameraFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        t as Bitmap?
        if (t == null || !fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        Log.d(CameraFragment.TAG, "progressThumbnail VISIBLE")
        fragment.binding.progressThumbnail.visibility = View.VISIBLE
        fragment.binding.deviceThumbnail.visibility = View.VISIBLE
        fragment.binding.deviceThumbnail.setImageBitmap(t)
        fragment.binding.playerView.visibility = View.GONE
    }
}
