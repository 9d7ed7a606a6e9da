/*
 * Shows one attempt kind's questions section by section, each as a heading over a RecyclerView,
 * all stacked in one LinearLayout. The questions map decides which sections appear and in what
 * order, and translatedQuestions and totalQuestion are read with the same section key. setAdapter
 * builds those views from onCreateView and can be called again to rebuild them.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.QuestionsRecyclerAdapter;
import com.tornevo.core.communication.AttemptType;
import com.tornevo.core.listener.ResultListener;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.utils.AppUtil;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The questions of a test's result of one kind (right, wrong or left), by section, in the language
 * the user chose for the solutions; each opens its full solution.
 */
public class TestAttemptListFragment extends Fragment {

    /**
     * Being a LinkedHashMap, it keeps the sections in insertion order, which is the order they are
     * laid out in.
     */
    private final LinkedHashMap<String, List<TestQuestionModel>> questions;
    private final LinkedHashMap<String, List<TestQuestionModel>> translatedQuestions;
    private final AttemptType attemptType;
    private final ResultListener listener;
    /**
     * Per section, the count of all its questions, shown next to the count of listed ones.
     */
    private final LinkedHashMap<String, Integer> totalQuestion;
    private LinearLayout sections;

    public TestAttemptListFragment(LinkedHashMap<String, List<TestQuestionModel>> questions, LinkedHashMap<String, List<TestQuestionModel>> translatedQuestions,
                                   AttemptType attemptType, ResultListener listener, LinkedHashMap<String, Integer> totalQuestion) {
        this.questions = questions;
        this.translatedQuestions = translatedQuestions;
        this.attemptType = attemptType;
        this.listener = listener;
        this.totalQuestion = totalQuestion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_attempt_list, container, false);
        sections = view.findViewById(R.id.attempt_sections);
        setAdapter();
        return view;
    }

    /** Lists each section's questions again, as the language chosen shows them. */
    public void setAdapter() {
        // If it is called before onCreateView has found the container, there is nothing to fill,
        // so it returns.
        if (sections == null) {
            return;
        }
        // Clears earlier headings and lists so that a second call does not append duplicates.
        sections.removeAllViews();
        for (String section : questions.keySet()) {
            TextView title = new TextView(requireContext());
            // The heading gets the section name, the listed count and the section total as
            // arguments. For example, 3 wrong of 25 questions in section A passes A, 3 and 25.
            title.setText(getString(R.string.section_questions, section, questions.get(section).size(), totalQuestion.get(section)));
            RecyclerView list = new RecyclerView(requireContext());
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            // Turns off the list's own nested scrolling, as several lists sit stacked in one
            // layout.
            list.setNestedScrollingEnabled(false);
            // Without translated solutions there are no translated questions.
            List<TestQuestionModel> translated = translatedQuestions.get(section);
            list.setAdapter(new QuestionsRecyclerAdapter(requireContext(), this, attemptType, listener, questions.get(section),
                    AppUtil.isNullOrEmpty(translated) ? null : translated));
            sections.addView(title);
            sections.addView(list);
        }
    }

    public boolean getChangeSolutionLanguage() {
        // Reads the CHANGE_SOLUTION_LANGUAGE preference, which is false when it was never stored.
        return AppUtil.getAppPreferences(requireContext()).getBoolean("CHANGE_SOLUTION_LANGUAGE", false);
    }
}
