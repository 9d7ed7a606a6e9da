package com.tornevo.core.listener;

import com.tornevo.core.model.QuizTitleModel;

/**
 * The quiz list, as its rows know it: the quiz chosen, and the interest it records.
 */
public interface QuizListListener {

    /**
     * Records the user's interest in this quiz.
     */
    void insertLead(QuizTitleModel quiz);

    void setCurrentQuizModel(QuizTitleModel quizModel);
}
