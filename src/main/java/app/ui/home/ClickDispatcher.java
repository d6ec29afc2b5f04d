/*
 * One click listener serves three screens: the constructor that is used sets action and target,
 * and onClick switches on action to cast target back. Action 0 navigates from the home fragment to
 * the insert screen. Action 1 validates the insert form and launches an InsertVideoTask. Action 2
 * hands the clicked view to a Function1. Action 1 stops at the first empty field, so at most one
 * field error is set per click.
 */
package app.ui.home;

import android.view.View;

import com.app.linkplayer.R;
import com.app.linkplayer.ui.home.HomeFragment;
import com.app.linkplayer.ui.insert.InsertFragment;
import com.app.linkplayer.ui.insert.InsertViewModel;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import databinding.InsertBinding;

import insert.InsertVideoTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import w1.Video;

/**
 * Click listener whose behaviour is chosen by the constructor that created it.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * action picks the branch in onClick and fixes the runtime type of target. Each constructor
     * pairs one value, 0 to 2, with one target type.
     */
    public final int action;
    public final Object target;

    public ClickDispatcher(final HomeFragment frag) {

        action = 0;
        target = frag;
    }

    public ClickDispatcher(final InsertFragment frag) {

        action = 1;
        target = frag;
    }

    public ClickDispatcher(final Function1 callBack) {

        action=2;
        target=callBack;
    }


    @Override
    public void  onClick(final View view) {
        switch (action) {
            case 0:
                final HomeFragment frag = (HomeFragment) target;
                NavHostFragment.findNavController(frag).navigate(R.id.action_homeFragment_to_insertFragment, null);

                break;

            case 1:
                final InsertFragment fragment = (InsertFragment) target;

                // validate return from input fields

                InsertBinding binding = fragment.binding;
                // Whitespace is trimmed first, so a title made only of spaces counts as empty and
                // is rejected.
                final String title = StringsKt.trim(String.valueOf(binding.videoTitleEdit.getText())).toString();

                if(title.length() == 0) {
                    binding.videoTitleEdit.setError(fragment.getString(R.string.invalid_video_title));
                    // Breaking here skips the URL check, so the URL field is validated only once
                    // the title passes.
                    break;
                }


                final String url = StringsKt.trim(String.valueOf(binding.videoUrlEdit.getText())).toString();

                if(url.length() == 0) {
                    binding.videoUrlEdit.setError(fragment.getString(R.string.invalid_video_url));
                    break;
                }

                // The video is built only after both fields pass checks.
                final Video video = new Video( title,  url, 0 );

                InsertViewModel viewModel = fragment.getViewModel();
                // The insert runs as a coroutine in the view model's scope, so it continues after
                // this click returns and is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new InsertVideoTask(viewModel, video));
                break;


            // The callback's return value is ignored.
            case 2:

               ((Function1) target).invoke(view);
                break;

        }
        return;
    }
}
