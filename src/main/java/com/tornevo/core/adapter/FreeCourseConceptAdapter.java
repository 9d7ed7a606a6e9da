/*
 * Shows each concept of a topic as one text row, using the platform's simple_list_item_1 layout,
 * whose root is a TextView. The exam, subject and topic ids are fixed for the adapter. On a tap
 * they go, with the tapped concept's id, to FreeClassListActivity as four extras.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.FreeClassListActivity;
import com.tornevo.core.model.AllConceptYoutubeClassModel;

import java.util.List;

/**
 * A row per concept of a topic of an exam's free classes; a tap lists the concept's classes.
 */
public class FreeCourseConceptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<AllConceptYoutubeClassModel> list;
    private final String examId;
    private final String subjectId;
    private final String topicId;

    public FreeCourseConceptAdapter(Activity activity, List<AllConceptYoutubeClassModel> list, String examId, String subjectId, String topicId) {
        this.activity = activity;
        this.list = list;
        this.examId = examId;
        this.subjectId = subjectId;
        this.topicId = topicId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. No child views
        // are cached; the row view itself holds the text.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AllConceptYoutubeClassModel concept = list.get(position);
        ((TextView) holder.itemView).setText(concept.getConcept_name());
        // Each tap builds its intent from the adapter's three ids plus this concept's conceptid.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, FreeClassListActivity.class)
                .putExtra("examid", examId)
                .putExtra("subjectid", subjectId)
                .putExtra("topicid", topicId)
                .putExtra("conceptid", concept.getConceptid())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
