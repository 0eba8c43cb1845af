package app.repository

import app.data.repository.impl.PtzRepositoryImpl
import app.network.api.CameraControlApi
import k.a.a.a.g

/**
 * Binds PtzApi to PtzRepositoryImpl; CameraControlApi is shared with the PostService binding.
 */
class DescriptionBindingFactory(private val scope: k.a.d.a.a) : (k.a.a.e.a) -> PtzApi {
    override fun invoke(it: k.a.a.e.a): PtzApi {
        // This resolves the same single CameraControlApi that PostService also uses.
        val cameraControlApi = scope.f.a.c(g("", CameraControlApi::class, null, k.a.a.e.b.e)) as CameraControlApi
        val appPreferences = scope.f.a.c(g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        return PtzRepositoryImpl(cameraControlApi, appPreferences)
    }
}
