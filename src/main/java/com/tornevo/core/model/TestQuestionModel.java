package com.tornevo.core.model;

import java.util.List;

/**
 * A question of a test paper: questionType "1" takes one option, any other several; answer is the
 * comma list of the right options' numbers; marks are added when right and taken off when wrong;
 * timeConsumed is the seconds the user spent on it.
 */
public class TestQuestionModel {

    private String questionId;
    private int questionNumber;
    private String question;
    private String imageLink1;
    private String imageLink2;
    private String imageLink3;
    /**
     * Compare with "1".equals, so a null type counts as several options.
     */
    private String questionType;
    /**
     * For example, "1,3" marks options 1 and 3 right, matched against each TestOptionModel's
     * optionNumber.
     */
    private String answer;
    /**
     * These are strings. With "4" and "1", three right and two wrong give 12 - 2 = 10.
     */
    private String positiveMarks;
    private String negativeMarks;
    private List<TestOptionModel> testOptionModelArrayList;
    private int timeConsumed;

    public String getQuestionId() {
        return questionId;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public String getQuestion() {
        return question;
    }

    public String getImageLink1() {
        return imageLink1;
    }

    public String getImageLink2() {
        return imageLink2;
    }

    public String getImageLink3() {
        return imageLink3;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPositiveMarks() {
        return positiveMarks;
    }

    public String getNegativeMarks() {
        return negativeMarks;
    }

    public List<TestOptionModel> getTestOptionModelArrayList() {
        return testOptionModelArrayList;
    }

    public int getTimeConsumed() {
        return timeConsumed;
    }

    /**
     * These are the seconds UpdateTestAttemptRequestModel sends under this question's id.
     */
    public void setTimeConsumed(int timeConsumed) {
        this.timeConsumed = timeConsumed;
    }
}
