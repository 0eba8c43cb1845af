package app.devicesettings

import com.pelvavio.safieviewer.data.model.DeviceResource
import com.pelvavio.safieviewer.data.model.FirmwareUpdateInfo
import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceResourceUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchFirmwareUpdateInfoUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchUserInformationUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.UpdateFirmwareUseCase
import m.a.a0
import m.a.k0
import p.o.m_2
import p.o.q_2

/**
 * Holds one live value per result or error; the fetch and update extensions post into them, and
 * the fragment observes.
 */
internal class DeviceSettingsViewModel(
    val setDeviceSettingUseCase: SetDeviceSettingUseCase,
    val fetchFirmwareUpdateInfoUseCase: FetchFirmwareUpdateInfoUseCase,
    val updateFirmwareUseCase: UpdateFirmwareUseCase,
    val fetchUserInformationUseCase: FetchUserInformationUseCase,
    val fetchDeviceResourceUseCase: FetchDeviceResourceUseCase
) : q_2() {

    // scope built from a new job plus the dispatcher; cancelled in c()
    private val uiScope: a0 = h.a.a.c.b(r.q.f.a.a_2.d(h.a.a.c.e(null, 1, null), k0.b_3))

    var setDeviceSettingResult = m_2<String>()
    var invalidTokenEvent = m_2<Boolean>()
    /**
     * Only set by the firmware info fetch.
     */
    val invalidClientIpEvent = m_2<Boolean>()
    var errorMessage = m_2<String>()
    var firmwareUpdateInfo = m_2<FirmwareUpdateInfo>()
    var updateFirmwareResult = m_2<String>()
    var userInformation = m_2<UserInformation>()
    val deviceResource = m_2<DeviceResource>()

    /**
     * Cancels the scope when the view model is cleared, so coroutines started in it stop and post
     * nothing afterwards.
     */
    override fun c() {
        h.a.a.c.v(uiScope, null, 1)
    }
}
