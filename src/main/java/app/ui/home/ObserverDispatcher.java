/*
 * Observer for HomeFragment whose kind, fixed at construction, chooses how each value is handled:
 * kind 0 submits the value as the adapter's video list, and any other kind treats it as a string
 * resource id shown in a long toast.
 */
package app.ui.home;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.linkplayer.ui.home.HomeFragment;

import java.util.List;

import w1.Video;

/**
 * Observes either the video list (kind 0) or a message resource id shown as a toast.
 */
public final class ObserverDispatcher implements Observer {

    public final HomeFragment fragment;

    public final int kind;

    public ObserverDispatcher(final HomeFragment frag, final int choice) {
        this.fragment = frag;
        kind = choice;
    }

    @Override
    public void onChanged(Object it) {

        switch (kind) {

            case 0:
                List<Video> videos = (List<Video>) it;
               fragment.getAdapter().submitList(videos);

                break;

            default:

                // The cast and unboxing need a non-null Integer; a null value throws
                // NullPointerException.
                Integer messageID = (Integer)it;
                Toast.makeText(fragment.requireContext(),
                        messageID.intValue(),
                        Toast.LENGTH_LONG).show();

                break;

        }

    }
}
