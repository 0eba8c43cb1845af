package com.pelvavio.safieviewer.screen.camera.toolbox

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabTitleConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Gives each tab the title and icon CameraPTZFragment lists for its position.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(CameraPTZFragment.titles[position]).setIcon(CameraPTZFragment.icons[position])
    }
}
