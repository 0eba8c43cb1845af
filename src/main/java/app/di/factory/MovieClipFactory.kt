package app.di.factory

import app.movieclip.list.MovieClipListViewModel
import com.pelvavio.safieviewer.domain.usecase.DeleteMovieClipUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipDeviceListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipListUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipThumbnailUseCase
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipUrlUseCase
import com.pelvavio.safieviewer.domain.usecase.UpdateMovieClipNameUseCase

/**
 * Builds MovieClipListViewModel from six movie-clip use cases resolved by type; the invoke
 * argument is never read.
 */
class MovieClipFactory(val container: k.a.d.a.a) : Function1<k.a.a.e.a, MovieClipListViewModel> {
    /**
     * Creates the view model with its dependencies resolved by type from the module.
     */
    override fun invoke(it: k.a.a.e.a): MovieClipListViewModel {
        // The order is positional and must follow the constructor; the device list, clip list,
        // thumbnail, URL, rename and delete use cases are easy to swap by mistake.
        return MovieClipListViewModel(
            container.f.a.c(k.a.a.a.g("", FetchMovieClipDeviceListUseCase::class, null, k.a.a.e.b.e)) as FetchMovieClipDeviceListUseCase,
            container.f.a.c(k.a.a.a.g("", FetchMovieClipListUseCase::class, null, k.a.a.e.b.e)) as FetchMovieClipListUseCase,
            container.f.a.c(k.a.a.a.g("", FetchMovieClipThumbnailUseCase::class, null, k.a.a.e.b.e)) as FetchMovieClipThumbnailUseCase,
            container.f.a.c(k.a.a.a.g("", FetchMovieClipUrlUseCase::class, null, k.a.a.e.b.e)) as FetchMovieClipUrlUseCase,
            container.f.a.c(k.a.a.a.g("", UpdateMovieClipNameUseCase::class, null, k.a.a.e.b.e)) as UpdateMovieClipNameUseCase,
            container.f.a.c(k.a.a.a.g("", DeleteMovieClipUseCase::class, null, k.a.a.e.b.e)) as DeleteMovieClipUseCase
        )
    }
}
