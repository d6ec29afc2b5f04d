/*
 * Typed as suspend (CoroutineScope) -> Unit for launch, it awaits the insert, whose outcome
 * StateObserver then shows as a toast.
 */
package insert

import com.app.linkplayer.ui.insert.InsertViewModel
import kotlinx.coroutines.CoroutineScope
import w1.Video

/**
 * Stores a new video; launched in the view model's scope.
 */
class InsertVideoTask(
    private val viewModel: InsertViewModel,
    private val video: Video,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.insertVideo(video)
}
