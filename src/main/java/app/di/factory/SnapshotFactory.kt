package app.di.factory

import app.camera.async.CaptureViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSnapshotByteArrayUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceSnapshotUseCase
import com.pelvavio.safieviewer.domain.usecase.SaveCaptureBitmapUseCase
import com.pelvavio.safieviewer.domain.usecase.SaveCaptureRawDataUseCase

/**
 * Builds CaptureViewModel from two snapshot fetchers and two capture savers, with the raw-data
 * saver placed before the bitmap saver.
 */
class SnapshotFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, CaptureViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): CaptureViewModel {
        // The two fetch types and the two save types look alike, so keep the order fixed to the
        // constructor signature.
        return CaptureViewModel(
            container.f.a.c(k.a.a.a.g("", FetchDeviceSnapshotByteArrayUseCase::class, null, k.a.a.e.b.e)) as FetchDeviceSnapshotByteArrayUseCase,
            container.f.a.c(k.a.a.a.g("", FetchDeviceSnapshotUseCase::class, null, k.a.a.e.b.e)) as FetchDeviceSnapshotUseCase,
            container.f.a.c(k.a.a.a.g("", SaveCaptureRawDataUseCase::class, null, k.a.a.e.b.e)) as SaveCaptureRawDataUseCase,
            container.f.a.c(k.a.a.a.g("", SaveCaptureBitmapUseCase::class, null, k.a.a.e.b.e)) as SaveCaptureBitmapUseCase
        )
    }
}
