/*
 * Shows a pager of month pages over a host fragment, which show() hides and pushes onto the back
 * stack. onCreateView inflates the binding, builds the adapter from the recorded-days argument and
 * wires the buttons and pager callbacks, and onViewCreated attaches the adapter and fills the
 * header. The pages are sized only once the pager has a real size. onStop detaches the adapter and
 * remembers the page, and onStart reattaches it on a main-thread scope that onDestroy cancels.
 * CalendarClickListener reaches the pager and adapter through requireBinding and requireAdapter.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox

import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PagerBinding
import app.camera.toolbox.calendar.MonthlyCalendarAdapter
import com.primeapp.cloudcamera.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CameraCalendarFragment : Fragment() {

    companion object {
        val TAG = CameraCalendarFragment::class.simpleName

        /**
         * recordedDays and initialItem travel as arguments. An initialItem of -1 leaves the pager
         * where it is after sizing.
         */
        fun show(targetFragment: Fragment, requestCode: Int, containerId: Int,
                 recordedDays: HashMap<Pair<Int, Int>, Int>, initialItem: Int) {
            // Logs a Throwable so that the caller's stack trace shows up with the message.
            Log.d(TAG, "", Throwable())
            targetFragment.requireFragmentManager().beginTransaction().apply {
                val fragment = CameraCalendarFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("recorded_days", recordedDays)
                        putInt("initial_current_item", initialItem)
                    }
                    setTargetFragment(targetFragment, requestCode)
                }
                // Because the replace and the hide are one back-stack entry, a single popBackStack
                // (button type 0) removes this fragment and shows the target again.
                replace(containerId, fragment, TAG)
                hide(targetFragment)
                addToBackStack(TAG)
            }.commit()
        }
    }

    private lateinit var headerFormat: String
    /**
     * Runs on the main thread. onDestroy cancels it, so a reattach launched in onStart that has
     * not run yet is dropped.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    private lateinit var binding: PagerBinding
    private lateinit var adapter: MonthlyCalendarAdapter
    /**
     * Stays -1 until the first onStop stores the page that was showing.
     */
    private var savedItem: Int = -1

    /**
     * The month page shown, kept when the screen is recreated.
     */
    val portraitCalendarIndex: Int
        get() = requireBinding().calendarMonthly.currentItem

    internal fun requireAdapter(): MonthlyCalendarAdapter {
        return adapter
    }

    internal fun requireBinding(): PagerBinding {
        return binding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        return PagerBinding.inflate(inflater, container, false)
                .apply {
                    binding = this
                    homeAsUpButton.setOnClickListener(CalendarClickListener(0, this@CameraCalendarFragment))
                    parentFragment?.let {
                        // A missing or non-map recorded_days argument falls back to an empty map.
                        // The adapter is built only when there is a parent fragment.
                        adapter = MonthlyCalendarAdapter(
                                it,
                                arguments?.getSerializable("recorded_days") as? HashMap<Pair<Int, Int>, Int>
                                        ?: emptyMap())
                    }
                    // Sizing waits for a non-empty layout because each month cell takes the
                    // pager's full width and height. It runs when that size changes: the
                    // notifyDataSetChanged below lays the pager out again.
                    calendarMonthly.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            when {
                                // Runs only for a non-empty size that differs from the previous
                                // one. For example, going from 0x0 to 1080x1600 sizes the cells,
                                // but a later layout at 1080x1600 does nothing.
                                left < right && top < bottom && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) -> {
                                    requireAdapter().apply {
                                        monthCount = 120
                                        cellWidth = right - left
                                        cellHeight = bottom - top
                                        notifyDataSetChanged()
                                    }
                                    // This also runs after every later size change, so a new size
                                    // sends the pager back to initial_current_item.
                                    arguments?.let {
                                        val item = it.getInt("initial_current_item")
                                        if (item != -1) {
                                            requireBinding().calendarMonthly.setCurrentItem(item, false)
                                        }
                                    }
                                }
                            }
                        }
                    })
                    // Updates the header and both arrows whenever a page is selected. This relies
                    // on headerFormat, which is set in onViewCreated.
                    calendarMonthly.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            val calendar = requireAdapter().getCalendarForMonth(position)
                            requireBinding().name = DateFormat.format(headerFormat, calendar).toString()
                            // The previous arrow shows only below the last index, matching the
                            // limit in CalendarClickListener type 1.
                            requireBinding().btnPreviousMonth.visibility =
                                    if ((requireAdapter().monthCount - 1) > position)
                                        View.VISIBLE
                                    else
                                        View.INVISIBLE
                            // The next arrow shows only above index 0, matching the guard in type
                            // 2.
                            requireBinding().btnNextMonth.visibility =
                                    if (position > 0)
                                        View.VISIBLE
                                    else
                                        View.INVISIBLE
                        }
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                        override fun onPageScrollStateChanged(state: Int) {}
                    })
                    btnPreviousMonth.setOnClickListener(CalendarClickListener(1, this@CameraCalendarFragment))
                    btnNextMonth.setOnClickListener(CalendarClickListener(2, this@CameraCalendarFragment))
                }
                .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()
        // launch posts the reattach to Dispatchers.Main, so it runs after onStart has returned.
        scope.launch {
            requireBinding().calendarMonthly.apply {
                adapter = requireAdapter()
                // Puts back the page that onStop saved, with no animation.
                requireBinding().calendarMonthly.setCurrentItem(savedItem, false)
            }
        }
    }

    override fun onStop() {
        Log.d(TAG, "onStop")
        // The page must be read before the adapter is cleared below.
        savedItem = requireBinding().calendarMonthly.currentItem
        try {
            // An IllegalStateException from clearing the adapter is logged, and the stop goes on.
            requireBinding().calendarMonthly.adapter = null
        } catch (e: IllegalStateException) {
            Log.w(TAG, "", e)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attaches the adapter before the first onStart, which sets it again.
        requireBinding().calendarMonthly.adapter = requireAdapter()
        activity?.let {
            headerFormat = it.getString(R.string.camera_calendar_date_format)
            requireBinding().name =
                    DateFormat.format(headerFormat, requireAdapter().getCalendarForMonth(0)).toString()
            // Page 0 has no lower index, so the next arrow starts hidden.
            requireBinding().btnNextMonth.visibility = View.INVISIBLE
        }
    }
}
