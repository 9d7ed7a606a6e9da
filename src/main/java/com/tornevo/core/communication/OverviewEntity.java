package com.tornevo.core.communication;

import java.util.ArrayList;
import java.util.List;

/**
 * A test's result: its total marks, the score, the questions right, wrong and left, the seconds
 * spent on each kind, and the same by section.
 */
public class OverviewEntity {

    public int total, correct, incorrect, unattempted;
    /**
     * A double, so fractional marks fit.
     */
    public double score;
    public int totalTimeConsumed, correctAnswerTimeConsumed, wrongAnswerTimeConsumed, unAttemptedAnswerTimeConsumed;
    /**
     * Starts as an empty list, so sections can be added without a null check.
     */
    public List<SectionOverviewEntity> sectionOverviewEntityArrayList = new ArrayList<>();
}
