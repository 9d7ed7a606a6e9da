/*
 * Shows quizzes from a list the caller owns, and the adapter grows it page by page. The host calls
 * AddList(null) to append a loading row, RemoveItem to take it off, then AddList with the next
 * page. A null entry maps to the LOADING view type and a bare ProgressBar. A quiz whose start lies
 * in the future shows a "not open yet" line and only toasts when tapped. An open quiz goes to
 * QuizListListener and is shown as a QuizFragment in the given container.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.fragment.QuizFragment;
import com.tornevo.core.listener.QuizListListener;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.FragmentHelper;

import java.util.List;

/**
 * A row per quiz with its dates; a null item is the loading row at the end of the list. A tap on
 * an open quiz stores it, records the lead and opens the quiz in the container.
 */
public class QuizListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types; LOADING always marks a null list entry.
     */
    private static final int QUIZ = 0, LOADING = 1;

    private final Activity activity;
    private final QuizListListener listener;
    private final List<QuizTitleModel> list;
    /**
     * The layout id that QuizFragment is added into, also handed to the fragment.
     */
    private final int container;

    public QuizListAdapter(Activity activity, QuizListListener listener, List<QuizTitleModel> list, int container) {
        this.activity = activity;
        this.listener = listener;
        this.list = list;
        this.container = container;
    }

    /** Adds the page of quizzes, or the loading row when quizzes is null. */
    public void AddList(List<QuizTitleModel> quizzes) {
        if (quizzes == null) {
            // A null entry stands for the loading row.
            list.add(null);
            notifyItemInserted(list.size() - 1);
        } else {
            list.addAll(quizzes);
            // The start is the old size. For example, 10 items plus a page of 5 gives size 15 and
            // start 10.
            notifyItemRangeInserted(list.size() - quizzes.size(), quizzes.size());
        }
    }

    /** Removes the loading row. */
    public void RemoveItem() {
        // Removes whatever is last, so call it only while the loading row is the last entry. For
        // example, size 11 removes index 10, and the new size 10 is the removed position.
        list.remove(list.size() - 1);
        notifyItemRemoved(list.size());
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) == null ? LOADING : QUIZ;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING) {
            // The ProgressBar itself is the whole row; no layout is inflated.
            return new RecyclerView.ViewHolder(new ProgressBar(activity)) {
            };
        }
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_quiz, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuizTitleModel quiz = list.get(position);
        if (quiz == null) {
            // The loading row has nothing to bind.
            return;
        }
        ViewHolder row = (ViewHolder) holder;
        // Checked at bind time, so a quiz that opens while its row stays on screen stays locked
        // until it is bound again.
        boolean notOpen = AppUtil.isFuture(quiz.getDateTimeStart());
        row.title.setText(quiz.getTitle());
        row.dates.setText(notOpen ? activity.getString(R.string.quiz_not_open_yet, quiz.getDateTimeStart())
                : quiz.getDateTimeStart() + " – " + quiz.getDateTimeEnd());
        row.itemView.setOnClickListener(v -> {
            if (notOpen) {
                // Shows the same "not open yet" text the row displays.
                Toast.makeText(activity, row.dates.getText(), Toast.LENGTH_SHORT).show();
                return;
            }
            // The listener stores the quiz and records the lead before the fragment is added.
            listener.setCurrentQuizModel(quiz);
            listener.insertLead(quiz);
            FragmentHelper.addFragment(activity, container, new QuizFragment(quiz, false, container), QuizFragment.TAG);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, dates;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            dates = itemView.findViewById(R.id.dates);
        }
    }
}
