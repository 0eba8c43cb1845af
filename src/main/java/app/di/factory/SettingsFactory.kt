/*
 * Builds a DeviceSettingsCameraViewModel from eight use cases that the held module resolves by
 * type on every invoke call. In order, they cover autofocus, device settings, device
 * configuration, reboot, data removal, device camera lookup, and writing and reading notification
 * settings. The ParameterList argument is ignored.
 */
package app.di.factory

import app.devicesettings.camera.DeviceSettingsCameraViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceCameraUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchNotificationSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.RemoveDataUseCase
import com.pelvavio.safieviewer.domain.usecase.SetAutofocusUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceConfigurationUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceRebootUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.SetNotificationSettingUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

/**
 * SetDeviceSettingUseCase is also requested by FirmwareSettingsFactory, and
 * FetchDeviceCameraUseCase by PtzFactory. Whether they share one instance depends on how the
 * module registers them.
 */
class SettingsFactory(val container: ModuleDefinition) : Function1<ParameterList, DeviceSettingsCameraViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): DeviceSettingsCameraViewModel {
        return DeviceSettingsCameraViewModel(
            container.get<SetAutofocusUseCase>(),
            container.get<SetDeviceSettingUseCase>(),
            container.get<SetDeviceConfigurationUseCase>(),
            container.get<SetDeviceRebootUseCase>(),
            container.get<RemoveDataUseCase>(),
            container.get<FetchDeviceCameraUseCase>(),
            container.get<SetNotificationSettingUseCase>(),
            container.get<FetchNotificationSettingUseCase>()
        )
    }
}
