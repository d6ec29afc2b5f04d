/*
 * Typed as suspend (CoroutineScope) -> Unit, it can be handed straight to launch, and a failed
 * delete surfaces as HomeViewModel's status message.
 */
package app.ui.home

import com.app.linkplayer.ui.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import w1.Video

/**
 * Deletes a swiped video from storage; launched in the view model's scope.
 */
class DeleteVideoTask(
    private val viewModel: HomeViewModel,
    private val video: Video,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteVideo(video)
}
