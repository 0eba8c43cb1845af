/*
 * Fills the device count cards from a Triple of owned, shared and optional enterprise counts.
 */
package app.deviceinfo

import android.view.View
import androidx.lifecycle.Observer
import com.pelvavio.safieviewer.screen.user_settings.device_info.DeviceInfoFragment

class DeviceCountObserver(private val fragment: DeviceInfoFragment) : Observer<Triple<Int, Int, Int?>> {

    override fun onChanged(dev: Triple<Int, Int, Int?>) {
        val ownedCount = dev.first
        val sharedCount = dev.second
        val entCount = dev.third

        // 전체 갯수 설정
        if (entCount == null) {
            fragment.binding.totalDeviceCount.setCount(ownedCount + sharedCount)
        } else {
            fragment.binding.totalDeviceCount.setCount(ownedCount + sharedCount + entCount)
            fragment.binding.enterpriseDeviceCount.root.visibility = View.VISIBLE
            fragment.binding.enterpriseDeviceCount.setCount(entCount)
        }
        // 내 기기 갯수 설정
        fragment.binding.ownedDeviceCount.setCount(ownedCount)
        // 공유 받은 갯수 설정
        fragment.binding.sharedDeviceCount.setCount(sharedCount)
    }
}
