/*
 * Shows one month as a grid of day cells, built from the "year", "month", "width", "height" and
 * "recorded_days" arguments. onCreate builds the MonthGridAdapter, and onCreateView then attaches
 * it to the RecyclerView, so that order is required. The view model belongs to the parent fragment
 * and is shared with it. Taps on a day come back through DateSelectionHandler into that view
 * model, and its selectedDate is observed through CalendarDateObserver while the view exists.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.camera.async.CameraViewModel
import app.camera.toolbox.CalendarDateObserver
import app.camera.toolbox.calendar.MonthGridAdapter
import app.camera.toolbox.calendar.SpacingItemDecoration
import com.primeapp.cloudcamera.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar

class MonthlyCalendarFragment : Fragment() {

    private val viewModel: CameraViewModel by sharedViewModel(from = { requireParentFragment() })

    lateinit var adapter: MonthGridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->

            activity?.let {
                val calendar = Calendar.getInstance()
                // The month is passed straight to Calendar.set, so it must be zero-based (0 is
                // January). The day is fixed to 1 so the calendar points at the first of the
                // month, and the time of day stays as getInstance left it.
                calendar.set(args.getInt("year"), args.getInt("month"), 1)

                adapter = MonthGridAdapter(
                    it,
                    calendar,
                    args.getInt("width"),
                    args.getInt("height"),
                    DateSelectionHandler(args, this)
                ).apply {
                    // The raw int from the arguments is stored before the refresh, so the first
                    // drawing already uses it.
                    enabledDaysMask = args.getInt("recorded_days")
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_monthly_calendar, container, false).also {

            val grid = it.findViewById<RecyclerView>(R.id.gridCameraCalendar)
            // This needs the adapter from onCreate, which is assigned only when both the arguments
            // and the activity were present.
            grid.adapter = adapter

            (0 until grid.itemDecorationCount).forEach { grid.removeItemDecorationAt(it) } // clears existing item decorations
            grid.addItemDecoration(SpacingItemDecoration(adapter.gridMargin)) // add spacing between items
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Binding the observer to viewLifecycleOwner removes it when the view is destroyed, while
        // the fragment itself may live on.
        viewModel.selectedDate.observe(viewLifecycleOwner, CalendarDateObserver(this))
    }


    /**
     * This function object is passed to the adapter, which calls it with a picked day or with
     * null.
     */
    private class DateSelectionHandler(
        private val args: Bundle,
        private val fragment: MonthlyCalendarFragment
    ) : (Calendar?) -> Unit {

        override fun invoke(calendar: Calendar?) {

            if (calendar == null) {
                // A null calendar undoes the latest selection instead of choosing a date.
                fragment.viewModel.popLastDateSelection()
            } else {
                fragment.viewModel.selectDate(calendar.timeInMillis)
            }
        }
    }


}
