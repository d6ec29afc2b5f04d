package app.ui;

import androidx.recyclerview.widget.p_2;

import app.model.Video;

import z5.ac;

public final class VideoDiffCallback extends p_2.e_2 {
    @Override
    public boolean a(Object oldItem, Object newItem) {
        Video oldVideo = (Video) oldItem;
        Video newVideo = (Video) newItem;
        return ac.a(oldVideo, newVideo);
    }

    /**
     * b() treats two Videos as the same row when their ids are equal, whatever their other fields.
     */
    @Override
    public boolean b(Object oldItem, Object newItem) {
        Video oldVideo = (Video) oldItem;
        Video newVideo = (Video) newItem;
        return oldVideo.id == newVideo.id;
    }
}
