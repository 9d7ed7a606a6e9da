/*
 * Lists a course's subjects as tappable rows with a round logo and a scrolling name. A tap reports
 * the subject's id to the listener given at construction. Rows read the caller's list directly by
 * position, so the adapter has no copy of its own.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.MyCourseStudyModel;
import com.tornevo.core.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PaidCourseStudyAdapter extends RecyclerView.Adapter<PaidCourseStudyAdapter.ViewHold> {

    private Context context;
    private List<MyCourseStudyModel> list;
    private StudyAdapterListener listener;

    /**
     * Receives the id string of the tapped subject row.
     */
    public interface StudyAdapterListener {
        void onClick(String studyId);
    }

    public PaidCourseStudyAdapter(Context context, List<MyCourseStudyModel> models, StudyAdapterListener listener) {
        this.context = context;
        this.list = models;
        this.listener = listener;
    }


    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context, while logo loading below uses the context passed to
        // the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_subject_element, parent, false);
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHold holder, int position) {
        MyCourseStudyModel model = list.get(position);
        holder.name.setText(model.getSubject_name());
        // Marking the name view as selected is what lets a marquee-style TextView scroll a long
        // name; whether it scrolls depends on the layout's ellipsize setting.
        holder.name.setSelected(true);

        Tools.displayImageOriginal(context, holder.thumbnail, model.getSubject_logo());

        // The lambda captures this bind's model, so a recycled row always reports the subject it
        // was most recently bound to. A null listener would throw on tap.
        holder.linearLayout.setOnClickListener(view -> listener.onClick(model.getSubjectid()));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHold extends RecyclerView.ViewHolder {

        CircleImageView thumbnail;
        LinearLayout linearLayout;
        TextView name;

        public ViewHold(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.imageView3);
            name = itemView.findViewById(R.id.textView2);
            linearLayout = itemView.findViewById(R.id.mainlayout);
        }
    }

}
