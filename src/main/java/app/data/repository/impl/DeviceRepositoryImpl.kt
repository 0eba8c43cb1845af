package app.data.repository.impl

import app.network.api.DeviceApi
import app.repository.AppPreferences
import app.repository.getAccountName
import app.repository.DeviceService
import com.pelvavio.safieviewer.data.model.AppendableList
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.data.model.DeviceConfiguration
import com.pelvavio.safieviewer.data.model.DeviceEvent
import com.pelvavio.safieviewer.data.model.DeviceEventSetting
import com.pelvavio.safieviewer.data.model.DeviceResource
import com.pelvavio.safieviewer.data.model.DeviceSetting
import com.pelvavio.safieviewer.data.model.PostResponse
import com.pelvavio.safieviewer.domain.model.DeviceInclude
import com.pelvavio.safieviewer.domain.model.ServiceResponse

/**
 * Implements DeviceService by turning each call into one DeviceApi request. Each request is
 * authenticated with the account name read from AppPreferences at call time. Both the reply and
 * any thrown Exception become a ServiceResponse, so these methods report failure through their
 * return value.
 */
class DeviceRepositoryImpl(private val deviceAPIService: DeviceApi, private val appSettingsRepository: AppPreferences)
    : DeviceService {

    /**
     * Paged list query. Offset and limit go to the API unchanged, and the nullable filters are
     * forwarded as they are, so a null set or keyword reaches getDeviceList as null. No range
     * check or defaulting happens here.
     */
    override suspend fun fetchList(
        offset: Int,
        limit: Int,
        ids: Set<String>?,
        tags: Set<String>?,
        keyword: String?,
        sortKey: String?,
        includes: Array<String>
    ): ServiceResponse<AppendableList<Device>> = try {
        // The account name is read inside the try, so a failure while reading it is reported
        // through the same error path as a failed request.
        ServiceResponse.of(
            deviceAPIService.getDeviceList(
                token = appSettingsRepository.getAccountName(),
                offset = offset,
                limit = limit,
                tag = tags,
                name = keyword,
                category = ids,
                relation = sortKey,
                include = includes
            )
        )
    } catch (e: Exception) {
        // Catches Exception rather than Throwable, so Errors still propagate. Every other failure,
        // whether network, parsing or preferences, becomes an error ServiceResponse instead of a
        // thrown exception.
        ServiceResponse.of(e)
    }

    /**
     * Reuses the list endpoint to fetch one device, so the result is still an AppendableList.
     * Offset, limit, filters and sort are not passed, so they take whatever defaults getDeviceList
     * declares.
     */
    override suspend fun fetchDevice(deviceId: String): ServiceResponse<AppendableList<Device>> = try {
        // Read before the include array is built, so if it throws no request is made and the catch
        // below returns the error.
        val accountName = appSettingsRepository.getAccountName()
        // Request every available include for a single device
        val includes = DeviceInclude.values().map { it.string }.toTypedArray()
        // Adding a value to DeviceInclude widens this request automatically. For example, three
        // enum entries produce three include strings.
        ServiceResponse.of(
            deviceAPIService.getDeviceList(
                token = accountName,
                deviceId = deviceId,
                include = includes
            )
        )
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    /**
     * One request keyed by deviceId. The account name is re-read on each call, so a changed
     * account applies to the next request without recreating the repository.
     */
    override suspend fun fetchConfiguration(deviceId: String): ServiceResponse<DeviceConfiguration> = try {
        ServiceResponse.of(
            deviceAPIService.getDeviceConfiguration(
                token = appSettingsRepository.getAccountName(),
                deviceId = deviceId
            )
        )
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    /**
     * deviceId is forwarded without checks, so an empty or unknown id is left for the API to
     * reject. If getDeviceResource throws, the rejection arrives as an error ServiceResponse.
     */
    override suspend fun fetchResource(deviceId: String): ServiceResponse<DeviceResource> = try {
        ServiceResponse.of(
            deviceAPIService.getDeviceResource(
                token = appSettingsRepository.getAccountName(),
                deviceId = deviceId
            )
        )
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    /**
     * Reads the current event settings through getEventSetting. setEventSetting below writes
     * through the separate updateEventSetting call, so reads and writes use different API methods.
     */
    override suspend fun fetchEventSetting(deviceId: String): ServiceResponse<DeviceEventSetting> = try {
        ServiceResponse.of(
            deviceAPIService.getEventSetting(
                token = appSettingsRepository.getAccountName(),
                deviceId = deviceId
            )
        )
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    /**
     * Uses the same per-call token lookup and exception-to-response wrapping as the other fetch
     * methods, differing only in calling getDeviceEvent.
     */
    override suspend fun fetchDeviceEvent(deviceId: String): ServiceResponse<DeviceEvent> = try {
        ServiceResponse.of(
            deviceAPIService.getDeviceEvent(
                token = appSettingsRepository.getAccountName(),
                deviceId = deviceId
            )
        )
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    /**
     * Every setting argument is nullable and is forwarded without filtering, so what a null means
     * is decided by updateEventSetting, not here.
     */
    override suspend fun setEventSetting(
        deviceId: String,
        eventBodySensorMotionEnable: Boolean?,
        eventBodySensorSoundEnable: Boolean?,
        eventEnvironmentSensorTempAbnormal: Boolean?,
        eventEnvironmentSensorHumidAbnormal: Boolean?,
        eventWaypointEnable: Boolean?,
        eventSoundDatasetVersion: Int?
    ): ServiceResponse<PostResponse> = try {
        // Arguments are passed by name to differently named API parameters. Changing either
        // signature means rechecking this mapping one pair at a time.
        ServiceResponse.of(
            deviceAPIService.updateEventSetting(
                token = appSettingsRepository.getAccountName(),
                deviceId = deviceId,
                isNotifyMotion = eventBodySensorMotionEnable,
                isNotifySound = eventBodySensorSoundEnable,
                isNotifyConnection = eventEnvironmentSensorTempAbnormal,
                isSendEmail = eventEnvironmentSensorHumidAbnormal,
                isNotifyEvent = eventWaypointEnable,
                disconnectDuration = eventSoundDatasetVersion
            )
        )
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    /**
     * Returns the setting model whose fields setSetting below sends back through
     * updateDeviceSetting.
     */
    override suspend fun fetchSetting(deviceId: String): ServiceResponse<DeviceSetting> = try {
        ServiceResponse.of(
            deviceAPIService.getDeviceSetting(
                token = appSettingsRepository.getAccountName(),
                deviceId = deviceId
            )
        )
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    /**
     * Sixteen optional fields follow deviceId. Values such as volume, rotation or night vision
     * mode get no range validation here, so any bound checking lies with the caller or the API.
     */
    override suspend fun setSetting(
        deviceId: String,
        name: String?,
        isStreaming: Boolean?,
        isLightOn: Boolean?,
        isMicOn: Boolean?,
        nightVisionMode: Int?,
        rotation: Int?,
        speakerVolume: Int?,
        micVolume: Int?,
        isDetectMotion: Boolean?,
        isDetectSound: Boolean?,
        isDetectConnection: Boolean?,
        isDetectDisconnection: Boolean?,
        isDetectUser: Boolean?,
        motionSensitivity: String?,
        timezone: String?,
        note: String?
    ): ServiceResponse<PostResponse> = try {
        // All sixteen values plus the id go in a single request, so saving any number of changed
        // fields costs one network call.
        ServiceResponse.of(
            deviceAPIService.updateDeviceSetting(
                token = appSettingsRepository.getAccountName(),
                deviceId = deviceId,
                name = name,
                isStreaming = isStreaming,
                isLightOn = isLightOn,
                isMicOn = isMicOn,
                nightVisionMode = nightVisionMode,
                rotation = rotation,
                speakerVolume = speakerVolume,
                micVolume = micVolume,
                isDetectMotion = isDetectMotion,
                isDetectSound = isDetectSound,
                isDetectConnection = isDetectConnection,
                isDetectDisconnection = isDetectDisconnection,
                isDetectUser = isDetectUser,
                motionSensitivity = motionSensitivity,
                timezone = timezone,
                note = note
            )
        )
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    /**
     * Fourteen optional configuration values. The digital PTZ floats for height, width and centre
     * are forwarded without clamping.
     */
    override suspend fun setConfiguration(
        deviceId: String,
        motionDetection: Boolean?,
        dPtzHeight: Float?,
        dPtzWidth: Float?,
        dPtzCenterX: Float?,
        dPtzCenterY: Float?,
        isDatetime: Boolean?,
        wdr: Boolean?,
        isPirSensor: Boolean?,
        dPtzCenter: Float?,
        streamingMode: String?,
        flickerMode: String?,
        isAeShutterMin: Boolean?,
        dewarpMode: String?,
        isAutoFocus: Boolean?
    ):ServiceResponse<PostResponse> = try {
        // Unlike updateEventSetting, every argument here has the same name on both sides, so the
        // mapping can be checked by name alone.
        ServiceResponse.of(
            deviceAPIService.updateDeviceConfiguration(
                token = appSettingsRepository.getAccountName(),
                deviceId = deviceId,
                motionDetection = motionDetection,
                dPtzHeight = dPtzHeight,
                dPtzWidth = dPtzWidth,
                dPtzCenterX = dPtzCenterX,
                dPtzCenterY = dPtzCenterY,
                isDatetime = isDatetime,
                wdr = wdr,
                isPirSensor = isPirSensor,
                dPtzCenter = dPtzCenter,
                streamingMode = streamingMode,
                flickerMode = flickerMode,
                isAeShutterMin = isAeShutterMin,
                dewarpMode = dewarpMode,
                isAutoFocus = isAutoFocus
            )
        )
    } catch (e: Exception) {
        ServiceResponse.of(e)
    }

    /**
     * Takes only the device id and returns a PostResponse like the other writes. Each call sends a
     * new reboot request, with no guard here against repeated calls.
     */
    override suspend fun setReboot(deviceId: String): ServiceResponse<PostResponse> = try {
        ServiceResponse.of(
            deviceAPIService.rebootDevice(
                token = appSettingsRepository.getAccountName(),
                deviceId = deviceId
            )
        )
    } catch (e: Exception) {
        // An error here carries the exception itself, so callers cannot tell from the return type
        // whether the reboot request ever reached the device.
        ServiceResponse.of(e)
    }

}
