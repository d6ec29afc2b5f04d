/*
 * Ties the home screen's root FrameLayout to its add-video button and its video list, so that code
 * reaches them as fields instead of looking them up by id.
 */
package com.app.linkplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.linkplayer.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views of layout fragment_home.
 */
public final class FragmentHomeBinding {
    public final FrameLayout root;
    public final FloatingActionButton insertVideoFav;
    public final RecyclerView videosList;

    public FragmentHomeBinding(FrameLayout root, FloatingActionButton insertVideoFav, RecyclerView videosList) {
        this.root = root;
        this.insertVideoFav = insertVideoFav;
        this.videosList = videosList;
    }

    public static FragmentHomeBinding bind(View view) {
        // The view must be the layout's root FrameLayout or the cast throws. A child id that is
        // absent gives null, which the field then holds.
        return new FragmentHomeBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.insert_video_fav),
                ViewBindings.findChildViewById(view, R.id.videos_list));
    }
}
