package com.tornevo.core.listener;

import com.tornevo.core.model.QuizTitleModel;

public interface QuizListListener {

    void insertLead(QuizTitleModel quiz);

    void setCurrentQuizModel(QuizTitleModel quizModel);
}
