package app.ui.home;

import actions.SnackbarActionListener;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import colors.ColorResolver;

import com.app.linkplayer.R;
import com.app.linkplayer.ui.home.HomeFragment;
import com.app.linkplayer.ui.home.HomeViewModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import ext.Extensions;

import functions.Invokable;

import java.util.ArrayList;
import java.util.List;

import lambdas.BaseLambda;

import model.Video;

import scope.ViewModelScopes;

import values.UnitValue;

/**
 * Removes the swiped video from the list, deletes it and offers an undo action.
 */
public final class DeleteVideoAction extends BaseLambda implements Invokable {

     public final HomeFragment fragment;

    public DeleteVideoAction(final HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(final Object p1) {

        final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) p1;
        // The position is read before the list changes, because undo reinserts at this same index.
        final int position = holder.f();
        Video video = fragment.getAdapter().d.f.get(position);
        List currentList = fragment.getAdapter().d.f;
        // A copy is edited rather than the adapter's current list, and the adapter is handed the
        // copy.
        final List videos = new ArrayList(currentList);

        // remove(Object) drops the first equal entry. With duplicates, that may not be the one at
        // position.
        videos.remove(video);
        fragment.getAdapter().e(videos);
        HomeViewModel viewModel = fragment.getViewModel();
        // The list shown is updated first, and the stored row is deleted afterwards by a task in
        // the view model's scope.
        Extensions.launch(ViewModelScopes.viewModelScope(viewModel), null, 0,
                new DeleteVideoTask(viewModel, video, null), 3, null);
        Activity activity= fragment.f0();
        // Undo gets the very list the adapter now holds, plus the saved position and video.
        UndoDeleteAction action = new UndoDeleteAction(videos, position, video, fragment);
        // The duration 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar=  Snackbar.j(activity.findViewById(android.R.id.content), R.string.success_video_delete_message, 0);
        // The message text becomes white. The action text color -1 is 0xFFFFFFFF, opaque white.
        int snackTextColor = ColorResolver.getColor(snackbar.b,
                                R.color.white);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().
                                setTextColor(snackTextColor);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setTextColor(-1);
             int bgColor = ColorResolver.getColor(snackbar.b,
                                R.color.dark_red);
       final ColorStateList tintList =  ColorStateList.valueOf(bgColor);
        snackbar.c.setBackgroundTintList(tintList);
        
        CharSequence text = snackbar.b.getText(R.string.undo);
        TextView act = ((SnackbarContentLayout) snackbar.c.
          getChildAt(0)).getActionView();

          // A ClickDispatcher built from an Invokable forwards the clicked view to the undo
          // action.
          ClickDispatcher undoListener = new ClickDispatcher(action);

        // An empty undo string hides the action and clears its listener, so no undo is offered.
        if (!TextUtils.isEmpty(text)) {
          snackbar.r = true;
          act.setVisibility(View.VISIBLE);
          act.setText(text);
          act.setOnClickListener(new SnackbarActionListener(snackbar, undoListener) );

        } else {
          act.setVisibility(View.GONE);
          act.setOnClickListener(null);
          snackbar.r = false;
        }

        snackbar.k();

        return UnitValue.INSTANCE;
    }
}
