/*
 * On each snapshot emission, hands the view model's whole drawable cache to the timeline view. The
 * emitted bitmap and epoch are not read.
 */
package app.camera.async

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraFragment
import kotlin.Pair

class ThumbnailMapObserver(private val fragment: CameraFragment) : Observer<Pair<Bitmap?, Long>> {
    override fun onChanged(value: Pair<Bitmap?, Long>) {
        fragment.binding.timelineView.thumbnailMap = fragment.viewModel.drawableCache
    }
}
