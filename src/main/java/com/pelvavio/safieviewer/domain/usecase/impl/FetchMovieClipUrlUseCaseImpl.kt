/*
 * Resolves a playback URL for a movie clip by passing it to the streaming URL service and
 * returning that string unchanged, with no error handling of its own.
 */
package com.pelvavio.safieviewer.domain.usecase.impl

import com.pelvavio.safieviewer.data.model.MovieClip
import com.pelvavio.safieviewer.domain.usecase.FetchMovieClipUrlUseCase

import app.repository.StreamingUrlService

class FetchMovieClipUrlUseCaseImpl(
    private val streamingInfoRepository: StreamingUrlService
) : FetchMovieClipUrlUseCase {
    override suspend fun execute(movie: MovieClip): String {
        return streamingInfoRepository.getPlayUrl(movie)
    }
}
