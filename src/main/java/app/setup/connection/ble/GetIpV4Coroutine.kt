/*
 * Requests the camera's IP address using the account name and the session's device token. It sets
 * BLE state 8 on a successful response and 7 otherwise, then stops the scan; authorizedDevice must
 * be set beforehand.
 */
package app.setup.connection.ble

import app.ble.camera.session.CameraSession
import com.pelvavio.safieviewer.screen.setup_camera.ble.BleService

class GetIpV4Coroutine(val service: BleService, val device: CameraSession) {
    suspend operator fun invoke() {
        val api = service.authRepository
        val token = service.bleRepository.accountName
        val deviceToken = device.authorizedDevice!!.device_token
        val response = api.getIpAddress(token, deviceToken)
        if (response.isSuccessful) {
            service.updateBleState(8)
        } else {
            service.updateBleState(7)
        }
        device.stopScan()
    }
}
