package app.di.factory

import app.camera.async.VoiceCallViewModel
import app.repository.AppPreferences

/**
 * Despite the name, this builds a VoiceCallViewModel whose only dependency is AppPreferences from
 * the held scope.
 */
internal class SessionFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, VoiceCallViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        VoiceCallViewModel(
            appPreferences = scope.f.a.c(k.a.a.a.g("", AppPreferences::class, null, k.a.a.e.b.e)) as AppPreferences
        )
}
