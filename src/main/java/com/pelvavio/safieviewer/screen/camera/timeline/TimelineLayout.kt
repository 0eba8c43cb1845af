/*
 * Hosts a TimelineView as its only scrolled child and turns scroll positions and taps into epoch
 * values delivered through two listener callbacks. Programmatic seeks record the target position
 * so that the resulting scroll change is ignored. A user scroll instead starts a coroutine on the
 * main thread that samples scrollX every 100 ms. Each sample reports the epoch at the view's
 * center, and once the position stops changing the coroutine reports a final epoch. Touch handling
 * cancels that sampler and tells taps from drags by distance, mapping a tap onto a thumbnail
 * epoch.
 */
package com.pelvavio.safieviewer.screen.camera.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import com.google.firebase.analytics.FirebaseAnalytics
import com.primeapp.cloudcamera.R
import com.pelvavio.safieviewer.domain.model.AnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

class TimelineLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    HorizontalScrollView(context, attrs) {

    // scope for asynchronous activations
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * The cast assumes the first child is a TimelineView, and it is resolved on first use.
     */
    private val timelineView by lazy { getChildAt(0) as TimelineView }

    // scroll position unknown
    private var expectedScrollX = Int.MIN_VALUE

    // flick threshold
    private val flickThreshold = context.resources.getDimension(R.dimen.flick_threshold)

    // touch down point
    private val touchDownPoint = PointF()

    // tap mode
    private var tapPending = false

    // scrolling
    private var scrolling = false

    // scroll checker
    private var scrollJob: Job? = null

    // epoch listener
    internal var timestampListener: (Long?) -> Unit = {}

    // scrolling epoch listener
    internal var timeScrollListener: (Long?) -> Unit = {}

    // firebase analytics
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val analyticsManager = AnalyticsManager()

    /**
     * Ignored while the sampler runs, so a seek cannot override the user's scroll; subtracting
     * centerOffset puts the epoch's x at the horizontal middle, matching how the sampler reads the
     * center.
     */
    fun seekToTime(epoch: Long) {
        if (!scrolling) {
            expectedScrollX = timelineView.scrollToEpoch(epoch) - timelineView.centerOffset
            scrollTo(expectedScrollX, 0)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope's children ends any running checker, and the scope stays usable
        // after a reattach.
        scope.coroutineContext.cancelChildren()
        scrollJob = null
        scrolling = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            // set scroll range to three times of view width
            val size = MeasureSpec.getSize(widthMeasureSpec)
            if (0 < size) {
                val innerView = getChildAt(0)
                val lp = innerView.layoutParams
                // The child is widened before super.onMeasure so it is measured with the new
                // params; a 400 px wide layout gives a 1200 px child and a scroll range of 0 to
                // 800.
                lp.width = size * 3
                innerView.layoutParams = lp
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        private fun timelineViewOf(layout: TimelineLayout) = layout.timelineView

        // notify scroll stopping to the timestamp listener
        private fun notifyScrollStopped(layout: TimelineLayout, scrollX: Int) {
            Log.d("TimelineLayout", "scrollChecker onScrollStopped($scrollX)")
            // If no epoch exists at that x, the layout jumps to the right end and the listener
            // receives null.
            layout.timelineView.getEpochAt(scrollX)?.run {
                layout.timestampListener(this)
            } ?: layout.run {
                fullScroll(View.FOCUS_RIGHT)
                layout.timestampListener(null)
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // A change landing exactly on the seek target is swallowed once and the sentinel restored,
        // so seeks never start the sampler.
        if (l == expectedScrollX) {
            expectedScrollX = Int.MIN_VALUE
            return
        }

        val scrollDelta = abs(l - oldl)

        // scroll checker already running
        if (scrolling) {
            return
        }

        // scroll checker
        if (1 < scrollDelta) {
            scrolling = true
            Log.d("TimelineLayout", "scrollChecker launch")
            scrollJob = scope.launch {
                // Stopping means two samples 100 ms apart agree: starting at l = 500, a first
                // sample of 520 continues, and a second of 520 stops at 520.
                var prevScrollX = l

                // delay initial scroll
                delay(100L)

                while (true) {
                    // notify epoch at the current scroll position
                    val scrollX = scrollX
                    val timelineView = timelineViewOf(this@TimelineLayout)

                    val epoch = timelineView.xToEpoch(scrollX + timelineView.centerOffset)
                    timeScrollListener(epoch)
                    if (scrollX == prevScrollX) {
                        // notify scroll stopping to the timestamp listener
                        notifyScrollStopped(this@TimelineLayout, scrollX)
                        // The flag is cleared before the 1.5 s linger, so a new scroll change can
                        // launch another sampler during that wait.
                        scrolling = false
                        // keep the checker job alive for a while after stopping
                        delay(1500L)
                        break
                    }

                    prevScrollX = scrollX

                    // delay scroll
                    delay(100L)
                }
                scrollJob = null
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (0 < w) {
            timelineView.onePageOffset = width
            // Flooring keeps the offset an integer pixel, so 401 px gives 200.
            timelineView.centerOffset = Math.floor(width.toDouble() / 2).toInt()
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Any touch cancels the running checker and clears the scrolling flag, so the next scroll
        // change can start a new checker.
        scrollJob?.cancel()
        scrollJob = null
        scrolling = false

        // A null event still clears tap mode before being passed on.
        if (ev == null) {
            tapPending = false
            return super.onTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // use tap mode
                tapPending = true
                touchDownPoint.set(ev.x, ev.y)
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y

                // over flick minimum length
                if (flickThreshold < PointF.length(touchDownPoint.x - x, touchDownPoint.y - y)) {
                    // not tap mode
                    tapPending = false
                }
            }
            MotionEvent.ACTION_UP -> {
                if (tapPending) {
                    // tap timestamp
                    tapPending = false

                    // pick up epoch
                    // pick up touch point
                    val timelineView = timelineView
                    // Adds scrollX to convert the view-relative touch x into content coordinates,
                    // the space thumbnailBounds is searched in.
                    val touchX = ev.x.roundToInt() + scrollX
                    val touchY = ev.y

                    // Touches above the top or below thumbnailHeight, or with no thumbnails, give
                    // no epoch.
                    val epoch = if (timelineView.thumbnailBounds.isEmpty() || touchY < 0 || timelineView.thumbnailHeight < touchY) {
                        // not a thumbnails
                        null
                    } else {
                        // look up thumbnail
                        val i = timelineView.thumbnailBounds.binarySearch(touchX)
                        Log.d("TimelineView", "touch ($touchX) $i")
                        when (i) {
                            in 0..Integer.MAX_VALUE -> timelineView.thumbnailEpochs[i / 2]
                            else -> if (i and 1 == 0) {
                                val pendingIndex = (-i - 1) / 2
                                timelineView.thumbnailEpochs[pendingIndex]
                            } else null
                        }
                    }

                    // let returns Unit only when an epoch was found, so analytics is sent only for
                    // a tap that reached the listener.
                    epoch?.let {
                        Log.d("TimelineLayout", "touch epoch ($it)")
                        timestampListener(it)
                    }?.also {
                        // send firebase analytics parameters
                        analyticsManager.sendEvent(AnalyticsManager.Event.PlayerSelectEvent.string, analytics)
                    }
                }
            }
            else -> tapPending = false
        }

        // Every event is still passed to the superclass, which performs the actual scrolling and
        // flinging.
        return super.onTouchEvent(ev)
    }
}
