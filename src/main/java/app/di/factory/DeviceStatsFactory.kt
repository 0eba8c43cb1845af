package app.di.factory

import app.deviceinfo.DeviceInfoViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceStatsUseCase

/**
 * Factory for DeviceInfoViewModel; it resolves only the stats use case and ignores the invoke
 * argument.
 */
class DeviceStatsFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, DeviceInfoViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): DeviceInfoViewModel {
        // The cast throws at creation time if the registration does not match this type.
        return DeviceInfoViewModel(container.f.a.c(k.a.a.a.g("", FetchDeviceStatsUseCase::class, null, k.a.a.e.b.e)) as FetchDeviceStatsUseCase)
    }
}
