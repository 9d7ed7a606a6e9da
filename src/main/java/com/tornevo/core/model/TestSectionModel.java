package com.tornevo.core.model;

import java.util.List;

/**
 * A section of a test, with its questions and, index by index, their translations.
 */
public class TestSectionModel {

    private String id;
    private String sectionTitle;
    private List<TestQuestionModel> testQuestionModelArrayList;
    /**
     * Index i here is the translation of index i in the main list, so both lists keep the same
     * order and size.
     */
    private List<TestQuestionModel> translationQuestionModelArrayList;

    public String getId() {
        return id;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public List<TestQuestionModel> getTestQuestionModelArrayList() {
        return testQuestionModelArrayList;
    }

    public List<TestQuestionModel> getTranslationQuestionModelArrayList() {
        return translationQuestionModelArrayList;
    }
}
