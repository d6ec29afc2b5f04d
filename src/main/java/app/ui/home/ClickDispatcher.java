package app.ui.home;

import android.view.View;

import com.app.linkplayer.R;
import com.app.linkplayer.ui.home.HomeFragment;
import com.app.linkplayer.ui.insert.InsertFragment;
import com.app.linkplayer.ui.insert.InsertViewModel;

import databinding.InsertBinding;

import ext.Extensions;

import functions.Invokable;

import insert.InsertVideoTask;

import model.Video;

import scope.ViewModelScopes;

import text.TextUtil;

import tracks.RendererTrackSelector;

/**
 * Click listener whose behaviour is chosen by the constructor that created it.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * action picks the branch in onClick and fixes the runtime type of target. Each constructor
     * pairs one value, 0 to 5, with one target type.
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

    public ClickDispatcher(final Invokable callBack) {

        action=2;
        target=callBack;
    }


    public ClickDispatcher(final com.google.android.exoplayer2.ui.d_2.b_2 adapter) {
        action=3;
        target=adapter;

    }

    public ClickDispatcher(final com.google.android.exoplayer2.ui.d_2.g_2 adapter) {
        action=4;
        target=adapter;

    }

    public ClickDispatcher(final com.google.android.exoplayer2.ui.d_2.j_2 adapter) {
        action=5;
        target=adapter;
    }

    @Override
    public void  onClick(final View view) {
        switch (action) {
            case 0:
                final HomeFragment frag = (HomeFragment) target;
                Extensions.findNavController(frag).navigate(R.id.action_homeFragment_to_insertFragment, null);

                break;

            case 1:
                final InsertFragment fragment = (InsertFragment) target;

                // validate return from input fields

                InsertBinding binding = fragment.binding;
                final String title = TextUtil.trim(String.valueOf(binding.titleInput.getText())).toString();

                // A title that is empty after trimming sets an error on its field and stops before
                // the URL is read.
                if(title.length() == 0) {
                    binding = fragment.binding;
                    binding.titleInput.setError(fragment.E(R.string.invalid_video_title));
                    break;
                }


                binding = fragment.binding;
                final String url = TextUtil.trim(String.valueOf(binding.urlInput.getText())).toString();

                // An empty URL after trimming likewise sets an error and stops, so no video is
                // created.
                if(url.length() == 0) {
                    binding = fragment.binding;
                    binding.urlInput.setError(fragment.E(R.string.invalid_video_url));
                    break;
                }

                final Video video = new Video( title,  url, 0 );

                InsertViewModel viewModel = fragment.viewModel.getValue();
                // The insert runs as a task launched in the view model's scope.
                Extensions.launch(ViewModelScopes.viewModelScope(viewModel), null, 0,
                        new InsertVideoTask(viewModel, video, null), 3, null);
                break;


            case 2:

               ((Invokable) target).invoke(view);
                break;

                case 3:

                com.google.android.exoplayer2.ui.d_2.b_2 auto =
                        (com.google.android.exoplayer2.ui.d_2.b_2) target;
                // Overrides are cleared only when x0 exists. The label update and dismiss below
                // happen either way.
                if (auto.this$0$.x0 != null) {
                    RendererTrackSelector.ParamsBuilder trackSelectionParameters =
                            auto.this$0$.x0.getParams().buildUpon();
                    // Each renderer index listed in d loses its override, restoring automatic
                    // selection.
                    for (int i = 0; i < auto.d.size(); i++) {
                        final int rendererIndex = auto.d.get(i);
                        trackSelectionParameters.clearOverrides(rendererIndex);
                    }
                    auto.this$0$.x0.setParams(trackSelectionParameters);
                }
                auto.this$0$.s0.e[1] =
                        auto.this$0$.getResources().getString(R.string.exo_track_selection_auto);
                auto.this$0$.u0.dismiss();

                break;

            case 4:

                final com.google.android.exoplayer2.ui.d_2.g_2 main =
                        (com.google.android.exoplayer2.ui.d_2.g_2) target;
                // Only values 0 and 1 pass something on, t0 or z0 respectively. Any other value
                // just dismisses u0.
                if (main.f() == 0) {
                    main.this$0.f(main.this$0.t0);
                } else if (main.f() == 1) {
                    main.this$0.f(main.this$0.z0);
                } else {
                    main.this$0.u0.dismiss();
                }

                break;

            case 5:

                final com.google.android.exoplayer2.ui.d_2.j_2  textComp = (com.google.android.exoplayer2.ui.d_2.j_2) target;
                // Without x0 the click returns early and u0 stays shown.
                if (textComp.this$0$.x0 == null) {
                  return;
                }

                RendererTrackSelector.ParamsBuilder parametersBuilder = textComp.this$0$.x0.getParams().buildUpon();
                for (int i = 0; i < textComp.d.size(); i++) {
                    int rendererIndex = textComp.d.get(i);
                    parametersBuilder.clearOverrides(rendererIndex);
                    // Unlike case 3, each renderer is also disabled after its overrides are
                    // cleared.
                    parametersBuilder.setRendererDisabled(rendererIndex, true);
                }
                textComp.this$0$.x0.setParams(parametersBuilder);
                textComp.this$0$.u0.dismiss();

                break;

        }
        return;
    }
}
