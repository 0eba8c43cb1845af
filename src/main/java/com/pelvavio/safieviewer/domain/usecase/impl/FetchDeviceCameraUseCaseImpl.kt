/*
 * Builds a DeviceCamera for one device by fetching its setting and then its configuration from the
 * device service, then pairs them with a device object stored earlier by setDevice. Capability and
 * permission flags are derived from that device object. setDevice must run before execute, because
 * a successful fetch reads the lateinit device. Errors become FetchResult errors. An
 * "invalid_token" error logs the user out, while an expired token leads to a refresh, a token-info
 * lookup, saving the new tokens and a full rerun of execute. A cancel at any step becomes a cancel
 * result.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import app.repository.AppPreferences
import app.repository.AuthService
import app.repository.DeviceService
import com.pelvavio.safieviewer.data.model.Device
import com.pelvavio.safieviewer.domain.model.DataAccessResult
import com.pelvavio.safieviewer.domain.model.DeviceCamera
import com.pelvavio.safieviewer.domain.model.ServiceResponse
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceCameraUseCase

class FetchDeviceCameraUseCaseImpl(
    private val userAuthRepository: AuthService,
    private val appSettingsRepository: AppPreferences,
    private val deviceRepository: DeviceService
) : FetchDeviceCameraUseCase {

    /**
     * Assigned only by setDevice and read only when both fetches succeed, so execute throws
     * UninitializedPropertyAccessException at that point if setDevice was never called. The last
     * device set is used by every later execute call.
     */
    private lateinit var mDevice: Device

    /**
     * Fills the derived fields of camera in place. Each *Enabled flag comes from the device's
     * capabilities or permissions list, while the matching value is copied from setting or
     * configuration whether or not the flag is true.
     */
    private fun setProperties(camera: DeviceCamera) {
        camera.streamingEnabled = camera.device.capabilities.contains("camera")
        camera.isStreaming = camera.setting.isStreaming

        camera.lightOnEnabled = camera.device.capabilities.contains("led")
        camera.isLightOn = camera.setting.isLightOn

        camera.micOnEnabled = camera.device.capabilities.contains("mic")
        camera.isMicOn = camera.setting.isMicOn

        camera.streamingMode = camera.configuration.streamingMode

        camera.nightvisionModeEnabled = camera.device.capabilities.contains("nightvision")
        camera.nightvisionMode = camera.setting.nightvisionMode

        camera.wdrEnabled = camera.device.capabilities.contains("wdr")
        camera.wdr = camera.configuration.wdr

        // 1 when rotation and portrait are supported, 0 when only rotation is, otherwise 2
        camera.rotateMode = when {
            // For example, capabilities ["img_rot", "portrait"] give 1 and ["img_rot"] gives 0.
            // ["portrait"] alone gives 2, because portrait without img_rot matches neither branch.
            camera.device.capabilities.contains("img_rot")
                    && camera.device.capabilities.contains("portrait") ->
                1
            camera.device.capabilities.contains("img_rot") ->
                0
            else ->
                2
        }
        camera.rotation = camera.setting.rotation

        camera.dewarpEnabled = camera.device.capabilities.contains("dewarp")
        camera.dewarpMode = camera.configuration.dewarpMode

        camera.volumeEnabled = camera.device.capabilities.contains("speaker")
        camera.speakerVolume = camera.setting.speakerVolume

        camera.micVolumeEnabled = camera.device.capabilities.contains("mic_volume")
        camera.micVolume = camera.setting.micVolume

        camera.dateTimeEnabled = camera.device.capabilities.contains("datetime")
        camera.dateTime = camera.configuration.dateTime

        camera.motionEnabled = camera.device.capabilities.contains("mot_det")
        camera.isDetectMotion = camera.setting.isDetectMotion

        camera.sensitivityEnabled = camera.device.capabilities.contains("mot_det_adj")
        camera.motionSensitivity = camera.setting.motionSensitivity

        camera.pirSensorEnabled = camera.device.capabilities.contains("pir_sensor")
        camera.pirSensor = camera.configuration.pirSensor

        camera.detectSoundEnabled = camera.device.capabilities.contains("aud_det")
        camera.isDetectSound = camera.setting.isDetectSound

        camera.isDetectConnection = camera.setting.isDetectConnection

        // Detailed settings, media deletion and event detection are gated by permissions, not
        // capabilities.
        camera.isDetailedSettingEnabled = camera.device.permissions.contains("device_setting")

        // Either of the two capabilities is enough to enable cropping.
        camera.isCropEnabled = camera.device.capabilities.contains("dptz")
                || camera.device.capabilities.contains("dptz_ex")

        camera.flickerMode = camera.configuration.flickerMode

        camera.aeShutterMin = camera.configuration.aeShutterMin

        camera.isAutofocusEnabled = camera.device.capabilities.contains("autofocus")

        camera.isDeleteMediaEnabled = camera.device.permissions.contains("delete_media")
        camera.isCameraDiagnoseEnabled = camera.device.capabilities.contains("ble_setup")
        camera.isEventDetectionEnabled = camera.device.permissions.contains("event_detection")

        // All three must hold, so a device with voicecall and view but no talkback permission gets
        // false.
        camera.isVoiceCallEnabled = camera.device.capabilities.contains("voicecall")
                && camera.device.permissions.contains("view")
                && camera.device.permissions.contains("talkback")
    }

    /**
     * The configuration is fetched only after the setting succeeds, so a setting failure never
     * reaches the configuration call.
     */
    override suspend fun execute(deviceId:String): DataAccessResult.FetchResult<DeviceCamera> {

        // Coroutine suspend interactor
        when (val result = deviceRepository.fetchSetting(deviceId)) {
            is ServiceResponse.Success ->  {

                // The value of this when is returned directly, so the last expression of each
                // branch becomes the method's result, including the recursive retry.
                return when (val configs = deviceRepository.fetchConfiguration(deviceId)) {
                    is ServiceResponse.Success -> {
                        val setting = result.data.setting
                        val config = configs.data.configuration
                        // Uses the device stored by setDevice, not one fetched here.
                        val camera = DeviceCamera(deviceId, mDevice, setting, config)
                        // Must run before wrapping so the returned camera carries the derived
                        // flags.
                        setProperties(camera)
                        DataAccessResult.FetchResult.of(camera)
                    }
                    is ServiceResponse.Error.HttpError.InvalidParameter -> {
                        // The parsed error is nullable. If the body does not parse,
                        // errorResponse?.error is null, the check fails and the raw message is
                        // returned without logout.
                        val errorResponse = ServiceResponse.jsonToErrorData(configs.message)
                        if (errorResponse?.error == "invalid_token") {
                            appSettingsRepository.logout()

                            // Returns the fixed string "invalid_token" instead of the server
                            // message, so callers can tell that the session was cleared.
                            DataAccessResult.FetchResult.errorOf("invalid_token", null)
                        } else {
                            DataAccessResult.FetchResult.errorOf(configs.message, null)
                        }
                    }
                    is ServiceResponse.Error.HttpError.Unauthorized -> {
                        val errorResponse = ServiceResponse.jsonToErrorData(configs.message)
                        if (errorResponse?.error == "invalid_token") {
                            appSettingsRepository.logout()
                            DataAccessResult.FetchResult.errorOf("invalid_token", null)
                        } else if (errorResponse?.error == "expired-token" && errorResponse?.errorDescription == "expired token") {
                            // The call passes the stored refresh token to refreshToken; its result
                            // carries both the new access token and the new refresh token that are
                            // saved below.
                            when (val refreshToken = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                                is ServiceResponse.Success -> {
                                    // Token info is looked up with the new access token, and both
                                    // results are saved together only if this lookup succeeds.
                                    when (val tokenInfo = userAuthRepository.getTokenInfo(refreshToken.data.accessToken)) {
                                        is ServiceResponse.Success -> {
                                            appSettingsRepository.saveToken(
                                                tokenInfo.data,
                                                refreshToken.data.accessToken,
                                                refreshToken.data.refreshToken
                                            )
                                            // The retry starts again from fetchSetting, so the
                                            // setting is fetched once more with the new token. If
                                            // the retry meets expired-token again, another refresh
                                            // follows.
                                            execute(deviceId) // recall
                                        }
                                        is ServiceResponse.Error -> {
                                            // Even after a successful refresh, a failed token-info
                                            // lookup logs out, and the refreshed tokens are not
                                            // saved.
                                            appSettingsRepository.logout()
                                            DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                        }
                                        is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(null)
                                    }
                                }
                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                }
                                is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(null)
                            }
                        } else {
                            // Any other Unauthorized error, such as error "expired-token" with a
                            // different description, returns the raw message with no logout or
                            // refresh.
                            DataAccessResult.FetchResult.errorOf(configs.message, null)
                        }
                    }
                    is ServiceResponse.Error -> DataAccessResult.FetchResult.errorOf(configs.message, null)
                    is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(null)
                }

            }
            is ServiceResponse.Error.HttpError.InvalidParameter -> {
                // The specific HttpError branches come before the general ServiceResponse.Error
                // branch because when takes the first match. Moving the general branch up would
                // skip the logout and refresh handling.
                val errorResponse = ServiceResponse.jsonToErrorData(result.message)
                if (errorResponse?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else {
                    return DataAccessResult.FetchResult.errorOf(result.message, null)
                }
            }
            is ServiceResponse.Error.HttpError.Unauthorized -> {
                // Same rules as for the configuration response, but applied to the setting
                // response. Explicit returns are needed because the outer when is a statement.
                val errorResponse = ServiceResponse.jsonToErrorData(result.message)
                if (errorResponse?.error == "invalid_token") {
                    appSettingsRepository.logout()
                    return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                } else if (errorResponse?.error == "expired-token" && errorResponse?.errorDescription == "expired token") {
                    // Same refresh flow as the configuration branch, with the stored refresh token
                    // passed in.
                    when (val refreshToken = userAuthRepository.refreshToken(appSettingsRepository.refreshToken)) {
                        is ServiceResponse.Success -> {
                            return when (val tokenInfo = userAuthRepository.getTokenInfo(refreshToken.data.accessToken)) {
                                is ServiceResponse.Success -> {
                                    appSettingsRepository.saveToken(
                                        tokenInfo.data,
                                        refreshToken.data.accessToken, refreshToken.data.refreshToken
                                    )
                                    // The result of the rerun becomes this call's result.
                                    execute(deviceId) // recall
                                }
                                is ServiceResponse.Error -> {
                                    appSettingsRepository.logout()
                                    DataAccessResult.FetchResult.errorOf("invalid_token", null)
                                }
                                is ServiceResponse.Cancel -> DataAccessResult.FetchResult.cancel(null)
                            }
                        }
                        is ServiceResponse.Error -> {
                            // A failed refresh clears the session and reports "invalid_token". A
                            // cancelled refresh returns a cancel result without logout.
                            appSettingsRepository.logout()
                            return DataAccessResult.FetchResult.errorOf("invalid_token", null)
                        }
                        is ServiceResponse.Cancel -> return DataAccessResult.FetchResult.cancel(null)
                    }
                } else {
                    // An unrecognized Unauthorized body is passed through as its raw message.
                    return DataAccessResult.FetchResult.errorOf(result.message, null)
                }
            }
            is ServiceResponse.Error ->  return DataAccessResult.FetchResult.errorOf(result.message, null)
            is ServiceResponse.Cancel ->  return DataAccessResult.FetchResult.cancel(null)
        }
    }

    /**
     * Must be called before execute. It only stores the reference and fetches nothing.
     */
    override suspend fun setDevice(device: Device) {
        mDevice = device
    }
}
