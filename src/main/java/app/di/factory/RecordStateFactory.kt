/*
 * Creates a CameraControllerViewModel from the record state and installation-finishing use cases
 * plus AppPreferences, each looked up by type in the held module whenever invoke runs.
 */
package app.di.factory

import app.repository.AppPreferences
import app.camera.toolbox.CameraControllerViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchRecordStateUseCase
import com.pelvavio.safieviewer.domain.usecase.FinishInstallationUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class RecordStateFactory(val container: ModuleDefinition) : Function1<ParameterList, CameraControllerViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): CameraControllerViewModel {
        // AppPreferences comes last here, while DeviceListFactory passes it first, because each
        // follows its own constructor.
        return CameraControllerViewModel(
            container.get<FetchRecordStateUseCase>(),
            container.get<FinishInstallationUseCase>(),
            container.get<AppPreferences>()
        )
    }
}
