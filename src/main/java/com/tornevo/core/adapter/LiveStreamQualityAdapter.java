/*
 * Shows one button per live stream, labelled with that stream's quality. Which constructor was
 * used decides the context sent with a click: the course model or the timetable model, while the
 * other stays null. On a click the listener gets the tapped stream together with that context.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.LiveStreamModel;
import com.tornevo.core.model.TimeTableModel;

import java.util.List;

public class LiveStreamQualityAdapter extends RecyclerView.Adapter<LiveStreamQualityAdapter.ViewHolder> {

    /**
     * Two overloads, one for each context; the adapter calls whichever matches the model it holds.
     */
    public interface LiveStreamQualityButtonListener {
        void liveStreamQualityOnClick(LiveStreamModel model, LiveMyCourseModel courseModel);
        void liveStreamQualityOnClick(LiveStreamModel model, TimeTableModel timeTableModel);
    }

    private List<LiveStreamModel> liveStreamModelList;
    private LiveStreamQualityButtonListener listener;
    private LiveMyCourseModel myCourseModel;
    private TimeTableModel timeTableModel;

    /**
     * Leaves timeTableModel null, so clicks go to the course overload.
     */
    public LiveStreamQualityAdapter(List<LiveStreamModel> liveStreamModelList, LiveMyCourseModel myCourseModel, LiveStreamQualityButtonListener listener) {
        this.liveStreamModelList = liveStreamModelList;
        this.listener = listener;
        this.myCourseModel = myCourseModel;
    }

    /**
     * Leaves myCourseModel null, so clicks go to the timetable overload.
     */
    public LiveStreamQualityAdapter(List<LiveStreamModel> liveStreamModelList, TimeTableModel timeTableModel, LiveStreamQualityButtonListener listener) {
        this.liveStreamModelList = liveStreamModelList;
        this.listener = listener;
        this.timeTableModel = timeTableModel;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private Button qualityButton;

        public ViewHolder(View view) {
            super(view);

            qualityButton = view.findViewById(R.id.qualityButton);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_quality_button, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.qualityButton.setText(liveStreamModelList.get(position).getQuality());

        holder.qualityButton.setOnClickListener(view -> {
            // The course model is checked first; if both models are null, the click does nothing.
            if (myCourseModel != null) listener.liveStreamQualityOnClick(liveStreamModelList.get(position), myCourseModel);
            else if (timeTableModel != null) listener.liveStreamQualityOnClick(liveStreamModelList.get(position), timeTableModel);
        });
    }

    @Override
    public int getItemCount() {
        return liveStreamModelList.size();
    }
}
