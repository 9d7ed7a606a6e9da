/*
 * One scorer's name and integer marks, exposed through getters only.
 */
package com.tornevo.core.model;

public class TopScorerItem {

    private String name;
    private int marks;

    public String getName() {
        return name;
    }

    public int getMarks() {
        return marks;
    }
}
