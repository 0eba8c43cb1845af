/*
 * Gives a ViewPager2 exactly two pages. Position 0 builds a new control fragment, and any other
 * position builds a new preset fragment.
 */
package app.camera.toolbox.calendar

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZControlFragment
import com.pelvavio.safieviewer.screen.camera.toolbox.ptz.PTZPresetFragment

/**
 * The two PTZ tabs, in the order of CameraPTZFragment's titles and icons: control, then presets.
 * The pages are children of fragment, so they share its view model.
 */
class PtzPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) PTZControlFragment() else PTZPresetFragment()
}
