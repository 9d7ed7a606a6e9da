package com.tornevo.core.model;

/**
 * A teacher of a course.
 */
public class TeacherModel {

    /**
     * No setters: both stay null unless the reply fills them.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
