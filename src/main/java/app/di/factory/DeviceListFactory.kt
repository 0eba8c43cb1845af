package app.di.factory

import app.repository.AppPreferences
import app.camera.list.CameraListViewModel
import com.pelvavio.safieviewer.domain.usecase.ChangeDeviceOrderUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceThumbnailUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchRealtimeThumbnailUseCase

/**
 * Builds CameraListViewModel; preferences come first, then the order, list, thumbnail,
 * realtime-thumbnail and single-device use cases.
 */
class DeviceListFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, CameraListViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): CameraListViewModel {
        // The two thumbnail use cases are separate types, so placing them in the wrong order
        // breaks at the cast instead of at compile time.
        return CameraListViewModel(
            container.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences,
            container.f.a.c(k.a.a.a.g("", ChangeDeviceOrderUseCase::class, null, k.a.a.e.b.e)) as ChangeDeviceOrderUseCase,
            container.f.a.c(k.a.a.a.g("", FetchDeviceListUseCase::class, null, k.a.a.e.b.e)) as FetchDeviceListUseCase,
            container.f.a.c(k.a.a.a.g("", FetchDeviceThumbnailUseCase::class, null, k.a.a.e.b.e)) as FetchDeviceThumbnailUseCase,
            container.f.a.c(k.a.a.a.g("", FetchRealtimeThumbnailUseCase::class, null, k.a.a.e.b.e)) as FetchRealtimeThumbnailUseCase,
            container.f.a.c(k.a.a.a.g("", FetchDeviceUseCase::class, null, k.a.a.e.b.e)) as FetchDeviceUseCase
        )
    }
}
