package com.tornevo.core.model;

/**
 * The paper of a test as the server gives it for a new attempt.
 */
public class TestQuestionResponseModel {

    /**
     * The paper to keep on the device; null unless the reply fills it.
     */
    private TestPaperModel data;

    public TestPaperModel getData() {
        return data;
    }
}
