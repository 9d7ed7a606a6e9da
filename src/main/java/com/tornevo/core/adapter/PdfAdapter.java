/*
 * Shows the title of each StudyModel in a plain row; a tap starts PdfViewerActivity with the
 * model's PDF link and title.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.model.StudyModel;

import java.util.List;

/**
 * A row per PDF; a tap opens it in PdfViewerActivity.
 */
public class PdfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<StudyModel> list;

    public PdfAdapter(Activity activity, List<StudyModel> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row's itemView is the TextView of simple_list_item_1, which is why the cast below
        // holds.
        StudyModel pdf = list.get(position);
        ((TextView) holder.itemView).setText(pdf.getTitle());
        // The remote PDF link is passed as "url"; nothing is downloaded here.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, PdfViewerActivity.class)
                .putExtra("url", pdf.getPdfLink())
                .putExtra("title", pdf.getTitle())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
