/*
 * Reorders a device by passing its ID and the IDs before and after it to the view model's use
 * case.
 */
package app.camera.list

suspend fun changeDeviceOrder(
    viewModel: CameraListViewModel,
    mobileDeviceId: String,
    previousMobileDeviceId: String,
    nextMobileDeviceId: String
) {
    viewModel.changeDeviceOrderUseCase.execute(mobileDeviceId, previousMobileDeviceId, nextMobileDeviceId)
}
