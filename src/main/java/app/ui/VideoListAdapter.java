/*
 * Shows Video items as cards with their title, and ListAdapter uses VideoDiffCallback to compare
 * old and new lists. onCreateViewHolder inflates each card and binds its title view.
 * onBindViewHolder sets the title and, when a click callback is present, attaches a
 * VideoClickListener for that row's video.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import com.app.linkplayer.R;
import com.app.linkplayer.databinding.ListItemVideoBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import w1.Video;

public final class VideoListAdapter extends ListAdapter {
    /**
     * Null until a caller assigns it; rows bound while it is null get no click listener.
     */
    public Function1<? super Video, Unit> onVideoClickListener;

    public VideoListAdapter() {
        super(new VideoDiffCallback());
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video, parent, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.video_title_text);
        if (textView != null) {
            return new VideoViewHolder(new ListItemVideoBinding((CardView) itemView, textView));
        }
        // Thrown when the inflated layout lacks the title view; the message names the missing
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.video_title_text)));
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        Intrinsics.checkNotNullParameter(videoHolder, "holder");
        // Reads from getCurrentList(), the list last submitted to the adapter, so position must be
        // below its size.
        Video video = (Video) this.getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(video, "video");
        Intrinsics.checkNotNullParameter(video, "video");
        TextView textView = videoHolder.binding.videoTitleText;
        textView.setText(video.title);
        if (this.onVideoClickListener != null) {
            // A new listener per bind captures this row's current video and replaces any listener
            // set by an earlier use of the recycled view.
            videoHolder.itemView.setOnClickListener(new VideoClickListener(this, video));
        }
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ListItemVideoBinding binding;

        public VideoViewHolder(ListItemVideoBinding binding) {
            // The card root becomes itemView, which is where the click listener is attached.
            super(binding.root);
            this.binding = binding;
        }
    }
}
