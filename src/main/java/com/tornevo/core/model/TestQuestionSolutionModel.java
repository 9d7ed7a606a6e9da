package com.tornevo.core.model;

/**
 * The solution of the test question whose id it has: its text, pictures and video (empty when
 * there is none).
 */
public class TestQuestionSolutionModel {

    /**
     * Equal to the questionId of the TestQuestionModel it solves.
     */
    private String id;
    private String solutionText;
    private String solution_image_1;
    private String solution_image_2;
    /**
     * Empty when there is none; AppUtil.isNullOrEmpty covers that and null.
     */
    private String solutionVideo;

    public String getId() {
        return id;
    }

    public String getSolutionText() {
        return solutionText;
    }

    public String getSolution_image_1() {
        return solution_image_1;
    }

    public String getSolution_image_2() {
        return solution_image_2;
    }

    public String getSolutionVideo() {
        return solutionVideo;
    }
}
