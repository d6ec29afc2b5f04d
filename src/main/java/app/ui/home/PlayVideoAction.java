package app.ui.home;

import android.os.Bundle;

import androidx.appcompat.widget.m_2;

import com.app.linkplayer.R;
import com.app.linkplayer.ui.home.HomeFragment;

import ext.Extensions;

import functions.Invokable;

import lambdas.BaseLambda;

import model.Video;

import values.UnitValue;
import values.ValuePair;

/**
 * Opens the player screen for the video it is invoked with.
 */
public final class PlayVideoAction extends BaseLambda implements Invokable {

    public final HomeFragment fragment;

    public PlayVideoAction( final HomeFragment fragment ){
        super(1);
        this.fragment = fragment;
    }


    @Override
    public Object invoke(final Object p1) {

        final Video it = (Video) p1;
        // The player destination receives the URL under the key "video_url" in the navigation
        // arguments.
        ValuePair[] p3 = {

                new ValuePair<>("video_url", it.url)

        };

        Bundle data = m_2.b(p3);
        Extensions.findNavController(fragment).navigate(R.id.action_homeFragment_to_playerFragment, data);
        // UnitValue is returned as the result of an Invokable that yields nothing.
        return UnitValue.INSTANCE;

    }

}
