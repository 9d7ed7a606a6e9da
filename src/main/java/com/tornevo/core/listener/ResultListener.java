package com.tornevo.core.listener;

import com.tornevo.core.model.TestQuestionModel;

/**
 * A result screen, told when the user asks for a question's full solution.
 */
public interface ResultListener {

    /**
     * Opens this question's full solution.
     */
    void OnFullSolutionClick(TestQuestionModel testQuestionModel);
}
