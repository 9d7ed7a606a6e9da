/*
 * Binds live-class models to item_live_classes_row, loading each thumbnail from the class's
 * YouTube link. The watch button starts LivePlayer1Activity with the link, a combined title and
 * the class id. The isHorizontal flag chosen at construction decides whether rows get alternating
 * backgrounds.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.LivePlayer1Activity;
import com.tornevo.core.model.NavigationLiveClassDataModel;
import com.tornevo.core.utils.Tools;

import java.util.List;

/**
 * Lists the live classes section's classes, one row each; watch plays the class.
 */
public class NavigationLiveClassAdapter extends RecyclerView.Adapter<NavigationLiveClassAdapter.ViewHolder> {

    private final List<NavigationLiveClassDataModel> list;
    private final Context context;
    /**
     * Fixed for the adapter's life and read on every bind.
     */
    private final boolean isHorizontal;

    /** The rows of a vertical list alternate white and grey; a horizontal list's keep the layout's. */
    public NavigationLiveClassAdapter(List<NavigationLiveClassDataModel> list, Context context, boolean isHorizontal) {
        this.list = list;
        this.context = context;
        this.isHorizontal = isHorizontal;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context, not the parent's, so the rows take the theme of the
        // context that was passed in.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_classes_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NavigationLiveClassDataModel model = list.get(position);
        holder.title.setText(model.getTitle());
        holder.exam.setText(model.getExam());
        // The thumbnail URL is derived from the class's file link; the class video itself is never
        // loaded here.
        Tools.displayImageOriginal(context, holder.thumbnail, Tools.GetYoutubeThumbnail(model.getFile_link()));
        if (!isHorizontal) {
            // Even positions are white and odd ones grey, so 0, 1, 2 become white, grey, white.
            // Horizontal lists skip this line entirely.
            holder.layout.setBackgroundColor(ContextCompat.getColor(context, position % 2 == 0 ? R.color.white : R.color.background_list_grey));
        }
        // The title extra joins title and exam with " | ". For example, "Algebra" and "SSC" become
        // "Algebra | SSC". All three extras come from the model captured at bind time.
        holder.watch.setOnClickListener(view -> context.startActivity(new Intent(context, LivePlayer1Activity.class)
                .putExtra("url", model.getFile_link())
                .putExtra("title", model.getTitle() + " | " + model.getExam())
                .putExtra("classid", model.getId())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** A row of item_live_classes_row, which the exam specials' rows are too. */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView thumbnail;
        final TextView title;
        final TextView exam;
        final Button watch;
        final LinearLayout layout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.video_layout_thumbnail);
            title = itemView.findViewById(R.id.video_layout_title);
            exam = itemView.findViewById(R.id.video_layout_exam_name);
            watch = itemView.findViewById(R.id.video_layout_button_watch);
            layout = itemView.findViewById(R.id.video_layout_linear_layout);
        }
    }
}
