/*
 * Forwards a tap on a list row to the adapter's onVideoClickListener, passing the Video captured
 * when this listener was made. The callback is read at click time, so a later reassignment on the
 * adapter takes effect.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import w1.Video;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final Video video;

    public VideoClickListener(VideoListAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Function1 onVideoClickListener = adapter.onVideoClickListener;
        if (onVideoClickListener != null) {
            Intrinsics.checkNotNullExpressionValue(video, "video");
            onVideoClickListener.invoke(video);
        } else {
            // When the callback is null, the Kotlin runtime throws
            // UninitializedPropertyAccessException here, so the following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("onVideoClickListener");
            throw null;
        }
    }
}
