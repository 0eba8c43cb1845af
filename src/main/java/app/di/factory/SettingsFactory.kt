package app.di.factory

import app.viewer.client.ui.camera.devicesettings.camera.DeviceSettingsCameraViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceCameraUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchNotificationSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.RemoveDataUseCase
import com.pelvavio.safieviewer.domain.usecase.SetAutofocusUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceConfigurationUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceRebootUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.SetNotificationSettingUseCase

/**
 * Builds DeviceSettingsCameraViewModel from eight use cases covering autofocus, settings,
 * configuration, reboot, data removal, camera fetch and notifications.
 */
class SettingsFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, DeviceSettingsCameraViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): DeviceSettingsCameraViewModel {
        // The eight arguments are positional and must keep the constructor's order;
        // SetDeviceSettingUseCase and FetchDeviceCameraUseCase are also requested by other
        // factories, so sharing them depends on how each is registered.
        return DeviceSettingsCameraViewModel(
            container.f.a.c(k.a.a.a.g("", SetAutofocusUseCase::class, null, k.a.a.e.b.e)) as SetAutofocusUseCase,
            container.f.a.c(k.a.a.a.g("", SetDeviceSettingUseCase::class, null, k.a.a.e.b.e)) as SetDeviceSettingUseCase,
            container.f.a.c(k.a.a.a.g("", SetDeviceConfigurationUseCase::class, null, k.a.a.e.b.e)) as SetDeviceConfigurationUseCase,
            container.f.a.c(k.a.a.a.g("", SetDeviceRebootUseCase::class, null, k.a.a.e.b.e)) as SetDeviceRebootUseCase,
            container.f.a.c(k.a.a.a.g("", RemoveDataUseCase::class, null, k.a.a.e.b.e)) as RemoveDataUseCase,
            container.f.a.c(k.a.a.a.g("", FetchDeviceCameraUseCase::class, null, k.a.a.e.b.e)) as FetchDeviceCameraUseCase,
            container.f.a.c(k.a.a.a.g("", SetNotificationSettingUseCase::class, null, k.a.a.e.b.e)) as SetNotificationSettingUseCase,
            container.f.a.c(k.a.a.a.g("", FetchNotificationSettingUseCase::class, null, k.a.a.e.b.e)) as FetchNotificationSettingUseCase
        )
    }
}
