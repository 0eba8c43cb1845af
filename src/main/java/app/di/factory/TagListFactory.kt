package app.di.factory

import app.repository.AppPreferences
import app.camera.list.CameraFilterViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchTagListUseCase

/**
 * Builds CameraFilterViewModel from the tag list and device list use cases plus shared
 * preferences.
 */
class TagListFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, CameraFilterViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): CameraFilterViewModel {
        // AppPreferences is also injected into other view models here, so whether it is shared
        // depends on how it is registered.
        return CameraFilterViewModel(
            container.f.a.c(k.a.a.a.g("", FetchTagListUseCase::class, null, k.a.a.e.b.e)) as FetchTagListUseCase,
            container.f.a.c(k.a.a.a.g("", FetchDeviceListUseCase::class, null, k.a.a.e.b.e)) as FetchDeviceListUseCase,
            container.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        )
    }
}
