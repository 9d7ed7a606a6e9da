package com.tornevo.core.model;

import java.util.List;

/**
 * A quiz question; answer and selectedOption are 1-based option numbers, selectedOption "0" when
 * the question was left unanswered.
 */
public class QuizQuestionsModel {

    private String question;
    private List<String> options;
    /**
     * These are 1-based text, so answer "3" names options.get(2); selectedOption "0" would give
     * index -1, so test for it first.
     */
    private String answer;
    private String selectedOption;
    private String correctScore;

    public String getQuestion() {
        return question;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }

    public String getCorrectScore() {
        return correctScore;
    }
}
