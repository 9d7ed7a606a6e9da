package com.tornevo.core.model;

import java.util.List;

/**
 * A test's paper kept on the device while the test is in progress and once it is done: the
 * attempt it belongs to, its total marks, its sections with the user's choices, and the solutions
 * of its questions in both languages.
 */
public class TestPaperModel {

    private boolean completed;
    private String attemptId;
    /**
     * Total marks are a string, and there is no setter.
     */
    private String marks;
    private List<TestSectionModel> testSectionModelArrayList;
    /**
     * Solutions are looked up by question id, not by position.
     */
    private List<TestQuestionSolutionModel> solutions;
    private List<TestQuestionSolutionModel> translatedSolutions;

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getAttemptId() {
        return attemptId;
    }

    /**
     * This is the id UpdateTestAttemptRequestModel sends with the user's answers.
     */
    public void setAttemptId(String attemptId) {
        this.attemptId = attemptId;
    }

    public String getMarks() {
        return marks;
    }

    public List<TestSectionModel> getTestSectionModelArrayList() {
        return testSectionModelArrayList;
    }

    public List<TestQuestionSolutionModel> getSolutions() {
        return solutions;
    }

    public List<TestQuestionSolutionModel> getTranslatedSolutions() {
        return translatedSolutions;
    }
}
