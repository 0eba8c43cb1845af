/*
 * Builds a DeviceSettingsViewModel from five use cases that the held module resolves by type on
 * every invoke call. They cover device setting writes, firmware update info, firmware update, user
 * information and device resources. Being internal, the factory can only be created from code in
 * the same module.
 */
package app.di.factory

import app.devicesettings.DeviceSettingsViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceResourceUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchFirmwareUpdateInfoUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchUserInformationUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.UpdateFirmwareUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

internal class FirmwareSettingsFactory(val container: ModuleDefinition) : Function1<ParameterList, DeviceSettingsViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): DeviceSettingsViewModel {
        // The order of these positional arguments has to track the view model's constructor
        // parameters.
        return DeviceSettingsViewModel(
            container.get<SetDeviceSettingUseCase>(),
            container.get<FetchFirmwareUpdateInfoUseCase>(),
            container.get<UpdateFirmwareUseCase>(),
            container.get<FetchUserInformationUseCase>(),
            container.get<FetchDeviceResourceUseCase>()
        )
    }
}
