/*
 * Builds a plain list of the quiz's top scorers from the quiz and scorer list passed to the
 * constructor. Each entry becomes a text row in a ListView built in code with a white background.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.TopScorerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The quiz's top scorers, a row each with their marks.
 */
public class QuizTopScorerFragment extends Fragment {

    private final QuizTitleModel quiz;
    private final List<TopScorerItem> scorers;

    public QuizTopScorerFragment(QuizTitleModel quiz, List<TopScorerItem> scorers) {
        this.quiz = quiz;
        this.scorers = scorers;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The quiz title is always the first row, so scorer rows start at position 1. A scorer
        // with 18 marks shows as their name, an en dash and 18.
        List<String> rows = new ArrayList<>();
        rows.add(quiz.getTitle());
        for (TopScorerItem scorer : scorers) {
            rows.add(scorer.getName() + " – " + scorer.getMarks());
        }
        ListView list = new ListView(requireContext());
        list.setBackgroundResource(R.color.white);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        return list;
    }
}
