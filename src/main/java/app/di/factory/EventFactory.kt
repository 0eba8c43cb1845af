/*
 * Supplies a CameraEventListViewModel on each invoke, built from the event list and event
 * thumbnail use cases that the held module resolves by type. The parameter list passed in is
 * ignored.
 */
package app.di.factory

import app.camera.async.CameraEventListViewModel
import com.pelvavio.safieviewer.domain.usecase.FetchEventListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchEventThumbnailUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class EventFactory(val container: ModuleDefinition) : Function1<ParameterList, CameraEventListViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): CameraEventListViewModel {
        // Arguments are positional: the list fetch comes first and the thumbnail fetch second,
        // matching the constructor.
        return CameraEventListViewModel(
            container.get<FetchEventListUseCase>(),
            container.get<FetchEventThumbnailUseCase>()
        )
    }
}
