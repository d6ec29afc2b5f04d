/*
 * Undo callback for a swiped-away video. It ignores its argument, reinserts the video into the
 * shared list at its old index, resubmits that list to the adapter, and launches RestoreVideoTask
 * in the view model's scope.
 */
package app.ui.home;

import androidx.lifecycle.ViewModelKt;

import com.app.linkplayer.ui.home.HomeFragment;
import com.app.linkplayer.ui.home.HomeViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import w1.Video;

/**
 * Puts a deleted video back at its old position in the list.
 */
public final class UndoDeleteAction  extends  Lambda implements Function1 {

    /**
     * The same list object DeleteVideoAction submitted, changed here in place.
     */
    public final List<Video> videos;

    public final int position;

    public final Video video;

    public final HomeFragment fragment;

    public UndoDeleteAction(final List<Video> videos,  int position, final Video video,final HomeFragment fragment) {
        super(1);
        this.videos = videos;
        this.position = position;
        this.video=video;
        this.fragment= fragment;
    }

    @Override
    public Object invoke(final Object p1) {
        // Later elements shift right; for example, a video removed from index 2 of five goes back
        // to index 2 of the remaining four. The index must lie between 0 and the list size, or add
        // throws IndexOutOfBoundsException.
        videos.add(position, video);
        fragment.getAdapter().submitList(videos);
        fragment.getAdapter().notifyItemRangeInserted(position, 1);
        HomeViewModel viewModel = fragment.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RestoreVideoTask(viewModel, video));
        return Unit.INSTANCE;
    }
}
