/*
 * Groups the player screen's root, its loading indicator and ExoPlayer's StyledPlayerView. The
 * constructor is the only way to fill it, so the caller supplies all three views.
 */
package com.app.linkplayer.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The views of layout fragment_player.
 */
public final class FragmentPlayerBinding {
    public final RelativeLayout root;
    public final ProgressBar indicator;
    public final StyledPlayerView playerView;

    public FragmentPlayerBinding(RelativeLayout root, ProgressBar indicator, StyledPlayerView playerView) {
        this.root = root;
        this.indicator = indicator;
        this.playerView = playerView;
    }
}
