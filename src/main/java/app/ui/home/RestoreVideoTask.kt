/*
 * Typed as suspend (CoroutineScope) -> Unit for launch, it must get the deleted Video itself, id
 * included, because that id decides where the row returns in the list.
 */
package app.ui.home

import com.app.linkplayer.ui.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import w1.Video

/**
 * Stores an undone delete's video again; launched in the view model's scope.
 */
class RestoreVideoTask(
    private val viewModel: HomeViewModel,
    private val video: Video,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.restoreVideo(video)
}
