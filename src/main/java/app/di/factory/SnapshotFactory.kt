/*
 * Creates a CaptureViewModel from four use cases that the held module resolves by type on each
 * invoke. Two fetch a device snapshot, one of them as a byte array, and two save a capture, either
 * as raw data or as a bitmap.
 */
package app.di.factory

import app.camera.async.CaptureViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSnapshotByteArrayUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSnapshotUseCase
import com.pelvavio.safieviewer.domain.usecase.SaveCaptureBitmapUseCase
import com.pelvavio.safieviewer.domain.usecase.SaveCaptureRawDataUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class SnapshotFactory(val container: ModuleDefinition) : Function1<ParameterList, CaptureViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): CaptureViewModel {
        // Argument order follows the constructor: both fetches first, then the raw-data save and
        // the bitmap save.
        return CaptureViewModel(
            container.get<FetchDeviceSnapshotByteArrayUseCase>(),
            container.get<FetchDeviceSnapshotUseCase>(),
            container.get<SaveCaptureRawDataUseCase>(),
            container.get<SaveCaptureBitmapUseCase>()
        )
    }
}
