/*
 * Holds an exam name and its int category, both settable; category reads 0 until it is set.
 */
package com.tornevo.core.model;

public class QuizExam {

    private String exam;
    private int category;

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
