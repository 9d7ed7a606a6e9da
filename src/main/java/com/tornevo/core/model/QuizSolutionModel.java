/*
 * Wraps a quiz's list of questions, with their answers, under questions.
 */
package com.tornevo.core.model;

import java.util.List;

public class QuizSolutionModel {

    private List<QuizQuestionsModel> questions;

    public List<QuizQuestionsModel> getQuestions() {
        return questions;
    }
}
