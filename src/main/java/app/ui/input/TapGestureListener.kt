/*
 * Touch handler that turns raw touches into single-tap and long-press callbacks for subclasses.
 * onTouch feeds every event to a GestureDetector that calls back into this listener. onDown starts
 * a countdown that reports a long press when it finishes. A scroll, tap-up, double tap or finger
 * lift cancels it. A single tap is reported only after the detector confirms no second tap
 * follows, so a double tap gives no callback.
 */
package app.ui.input

import android.content.Context
import android.graphics.Point
import android.os.CountDownTimer
import android.view.Display
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

abstract class TapGestureListener(
    val context: Context
) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {
    /**
     * True once the current touch has been reported as a long press; reset on lift or cancel.
     */
    private var longPressed = false
    val detector = GestureDetector(context, this)
    /**
     * Runs 300 ms with 100 ms ticks. The ticks do nothing, and only the finish matters.
     */
    private val longPressTimer = object : CountDownTimer(300, 100) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // The subclass callback runs before the flag is set.
            handleLongPress()
            longPressed = true
        }
    }

    abstract fun handleLongPress()
    abstract fun handleSingleTap()

    override fun onDoubleTap(e: MotionEvent): Boolean {
        longPressTimer.cancel()
        val wm: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        // Neither half of the screen has a double tap action
        if (e.x < width / 2) {

        } else {
        }
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Starts the countdown that reports a long press
        longPressTimer.start()
        return true
    }

    /**
     * Movement past the touch slop means this touch is a drag, not a long press.
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Returning false leaves the scroll unconsumed by this listener.
        longPressTimer.cancel()
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // A quick lift ends the press before the timer can report a long press.
        longPressTimer.cancel()
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        longPressTimer.cancel()
        handleSingleTap()
        return true
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Lifting or cancelling stops any pending countdown and clears the flag before the
        // detector sees the event.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            longPressTimer.cancel()
            longPressed = false
        }
        // The detector's result becomes this listener's consumed flag for the view.
        return detector.onTouchEvent(event)
    }
}
