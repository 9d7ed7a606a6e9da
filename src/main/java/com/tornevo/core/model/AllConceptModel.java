package com.tornevo.core.model;

/**
 * A concept of a course's topic.
 */
public class AllConceptModel {

    /**
     * Only getters: nothing in this class sets these fields.
     */
    private String conceptid;
    private String concept_name;

    public String getConceptid() {
        return conceptid;
    }

    public String getConcept_name() {
        return concept_name;
    }
}
