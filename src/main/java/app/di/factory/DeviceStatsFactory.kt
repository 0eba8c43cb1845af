package app.di.factory

import app.deviceinfo.DeviceInfoViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceStatsUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * Factory for DeviceInfoViewModel; it resolves only the stats use case and ignores the invoke
 * argument.
 */
class DeviceStatsFactory(val container: ModuleDefinition) : Function1<ParameterList, DeviceInfoViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): DeviceInfoViewModel {
        // The cast throws at creation time if the registration does not match this type.
        return DeviceInfoViewModel(container.get<FetchDeviceStatsUseCase>())
    }
}
