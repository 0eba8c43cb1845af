/*
 * Handles the calendar screen's three buttons, picked by type: 0 pops the fragment back stack, 1
 * moves the month pager one page up and 2 moves it one page down, so a click at either end does
 * nothing.
 */
package com.pelvavio.safieviewer.screen.camera.toolbox

import android.view.View

class CalendarClickListener(
    private val type: Int,
    private val fragment: CameraCalendarFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.fragmentManager?.popBackStack()
            }
            // The upper limit is monthCount - 1. For example, with 120 months, a click on page 119
            // is ignored.
            1 -> {
                val currentItem = fragment.requireBinding().calendarMonthly.currentItem
                when {
                    (fragment.requireAdapter().monthCount - 1) > currentItem -> {
                        fragment.requireBinding().calendarMonthly.setCurrentItem(currentItem + 1)
                    }
                }
            }
            2 -> {
                val currentItem = fragment.requireBinding().calendarMonthly.currentItem
                when {
                    currentItem > 0 -> {
                        fragment.requireBinding().calendarMonthly.setCurrentItem(currentItem - 1)
                    }
                }
            }
        }
    }
}
