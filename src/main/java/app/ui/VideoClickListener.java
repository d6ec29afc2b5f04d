package app.ui;

import android.view.View;

import app.model.Video;

import v8.l_2;

import z5.ac;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final Video video;

    public VideoClickListener(VideoListAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View it) {
        VideoListAdapter adapter = this.adapter;
        Video video = this.video;
        ac.d(adapter, "this$0");
        // The listener is read at click time. If it is null, this ends in an exception; the
        // adapter attaches this listener only when one was set at bind time.
        l_2 onVideoClickListener = adapter.onVideoClickListener;
        if (onVideoClickListener != null) {
            ac.c(video, "video");
            onVideoClickListener.b(video);
        } else {
            ac.g("onVideoClickListener");
            throw null;
        }
    }
}
