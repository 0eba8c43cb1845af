package app.di.factory

import app.camera.async.CameraEventListViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchEventListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchEventThumbnailUseCase

/**
 * Builds CameraEventListViewModel from the event list and event thumbnail use cases, in that
 * constructor order.
 */
class EventFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, CameraEventListViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): CameraEventListViewModel {
        // Each lookup uses an empty qualifier and no parameters, so it relies on a single unnamed
        // registration per type.
        return CameraEventListViewModel(
            container.f.a.c(k.a.a.a.g("", FetchEventListUseCase::class, null, k.a.a.e.b.e)) as FetchEventListUseCase,
            container.f.a.c(k.a.a.a.g("", FetchEventThumbnailUseCase::class, null, k.a.a.e.b.e)) as FetchEventThumbnailUseCase
        )
    }
}
