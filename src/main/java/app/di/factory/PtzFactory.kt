package app.di.factory

import app.camera.toolbox.NotificationSettingsController
import com.pelvavio.safieviewer.domain.usecase.ChangePTZPresetHomePositionUseCase
import com.pelvavio.safieviewer.domain.usecase.ChangePTZUseCase
import com.pelvavio.safieviewer.domain.usecase.DeletePTZPresetUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchDeviceCameraUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchPTZPresetUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchPTZUseCase
import com.pelvavio.safieviewer.domain.usecase.RegisterPTZPresetUseCase

/**
 * Builds NotificationSettingsController from seven use cases, all of them PTZ or camera lookups,
 * despite the class name.
 */
class PtzFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, NotificationSettingsController> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): NotificationSettingsController {
        // The order is positional and must follow the constructor; swapping two entries of
        // different types fails only at runtime, in the cast.
        return NotificationSettingsController(
            container.f.a.c(k.a.a.a.g("", FetchPTZUseCase::class, null, k.a.a.e.b.e)) as FetchPTZUseCase,
            container.f.a.c(k.a.a.a.g("", ChangePTZUseCase::class, null, k.a.a.e.b.e)) as ChangePTZUseCase,
            container.f.a.c(k.a.a.a.g("", FetchPTZPresetUseCase::class, null, k.a.a.e.b.e)) as FetchPTZPresetUseCase,
            container.f.a.c(k.a.a.a.g("", ChangePTZPresetHomePositionUseCase::class, null, k.a.a.e.b.e)) as ChangePTZPresetHomePositionUseCase,
            container.f.a.c(k.a.a.a.g("", RegisterPTZPresetUseCase::class, null, k.a.a.e.b.e)) as RegisterPTZPresetUseCase,
            container.f.a.c(k.a.a.a.g("", DeletePTZPresetUseCase::class, null, k.a.a.e.b.e)) as DeletePTZPresetUseCase,
            container.f.a.c(k.a.a.a.g("", FetchDeviceCameraUseCase::class, null, k.a.a.e.b.e)) as FetchDeviceCameraUseCase
        )
    }
}
