/*
 * Pans, pinch-zooms and double-tap-zooms video in a TextureView by building a Matrix for
 * setTransform, and forwards confirmed single taps to a callback. onTouch feeds every event to the
 * scale detector and, when no pinch is running, to the gesture detector. Both detectors share
 * currentMatrix, the transform last applied, and gestureBaseMatrix, a snapshot from touch-down or
 * pinch end that pans and pinches rebuild from. Pinches hold the scale between 1x and 8x. Pans and
 * zooms hold the translation between view size times (1 - scale) and 0, so the scaled video leaves
 * no gap at the edges.
 */
package app.camera.async

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import kotlin.math.max
import kotlin.math.min

class VideoZoomTouchListener(context: Context,
                             private val textureView: TextureView,
                             private val singleTapListener: () -> Unit) : View.OnTouchListener {

    val viewWidth
        get() = textureView.width

    val viewHeight
        get() = textureView.height

    val view: TextureView
        get() = textureView

    /**
     * Set when a pinch begins and cleared only at the next touch-down, so movement left over after
     * a pinch in the same touch does not pan.
     */
    private var isScaling = false
    /**
     * Every gesture handler reads scale and translation back from this matrix.
     */
    private val currentMatrix = Matrix()

    val matrix: Matrix
        get() = currentMatrix
    /**
     * Pans and pinches rebuild from this snapshot on each event instead of compounding onto
     * currentMatrix, so a drag's offset equals the total finger travel since down.
     */
    private var gestureBaseMatrix = Matrix()

    /**
     * With both fit scales at 1, the fit state is the identity matrix and each upper translation
     * bound computed from them is 0.
     */
    private val fitScaleX = 1f
    private val fitScaleY = 1f
    /**
     * Decides what a double tap does: zoom in when true, return to fit when false.
     */
    private var atFitScale = true

    private val gestureDetector: GestureDetector
    private val scaleDetector: ScaleGestureDetector


    /**
     * An identity matrix counts as fit; any other matrix counts as zoomed.
     */
    fun applyMatrix(newMatrix: Matrix) {
        textureView.setTransform(newMatrix)
        currentMatrix.set(newMatrix)
        atFitScale = newMatrix.isIdentity
    }

    /**
     * Any scale of 1 or less snaps back to the identity transform. Larger values only mark the
     * state as zoomed and leave the matrix as the caller set it.
     */
    fun updateZoomState(f: Float) {
        if (f <= 1f) {
            atFitScale = true
            Log.d(TAG, "aspectRatio_scale_normal")

            atFitScale = true
            currentMatrix.reset()
            currentMatrix.postScale(1f * fitScaleX, 1f * fitScaleY)
            val data = FloatArray(9)
            currentMatrix.getValues(data)
            data[Matrix.MTRANS_X] = (viewWidth * (1f - fitScaleX)) / 2f
            data[Matrix.MTRANS_Y] = (viewHeight * (1f - fitScaleY)) / 2f
            currentMatrix.setValues(data)
            textureView.setTransform(currentMatrix)
            Log.d(TAG, "a.       setTransform: $currentMatrix")
        } else {
            atFitScale = false
        }
    }

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(event: MotionEvent): Boolean {
                Log.d(TAG, "onDown($event)")
                // A new touch clears the pinch flag and records the starting transform for pans in
                // this touch.
                isScaling = false
                gestureBaseMatrix.set(currentMatrix)
                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                // Ignored once a pinch has started in this touch, or when the detector supplies no
                // start event.
                if (isScaling || e1 == null || e2 == null) {
                    return true
                }

                val matrix = Matrix(gestureBaseMatrix)
                Log.d(TAG, "getTransform: " + textureView.getTransform(null) + ", matrix: " + currentMatrix)
                val data = FloatArray(9)
                matrix.getValues(data)
                val scale = data[Matrix.MSCALE_X] / fitScaleX
                val maxX = (viewWidth * (1f - fitScaleX)) / 2f
                val maxY = (viewHeight * (1f - fitScaleY)) / 2f
                // The offset is the base translation plus raw finger travel since down, clamped to
                // [width*(1-scale), 0]; e.g. width 1000 at 2x allows -1000..0, so dragging +300
                // from -200 stops at 0.
                data[Matrix.MTRANS_X] = min(max(e2.rawX + data[Matrix.MTRANS_X] - e1.rawX, viewWidth * (1f - scale)), maxX)
                data[Matrix.MTRANS_Y] = min(max(e2.rawY + data[Matrix.MTRANS_Y] - e1.rawY, viewHeight * (1f - scale)), maxY)
                matrix.setValues(data)
                textureView.setTransform(matrix)
                currentMatrix.set(matrix)
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                Log.d(TAG, "onDoubleTap($e)")
                if (atFitScale) {
                    val scale = 2f

                    val px = e.x
                    val py = e.y

                    Log.d(TAG, "aspectRatio_scale_2")
                    atFitScale = false

                    // Translate, scale, translate back zooms 2x about the tap, giving a
                    // translation of -px; e.g. a tap at x=300 yields -300.
                    currentMatrix.reset()
                    currentMatrix.postTranslate(-px, -py)
                    currentMatrix.postScale(fitScaleX * 2f, fitScaleY * 2f)
                    currentMatrix.postTranslate(px, py)
                    val data = FloatArray(9)
                    currentMatrix.getValues(data)
                    // Clamped to [-width, 0], the same bounds a pan allows at 2x.
                    data[Matrix.MTRANS_X] = min(max( data[Matrix.MTRANS_X], -viewWidth.toFloat()), 0f)
                    data[Matrix.MTRANS_Y] = min(max( data[Matrix.MTRANS_Y], -viewHeight.toFloat()), 0f)
                    currentMatrix.setValues(data)

                    textureView.setTransform(currentMatrix)
                    Log.d(TAG, "b.       setTransform: $currentMatrix")

                    // Passing 2 only marks the state as zoomed; the transform set above stays.
                    updateZoomState(scale)
                } else {
                    // Any zoom level, pinched or doubled, goes straight back to fit.
                    updateZoomState(1.0f)
                }
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val data = FloatArray(9)
                currentMatrix.getValues(data)
                Log.d(TAG, "matrix::msX:" + data[Matrix.MSCALE_X] + "msY:" + data[Matrix.MSCALE_Y] + "mtX:" + data[Matrix.MTRANS_X] + "mtY:" + data[Matrix.MTRANS_Y] + "videoX" + viewWidth + "videoH" + viewHeight)
                val scaleX = data[Matrix.MSCALE_X]
                val videoX = (-data[Matrix.MTRANS_X] + viewWidth / 2.0f) / (viewWidth * scaleX)
                val videoY = (-data[Matrix.MTRANS_Y] + viewHeight / 2.0f) / (viewHeight * scaleX)
                Log.d(TAG, "matrix::scale: $scaleX, x: $videoX, y: $videoY")
                // The detector fires this only after it rules out a double tap, so a double tap
                // does not also trigger the callback.
                singleTapListener()
                return true
            }
        })
        scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private var startScale = 1f
            private var focusX = 0f
            private var focusY = 0f
            override fun onScale(arg0: ScaleGestureDetector): Boolean {
                // Focus and start scale stay as captured at pinch start; they are not updated per
                // event.
                setVideoScale(arg0.scaleFactor, startScale, focusX, focusY)
                return true
            }

            override fun onScaleBegin(arg0: ScaleGestureDetector): Boolean {
                // Stops onScroll panning for the rest of this touch.
                isScaling = true
                focusX = arg0.focusX
                focusY = arg0.focusY
                val data = FloatArray(9)
                currentMatrix.getValues(data)
                // setVideoScale divides by this value, so its result is relative to
                // gestureBaseMatrix.
                startScale = data[Matrix.MSCALE_X] / fitScaleX
                return true
            }

            override fun onScaleEnd(arg0: ScaleGestureDetector) {
                // A later pan or pinch in the same touch builds on this result.
                gestureBaseMatrix.set(currentMatrix)
            }
        })
    }

    // Zooms around (px, py), keeping the scale between 1x and 8x and the translation inside the view.
    private fun setVideoScale(scale: Float, startScale: Float, px: Float = viewWidth / 2f, py: Float = viewHeight / 2f) {
        Log.d(TAG, "setVideoScale($scale: $startScale: $px: $py), textureView[$viewWidth, $$viewHeight")
        val data = FloatArray(9)
        currentMatrix.getValues(data)
        // scaleFactor is the detector's change since its last event, so it multiplies the current
        // scale; e.g. 2 x 1.1 gives 2.2, then clamped.
        val newScale = min(max(data[Matrix.MSCALE_X] * scale / fitScaleX, 1f), 8f)
        // Applied to the base matrix; with a base at startScale 2, a wScale of 1.1 yields 2.2
        // again.
        val wScale = newScale / startScale
        val matrix = Matrix(gestureBaseMatrix)
        Log.d(TAG, "0.matrix: $currentMatrix, gestureBaseMatrix: $gestureBaseMatrix")
        matrix.postTranslate(-px, -py)
        matrix.postScale(wScale, wScale)
        matrix.postTranslate(px, py)

        matrix.getValues(data)
        val maxX = (viewWidth * (1f - fitScaleX)) / 2f
        val maxY = (viewHeight * (1f - fitScaleY)) / 2f
        data[Matrix.MTRANS_X] = min(max(data[Matrix.MTRANS_X], viewWidth * (1f - newScale)), maxX)
        data[Matrix.MTRANS_Y] = min(max( data[Matrix.MTRANS_Y], viewHeight * (1f - newScale)), maxY)
        matrix.setValues(data)

        textureView.setTransform(matrix)
        currentMatrix.set(matrix)
        Log.d(TAG, "1.       setTransform: $matrix")

        // At 1x this resets to identity and drops any leftover translation.
        updateZoomState(newScale)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The scale detector gets every event so a second finger is seen. The gesture detector is
        // skipped mid-pinch so taps and pans don't fire during it.
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) {
            gestureDetector.onTouchEvent(event)
        }
        // Consumes every event, so views underneath get no touches.
        return true
    }

    companion object {
        private val TAG = VideoZoomTouchListener::class.simpleName
    }
}
