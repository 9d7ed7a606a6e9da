package com.tornevo.core.model;

/**
 * An attempt the user starts at a test, at the sections chosen (a comma list; all when null).
 */
public class StartTestAttemptRequestModel {

    private final String testId;
    private final String sectionIds;

    public StartTestAttemptRequestModel(String testId, String sectionIds) {
        this.testId = testId;
        // Kept as given; pass null to ask for every section.
        this.sectionIds = sectionIds;
    }
}
