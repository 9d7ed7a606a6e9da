package com.tornevo.core.fragment;

import com.tornevo.core.communication.AttemptType;
import com.tornevo.core.model.QuizQuestionsModel;

import java.util.List;

/**
 * The questions of a quiz's result of one kind (right, wrong or left), with the answer chosen and
 * the right one.
 */
public class QuizAttemptFragment extends QuizSolutionsFragment {

    /**
     * The questions passed are already those of one kind, and QuizSolutionsFragment shows them as
     * given.
     */
    public QuizAttemptFragment(AttemptType attemptType, List<QuizQuestionsModel> questions, int fragmentHolder) {
        super(questions);
    }
}
