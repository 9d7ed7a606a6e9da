/*
 * Turns a list of quality options into buttons and hands a tapped option back to a listener. The
 * option is passed together with the video model the adapter was built for. Each constructor fills
 * only one of the two model fields, and the click handler checks which one is set to pick the
 * matching listener overload.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.QualityModel;

import java.util.List;

import timber.log.Timber;

public class QualityButtonAdapter extends RecyclerView.Adapter<QualityButtonAdapter.ViewHolder> {

    private List<QualityModel> qualityModels;
    private QualityButtonListener qualityButtonListener;
    /**
     * Set only by the record-model constructor, and null otherwise.
     */
    private AllRecordModel recordModel;
    /**
     * Set only by the course-model constructor, and null otherwise.
     */
    private LiveMyCourseModel courseModel;

    public QualityButtonAdapter(List<QualityModel> qualityModels, AllRecordModel allRecordModel, QualityButtonListener qualityButtonListener) {
        this.qualityModels = qualityModels;
        this.qualityButtonListener = qualityButtonListener;
        recordModel = allRecordModel;
    }

    public QualityButtonAdapter(List<QualityModel> qualityModels, LiveMyCourseModel model, QualityButtonListener qualityButtonListener) {
        this.qualityModels = qualityModels;
        this.qualityButtonListener = qualityButtonListener;
        courseModel = model;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_quality_button,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Timber.e(qualityModels.get(position).getQuality());
        holder.qualityButton.setText(qualityModels.get(position).getQuality());
        // The lambda captures the position at bind time and reads the option list again when the
        // button is tapped.
        holder.qualityButton.setOnClickListener(view ->
        {
            // The record model is checked first. If neither model is set, for example because null
            // was passed to a constructor, the tap does nothing.
            if (recordModel != null) {
                qualityButtonListener.qualityButtonOnClick(qualityModels.get(position), recordModel);
            } else if (courseModel != null){
                qualityButtonListener.qualityButtonOnClick(qualityModels.get(position), courseModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return qualityModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private Button qualityButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            qualityButton = itemView.findViewById(R.id.qualityButton);
        }
    }

    /**
     * There is one overload per model kind, so every listener must implement both, even if its
     * screen only ever builds one kind of adapter.
     */
    public interface QualityButtonListener{
        void qualityButtonOnClick(QualityModel model, AllRecordModel allRecordModel);
        void qualityButtonOnClick(QualityModel model, LiveMyCourseModel courseModel);
    }

}
