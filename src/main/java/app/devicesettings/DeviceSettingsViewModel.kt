/*
 * Holds the device settings screen's use cases and the LiveData outputs that the launch-based
 * extension functions in this package write to. Each of those calls runs one use case in uiScope.
 * It then posts either to a result field or to one of the error streams: invalidTokenEvent,
 * invalidClientIpEvent or errorMessage. The observer classes here react to those values on the
 * fragment.
 */
package app.devicesettings

import com.pelvavio.safieviewer.data.model.DeviceResource
import com.pelvavio.safieviewer.data.model.FirmwareUpdateInfo
import com.pelvavio.safieviewer.data.model.UserInformation
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceResourceUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchFirmwareUpdateInfoUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchUserInformationUseCase
import com.pelvavio.safieviewer.domain.usecase.SetDeviceSettingUseCase
import com.pelvavio.safieviewer.domain.usecase.UpdateFirmwareUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class DeviceSettingsViewModel(
    val setDeviceSettingUseCase: SetDeviceSettingUseCase,
    val fetchFirmwareUpdateInfoUseCase: FetchFirmwareUpdateInfoUseCase,
    val updateFirmwareUseCase: UpdateFirmwareUseCase,
    val fetchUserInformationUseCase: FetchUserInformationUseCase,
    val fetchDeviceResourceUseCase: FetchDeviceResourceUseCase
) : ViewModel() {

    // scope built from a new job plus the dispatcher; cancelled in onCleared()
    internal val uiScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * setDeviceSettingResult and updateFirmwareResult carry the use case's success message rather
     * than data; the other result fields carry the returned model.
     */
    var setDeviceSettingResult = MutableLiveData<String>()
    var invalidTokenEvent = MutableLiveData<Boolean>()
    val invalidClientIpEvent = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    var firmwareUpdateInfo = MutableLiveData<FirmwareUpdateInfo>()
    var updateFirmwareResult = MutableLiveData<String>()
    var userInformation = MutableLiveData<UserInformation>()
    val deviceResource = MutableLiveData<DeviceResource>()

    /**
     * Cancelling uiScope cancels the coroutines launched by the extension functions, and no new
     * ones can start in it afterwards.
     */
    override fun onCleared() {
        uiScope.cancel()
    }
}
