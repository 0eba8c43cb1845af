/*
 * Shows each emitted snapshot Bitmap in the capture fragment's image view; a null value clears the
 * image.
 */
package app.camera.async

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.camera.CameraCaptureFragment

internal class SnapshotObserver<T>(private val fragment: CameraCaptureFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val bitmap = t as Bitmap?
        if (bitmap != null) {
            // CENTER_INSIDE applies only when the bitmap covers the view on both axes; e.g. a
            // 640x360 bitmap in a 1080x608 view gets FIT_CENTER and is scaled up.
            fragment.binding.imgSnapshot.scaleType =
                if (bitmap.width >= fragment.binding.imgSnapshot.width && bitmap.height >= fragment.binding.imgSnapshot.height) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.FIT_CENTER
            fragment.binding.imgSnapshot.setImageBitmap(bitmap)
        } else {
            fragment.binding.imgSnapshot.setImageBitmap(bitmap)
        }
    }
}
