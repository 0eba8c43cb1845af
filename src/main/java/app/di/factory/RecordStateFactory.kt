package app.di.factory

import app.repository.AppPreferences
import app.camera.toolbox.CameraControllerViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchRecordStateUseCase
import com.pelvavio.safieviewer.domain.usecase.FinishInstallationUseCase

/**
 * Factory that builds CameraControllerViewModel on demand; the argument passed to invoke is never
 * read, so every instance depends only on the container.
 */
class RecordStateFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, CameraControllerViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): CameraControllerViewModel {
        // Arguments are positional, so this lookup order must match the constructor's parameter
        // order exactly.
        return CameraControllerViewModel(
            container.f.a.c(k.a.a.a.g("", FetchRecordStateUseCase::class, null, k.a.a.e.b.e)) as FetchRecordStateUseCase,
            container.f.a.c(k.a.a.a.g("", FinishInstallationUseCase::class, null, k.a.a.e.b.e)) as FinishInstallationUseCase,
            container.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        )
    }
}
