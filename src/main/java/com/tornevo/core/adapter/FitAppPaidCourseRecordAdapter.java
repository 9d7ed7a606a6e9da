/*
 * Binds recorded classes to rows and decides, on each tap, how to play the class. A locked class
 * only gets a toast. A class with no download_links plays straight from its two links. Otherwise
 * the caller-supplied Dialog, reused for every popup, lists the qualities through a
 * QualityButtonAdapter, and this adapter, as that adapter's listener, plays the chosen path.
 */
package com.tornevo.core.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.QualityModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.Tools;

import java.util.List;

/**
 * Lists recorded classes; a tap plays one in StreamingActivity, after a choice of quality in the
 * dialog when the class comes in several (download_links), unless the course is not purchased
 * and the class is not free.
 */
public class FitAppPaidCourseRecordAdapter extends RecyclerView.Adapter<FitAppPaidCourseRecordAdapter.ViewHolder>
        implements QualityButtonAdapter.QualityButtonListener {

    private final Context context;
    private final List<AllRecordModel> list;
    private final Dialog dialog;
    private final String isPurchased;

    public FitAppPaidCourseRecordAdapter(Context context, List<AllRecordModel> list, Dialog dialog, String isPurchased) {
        this.context = context;
        this.list = list;
        this.dialog = dialog;
        this.isPurchased = isPurchased;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.paid_course_record_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllRecordModel model = list.get(position);
        holder.title.setText(model.getTitle());
        Tools.displayImageOriginal(context, holder.thumbnail, model.getThumbnail());
        holder.itemView.setOnClickListener(view -> {
            // Both values must be exactly the string "0" to block playback. A null or any other
            // value lets the class play; for example, isPurchased "0" with free flag "1" plays.
            if ("0".equals(isPurchased) && "0".equals(model.getFreeFlag())) {
                Toast.makeText(context, "You have to purchase the course to view this video", Toast.LENGTH_SHORT).show();
            } else if (AppUtil.isNullOrEmpty(model.getDownload_links())) {
                play(model, model.getDownload_link(), model.getDownload_link2());
            } else {
                showQualitySelectionPopup(model);
            }
        });
    }

    private void showQualitySelectionPopup(AllRecordModel model) {
        // The content is set again on every popup, so the reused dialog always shows the buttons
        // of the class just tapped.
        dialog.setContentView(R.layout.select_quality_layout);
        RecyclerView qualities = dialog.findViewById(R.id.qualityButtonRecycler);
        qualities.setLayoutManager(new LinearLayoutManager(context));
        qualities.setAdapter(new QualityButtonAdapter(model.getDownload_links(), model, this));
        dialog.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void qualityButtonOnClick(QualityModel quality, AllRecordModel model) {
        // The dialog closes before the player starts. A chosen quality has one path, so the second
        // url is empty.
        dialog.dismiss();
        play(model, quality.getPath(), "");
    }

    @Override
    public void qualityButtonOnClick(QualityModel quality, LiveMyCourseModel model) {
    }

    private void play(AllRecordModel model, String url, String url2) {
        // The same url is sent under both "url" and "video", and the thumbnail under the key
        // "youtube".
        context.startActivity(new Intent(context, StreamingActivity.class)
                .putExtra("url", url)
                .putExtra("url2", url2)
                .putExtra("video", url)
                .putExtra("title", model.getTitle())
                .putExtra("youtube", model.getThumbnail()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);
        }
    }
}
