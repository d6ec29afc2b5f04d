package app.ui.home;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

import com.app.linkplayer.R;
import com.app.linkplayer.ui.home.HomeFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import w1.Video;

/**
 * Opens the player screen for the video it is invoked with.
 */
public final class PlayVideoAction extends Lambda<Unit> implements Function1<Object, Unit> {

    public final HomeFragment fragment;

    public PlayVideoAction( final HomeFragment fragment ){
        super(1);
        this.fragment = fragment;
    }


    @Override
    public Unit invoke(final Object p1) {

        final Video video = (Video) p1;
        // The player destination receives the URL under the key "video_url" in the navigation
        // arguments.
        Pair[] pairs = {

                new Pair<>("video_url", video.url)

        };

        Bundle data = BundleKt.bundleOf(pairs);
        NavHostFragment.findNavController(fragment).navigate(R.id.action_homeFragment_to_playerFragment, data);
        // Unit is returned as the result of a Function1 that yields nothing.
        return Unit.INSTANCE;

    }

}
