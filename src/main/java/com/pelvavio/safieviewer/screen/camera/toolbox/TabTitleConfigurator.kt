package com.pelvavio.safieviewer.screen.camera.toolbox

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabTitleConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Tabs are left as created, with no text or icon set for any position.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
