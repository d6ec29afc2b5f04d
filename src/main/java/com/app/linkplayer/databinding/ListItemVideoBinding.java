/*
 * One row of the video list: its CardView root and the title TextView, which listedTitles finds by
 * video_title_text.
 */
package com.app.linkplayer.databinding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of layout list_item_video.
 */
public final class ListItemVideoBinding {
    public final CardView root;
    public final TextView videoTitleText;

    public ListItemVideoBinding(CardView root, TextView videoTitleText) {
        this.root = root;
        this.videoTitleText = videoTitleText;
    }
}
