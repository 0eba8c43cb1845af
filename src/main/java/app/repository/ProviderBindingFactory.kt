package app.repository

import app.data.repository.impl.ControlRepositoryImpl
import app.network.api.CameraControlApi
import k.a.a.a.g

/**
 * Builds the PostService binding from the CameraControlApi and AppPreferences resolved in the
 * module's scope.
 */
class ProviderBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> PostService {
    override fun invoke(it: k.a.a.e.a): PostService {
        // The cast fails at resolution time if the scope has no CameraControlApi registered.
        val cameraControlApi = scope.f.a.c(g("", CameraControlApi::class, null, k.a.a.e.b.e)) as CameraControlApi
        val appPreferences = scope.f.a.c(g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return ControlRepositoryImpl(cameraControlApi, appPreferences)
    }
}
