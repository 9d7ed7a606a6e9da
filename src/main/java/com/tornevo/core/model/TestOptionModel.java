package com.tornevo.core.model;

/**
 * An option of a test question, numbered from 1 as the question's answer names it, and whether the
 * user chose it.
 */
public class TestOptionModel {

    private int optionNumber;
    private String option;
    private String optionImage;
    private String optionVal;
    private boolean selected;

    /**
     * optionNumber must match the numbers in the question's answer, starting at 1.
     */
    public TestOptionModel(int optionNumber, String option, String optionImage, boolean selected) {
        this.optionNumber = optionNumber;
        this.option = option;
        this.optionImage = optionImage;
        this.selected = selected;
    }

    public int getOptionNumber() {
        return optionNumber;
    }

    public String getOption() {
        return option;
    }

    public String getOptionImage() {
        return optionImage;
    }

    public String getOptionVal() {
        return optionVal;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This is the choice UpdateTestAttemptRequestModel sends for this option.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
