package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.b0_2;
import androidx.appcompat.widget.m_2;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x_2;

import app.model.Video;

import com.app.linkplayer.R;

import p8.i_2;

import v8.l_2;

import z5.ac;

public final class VideoListAdapter extends x_2 {
    public l_2<? super Video, i_2> onVideoClickListener;

    public VideoListAdapter() {
        super(new VideoDiffCallback());
    }

    @Override // androidx.recyclerview.widget.x_2
    public RecyclerView.b0_2 d(ViewGroup parent, int viewType) {
        ac.d(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video, parent, false);
        TextView textView = (TextView) m_2.d(inflate, R.id.video_title_text);
        // The title view is required. Without it, a NullPointerException naming the missing
        // resource is thrown.
        if (textView != null) {
            return new VideoViewHolder(new b0_2((CardView) inflate, textView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.video_title_text)));
    }

    @Override // androidx.recyclerview.widget.x_2
    public void c(RecyclerView.b0_2 holder, int position) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        ac.d(videoHolder, "holder");
        Video video = (Video) this.d.f.get(position);
        ac.c(video, "video");
        ac.d(video, "video");
        TextView textView = (TextView) videoHolder.binding.i;
        textView.setText(video.title);
        // Setting onVideoClickListener after rows are bound has no effect on those rows until they
        // are bound again.
        if (this.onVideoClickListener != null) {
            videoHolder.a.setOnClickListener(new VideoClickListener(this, video));
        }
    }

    public static final class VideoViewHolder extends RecyclerView.b0_2 {
        public final b0_2 binding;

        public VideoViewHolder(b0_2 binding) {
            // The item root is the CardView held by the binding.
            super((CardView) binding.j);
            this.binding = binding;
        }
    }
}
