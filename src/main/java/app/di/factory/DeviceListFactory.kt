/*
 * Builds a CameraListViewModel from the Koin module it holds. Each invoke call resolves six
 * dependencies by type and passes them in this order: AppPreferences, then the device order,
 * device list, thumbnail, realtime thumbnail and single device use cases. The ParameterList
 * argument is not read.
 */
package app.di.factory

import app.repository.AppPreferences
import app.camera.list.CameraListViewModel
import com.pelvavio.safieviewer.domain.usecase.ChangeDeviceOrderUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceThumbnailUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchRealtimeThumbnailUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class DeviceListFactory(val container: ModuleDefinition) : Function1<ParameterList, CameraListViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): CameraListViewModel {
        // Lookups run here rather than when the factory is created, so a type missing from the
        // module only fails when a view model is requested.
        return CameraListViewModel(
            container.get<AppPreferences>(),
            container.get<ChangeDeviceOrderUseCase>(),
            container.get<FetchDeviceListUseCase>(),
            container.get<FetchDeviceThumbnailUseCase>(),
            container.get<FetchRealtimeThumbnailUseCase>(),
            container.get<FetchDeviceUseCase>()
        )
    }
}
