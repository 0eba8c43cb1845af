/*
 * Builds a CameraFilterViewModel from the tag list and device list use cases and AppPreferences,
 * each resolved by type from the held module whenever invoke is called.
 */
package app.di.factory

import app.repository.AppPreferences
import app.camera.list.CameraFilterViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchTagListUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class TagListFactory(val container: ModuleDefinition) : Function1<ParameterList, CameraFilterViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): CameraFilterViewModel {
        // FetchDeviceListUseCase and AppPreferences are the same types that DeviceListFactory
        // requests, here passed after the tag list use case.
        return CameraFilterViewModel(
            container.get<FetchTagListUseCase>(),
            container.get<FetchDeviceListUseCase>(),
            container.get<AppPreferences>()
        )
    }
}
