package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import w1.Video;

public final class VideoDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Video oldVideo = (Video) oldItem;
        Video newVideo = (Video) newItem;
        return Intrinsics.areEqual(oldVideo, newVideo);
    }

    /**
     * areItemsTheSame() treats two Videos as the same row when their ids are equal, whatever their other fields.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Video oldVideo = (Video) oldItem;
        Video newVideo = (Video) newItem;
        return oldVideo.id == newVideo.id;
    }
}
