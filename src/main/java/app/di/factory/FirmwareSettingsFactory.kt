package app.di.factory

import app.devicesettings.DeviceSettingsViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceResourceUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchFirmwareUpdateInfoUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchUserInformationUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.UpdateFirmwareUseCase

/**
 * Builds DeviceSettingsViewModel from setting, firmware info, firmware update, user information
 * and device resource use cases.
 */
class FirmwareSettingsFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, DeviceSettingsViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): DeviceSettingsViewModel {
        // The lookup order must match the constructor's parameters; any reordering fails at
        // runtime rather than at compile time.
        return DeviceSettingsViewModel(
            container.f.a.c(k.a.a.a.g("", SetDeviceSettingUseCase::class, null, k.a.a.e.b.e)) as SetDeviceSettingUseCase,
            container.f.a.c(k.a.a.a.g("", FetchFirmwareUpdateInfoUseCase::class, null, k.a.a.e.b.e)) as FetchFirmwareUpdateInfoUseCase,
            container.f.a.c(k.a.a.a.g("", UpdateFirmwareUseCase::class, null, k.a.a.e.b.e)) as UpdateFirmwareUseCase,
            container.f.a.c(k.a.a.a.g("", FetchUserInformationUseCase::class, null, k.a.a.e.b.e)) as FetchUserInformationUseCase,
            container.f.a.c(k.a.a.a.g("", FetchDeviceResourceUseCase::class, null, k.a.a.e.b.e)) as FetchDeviceResourceUseCase
        )
    }
}
