package com.tornevo.core.communication;

/**
 * A section's part of a test's result: its marks, the questions right, wrong and left, and the
 * seconds spent on each kind.
 */
public class SectionOverviewEntity {

    /**
     * The name identifies the section. Unlike OverviewEntity, a section has no score field.
     */
    public String sectionName;
    public int total, correct, incorrect, unattempted;
    public int totalTimeConsumed, correctAnswerTimeConsumed, wrongAnswerTimeConsumed, unAttemptedAnswerTimeConsumed;
}
