package app.di.factory

import app.camera.async.TalkbackViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchTalkbackCodecUseCase
import com.pelvavio.safieviewer.domain.usecase.TalkbackManagerUseCase

/**
 * Each call builds a TalkbackViewModel from two use cases taken from the held scope; the codec
 * lookup runs before the manager lookup.
 */
internal class TalkbackFactory(private val scope: k.a.d.a.a) : Function1<k.a.a.e.a, TalkbackViewModel> {
    override fun invoke(it: k.a.a.e.a) =
        TalkbackViewModel(
            fetchTalkbackCodecUseCase = scope.f.a.c(k.a.a.a.g("", FetchTalkbackCodecUseCase::class, null, k.a.a.e.b.e)) as FetchTalkbackCodecUseCase,
            talkbackManagerUseCase = scope.f.a.c(k.a.a.a.g("", TalkbackManagerUseCase::class, null, k.a.a.e.b.e)) as TalkbackManagerUseCase
        )
}
