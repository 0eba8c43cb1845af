/*
 * Creates TalkbackViewModel instances, pulling FetchTalkbackCodecUseCase and
 * TalkbackManagerUseCase from the Koin module scope each time it is invoked.
 */
package app.di.factory

import app.camera.async.TalkbackViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchTalkbackCodecUseCase
import com.pelvavio.safieviewer.domain.usecase.TalkbackManagerUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

internal class TalkbackFactory(private val scope: ModuleDefinition) : Function1<ParameterList, TalkbackViewModel> {
    /**
     * The lookups run when this is called, not when the factory is created.
     */
    override fun invoke(it: ParameterList) =
        TalkbackViewModel(
            fetchTalkbackCodecUseCase = scope.get<FetchTalkbackCodecUseCase>(),
            talkbackManagerUseCase = scope.get<TalkbackManagerUseCase>()
        )
}
