/*
 * Handles a swiped list row by reading its video, submitting a copy of the adapter list without
 * it, and launching DeleteVideoTask in the view model's scope. It then shows a long snackbar on
 * the activity's content view, styled with white text on a dark red tint. The snackbar's undo
 * button routes through a ClickDispatcher to an UndoDeleteAction. That action is given the new
 * list and the old position, so undoing puts the same video back where it was.
 */
package app.ui.home;

import actions.SnackbarActionListener;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.app.linkplayer.R;
import com.app.linkplayer.ui.home.HomeFragment;
import com.app.linkplayer.ui.home.HomeViewModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import w1.Video;

/**
 * Removes the swiped video from the list, deletes it and offers an undo action.
 */
public final class DeleteVideoAction extends Lambda<Unit> implements Function1<Object, Unit> {

     public final HomeFragment fragment;

    public DeleteVideoAction(final HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(final Object p1) {

        final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) p1;
        // The adapter position at the time of the swipe indexes the adapter's current list to find
        // the video.
        final int position = holder.getAdapterPosition();
        Video video = (Video) fragment.getAdapter().getCurrentList().get(position);
        List currentList = fragment.getAdapter().getCurrentList();
        // A new list is built because ListAdapter compares a submitted list with the one it holds;
        // removing from the copy and submitting it lets the adapter update the row.
        final List videos = new ArrayList(currentList);

        // Removes by value rather than by index, so the first element equal to video is the one
        // removed.
        videos.remove(video);
        fragment.getAdapter().submitList(videos);
        HomeViewModel viewModel = fragment.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DeleteVideoTask(viewModel, video));
        Activity activity= fragment.requireActivity();
        // The same videos list goes to the undo action, which later inserts back into it.
        UndoDeleteAction action = new UndoDeleteAction(videos, position, video, fragment);
        Snackbar snackbar=  Snackbar.make(activity.findViewById(android.R.id.content), R.string.success_video_delete_message, Snackbar.LENGTH_LONG);
        int snackTextColor = ContextCompat.getColor(snackbar.getContext(),
                                R.color.white);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().
                                setTextColor(snackTextColor);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.WHITE);
             int bgColor = ContextCompat.getColor(snackbar.getContext(),
                                R.color.dark_red);
       final ColorStateList tintList =  ColorStateList.valueOf(bgColor);
        // The background is tinted rather than replaced, so the view's own background drawable is
        // kept.
        snackbar.getView().setBackgroundTintList(tintList);
        
        CharSequence text = snackbar.getContext().getText(R.string.undo);
        TextView actionView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).
          getChildAt(0)).getActionView();

          // A ClickDispatcher built from a Function1 forwards the clicked view to the undo
          // action.
          ClickDispatcher undoListener = new ClickDispatcher(action);

        // When the undo label is missing or empty, the action view is hidden and its listener
        // cleared, so no undo is offered.
        if (!TextUtils.isEmpty(text)) {
          actionView.setVisibility(View.VISIBLE);
          actionView.setText(text);
          // The click is routed through SnackbarActionListener, which receives both the snackbar
          // and the undo listener.
          actionView.setOnClickListener(new SnackbarActionListener(snackbar, undoListener) );

        } else {
          actionView.setVisibility(View.GONE);
          actionView.setOnClickListener(null);
        }

        snackbar.show();

        return Unit.INSTANCE;
    }
}
