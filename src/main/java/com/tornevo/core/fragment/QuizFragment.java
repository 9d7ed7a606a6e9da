/*
 * Loads the quiz's questions from the injected repository, shows them one by one as radio options
 * numbered from 1, and records each choice on its question when Next is pressed. After the last
 * question, submit sorts the questions by AttemptType, saves them as JSON, and opens
 * QuizOverviewFragment. The result goes into the given container when the quiz was opened from a
 * video, and over the content area otherwise.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.communication.AttemptType;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.repository.QuizRepository;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.FragmentHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * A quiz, one question at a time with an option per row. Submit scores the answers and opens the
 * result; the answered questions stay in prefs under CURRENT_QUIZ_DATA for the solutions.
 */
public class QuizFragment extends Fragment {

    public static final String TAG = "QuizFragment";

    /**
     * Null until inject runs in onViewCreated, which must happen before the repository is used
     * just below it.
     */
    @Inject
    QuizRepository repository;

    private final QuizTitleModel quiz;
    private final boolean fromVideo;
    /**
     * The view id the result replaces when fromVideo is set; onCreateView's container parameter
     * shadows it.
     */
    private final int container;
    private List<QuizQuestionsModel> questions;
    /**
     * Index of the shown question; Next records the choice on this question.
     */
    private int current;
    private TextView number, question;
    private RadioGroup options;
    private Button next;

    public QuizFragment(QuizTitleModel quiz, boolean fromVideo, int container) {
        this.quiz = quiz;
        this.fromVideo = fromVideo;
        this.container = container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Appx) requireActivity().getApplication()).getQuizComponent().inject(this);
        ((TextView) view.findViewById(R.id.quiz_title)).setText(quiz.getTitle());
        number = view.findViewById(R.id.question_number);
        question = view.findViewById(R.id.question);
        options = view.findViewById(R.id.options);
        next = view.findViewById(R.id.next);
        repository.getQuizQuestions(quiz.getId()).observe(getViewLifecycleOwner(), model -> {
            // No model or no questions shows the no-data message in place of a question.
            if (model == null || AppUtil.isNullOrEmpty(model.getQuestions())) {
                question.setText(R.string.no_data_available);
                return;
            }
            questions = model.getQuestions();
            show(0);
        });
        next.setOnClickListener(v -> {
            int checked = options.getCheckedRadioButtonId();
            // getCheckedRadioButtonId is -1 when nothing is chosen, which max turns into "0";
            // choosing the second option stores "2".
            questions.get(current).setSelectedOption(String.valueOf(Math.max(checked, 0)));
            // With 5 questions, indexes 0 to 3 advance and index 4 submits.
            if (current < questions.size() - 1) {
                show(current + 1);
            } else {
                submit();
            }
        });
    }

    private void show(int index) {
        current = index;
        QuizQuestionsModel shown = questions.get(index);
        number.setText((index + 1) + "/" + questions.size());
        question.setText(shown.getQuestion());
        // clearCheck comes first so the group forgets the old choice, since the new buttons reuse
        // its ids: each question numbers from 1.
        options.clearCheck();
        options.removeAllViews();
        for (int i = 0; i < shown.getOptions().size(); i++) {
            RadioButton option = new RadioButton(requireContext());
            // The option's number is its id, as the answer names it.
            option.setId(i + 1);
            option.setText(shown.getOptions().get(i));
            options.addView(option);
        }
        // The last question's button reads Submit, the others Next.
        next.setText(index == questions.size() - 1 ? R.string.submit : R.string.next);
        next.setVisibility(View.VISIBLE);
    }

    private void submit() {
        // Every type gets a list first, so get below never returns null and a type with no
        // questions still has an empty list.
        HashMap<AttemptType, List<QuizQuestionsModel>> attempted = new HashMap<>();
        for (AttemptType type : AttemptType.values()) {
            attempted.put(type, new ArrayList<>());
        }
        for (QuizQuestionsModel answered : questions) {
            // With answer "2", a chosen "2" counts as correct, "3" as wrong and "0" as
            // unattempted.
            AttemptType type = answered.getSelectedOption().equals("0") ? AttemptType.unattempted
                    : answered.getAnswer().equals(answered.getSelectedOption()) ? AttemptType.correct : AttemptType.wrong;
            attempted.get(type).add(answered);
        }
        // commit writes at once, so the stored answers are in place before the result opens.
        AppUtil.getAppPreferences(requireContext()).edit().putString("CURRENT_QUIZ_DATA", new Gson().toJson(questions)).commit();
        QuizOverviewFragment overview = new QuizOverviewFragment(quiz, questions.size(), fromVideo, container, attempted);
        if (fromVideo) {
            FragmentHelper.replaceFragment(requireActivity(), container, overview, QuizOverviewFragment.TAG);
        } else {
            // The result stands over the quiz list in MainActivity's content, so "attempt another
            // quiz" pops it and "back to home" replaces it with the home list.
            FragmentHelper.popBackStack(requireActivity());
            FragmentHelper.addFragment(requireActivity(), R.id.content, overview, QuizOverviewFragment.TAG);
        }
    }
}
