/*
 * Builds a NotificationSettingsController from seven use cases that the held module resolves by
 * type on each invoke. They read and change PTZ, fetch presets, change the preset home position,
 * register and delete presets, and fetch the device camera. The ParameterList argument is not
 * read, so every value comes from the module.
 */
package app.di.factory

import app.camera.toolbox.NotificationSettingsController
import com.pelvavio.safieviewer.domain.usecase.ChangePTZPresetHomePositionUseCase
import com.pelvavio.safieviewer.domain.usecase.ChangePTZUseCase
import com.pelvavio.safieviewer.domain.usecase.DeletePTZPresetUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceCameraUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchPTZPresetUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchPTZUseCase
import com.pelvavio.safieviewer.domain.usecase.RegisterPTZPresetUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class PtzFactory(val container: ModuleDefinition) : Function1<ParameterList, NotificationSettingsController> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): NotificationSettingsController {
        // The seven arguments go in by position, in the order listed above, which must match the
        // controller's constructor.
        return NotificationSettingsController(
            container.get<FetchPTZUseCase>(),
            container.get<ChangePTZUseCase>(),
            container.get<FetchPTZPresetUseCase>(),
            container.get<ChangePTZPresetHomePositionUseCase>(),
            container.get<RegisterPTZPresetUseCase>(),
            container.get<DeletePTZPresetUseCase>(),
            container.get<FetchDeviceCameraUseCase>()
        )
    }
}
