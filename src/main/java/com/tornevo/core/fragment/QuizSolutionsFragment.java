/*
 * Builds one row per question from the list given to the constructor. Each row shows the question,
 * the option chosen (or a not-answered note for "0") and the right option, each looked up by its
 * option number.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.model.QuizQuestionsModel;

import java.util.List;

/**
 * Each question of the attempt with the answer chosen and the right one.
 */
public class QuizSolutionsFragment extends Fragment {

    /**
     * Fixed at construction, so every view built shows the same list.
     */
    private final List<QuizQuestionsModel> questions;

    public QuizSolutionsFragment(List<QuizQuestionsModel> questions) {
        this.questions = questions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_solutions, container, false);
        LinearLayout solutions = view.findViewById(R.id.solutions);
        for (QuizQuestionsModel solved : questions) {
            // Each row is inflated against the list for its layout params but added by hand.
            View row = inflater.inflate(R.layout.item_quiz_solution, solutions, false);
            ((TextView) row.findViewById(R.id.question)).setText(solved.getQuestion());
            ((TextView) row.findViewById(R.id.chosen)).setText(solved.getSelectedOption().equals("0")
                    ? getString(R.string.not_answered)
                    : getString(R.string.your_answer, option(solved, solved.getSelectedOption())));
            ((TextView) row.findViewById(R.id.answer)).setText(getString(R.string.right_answer, option(solved, solved.getAnswer())));
            solutions.addView(row);
        }
        return view;
    }

    private static String option(QuizQuestionsModel question, String number) {
        // Option numbers start at 1, so "2" picks index 1, the second option.
        return question.getOptions().get(Integer.parseInt(number) - 1);
    }
}
