/*
 * Creates a MovieClipListViewModel whose six dependencies, all movie clip use cases, are resolved
 * by type from the held module each time invoke runs. They cover the clip device list, the clip
 * list, thumbnails, clip URLs, renaming and deletion, and are passed in that order.
 */
package app.di.factory

import app.movieclip.list.MovieClipListViewModel
import com.pelvavio.safieviewer.domain.usecase.DeleteMovieClipUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipDeviceListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipThumbnailUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipUrlUseCase
import com.pelvavio.safieviewer.domain.usecase.UpdateMovieClipNameUseCase
import org.koin.dsl.context.ModuleDefinition
import org.koin.core.parameter.ParameterList

class MovieClipFactory(val container: ModuleDefinition) : Function1<ParameterList, MovieClipListViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: ParameterList): MovieClipListViewModel {
        // If one of these types is absent from the module, this call fails rather than the
        // factory's construction.
        return MovieClipListViewModel(
            container.get<FetchMovieClipDeviceListUseCase>(),
            container.get<FetchMovieClipListUseCase>(),
            container.get<FetchMovieClipThumbnailUseCase>(),
            container.get<FetchMovieClipUrlUseCase>(),
            container.get<UpdateMovieClipNameUseCase>(),
            container.get<DeleteMovieClipUseCase>()
        )
    }
}
