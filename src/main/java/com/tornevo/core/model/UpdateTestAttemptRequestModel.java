/*
 * Flattens a test paper into two maps keyed by question id, one for the chosen options and one for
 * the time spent, walking sections and then questions in paper order.
 */
package com.tornevo.core.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's work on an attempt: by question id, the numbers of the options chosen (a comma list,
 * empty when none) and the seconds spent.
 */
public class UpdateTestAttemptRequestModel {

    private final String attemptId;
    /**
     * LinkedHashMap keeps questions in paper order; a repeated question id keeps its first
     * position but takes the last value written.
     */
    private final Map<String, String> answers = new LinkedHashMap<>();
    private final Map<String, Integer> times = new LinkedHashMap<>();

    public UpdateTestAttemptRequestModel(TestPaperModel testPaperModel) {
        attemptId = testPaperModel.getAttemptId();
        // Only the original-language question lists are read; the translation lists are skipped.
        for (TestSectionModel testSectionModel : testPaperModel.getTestSectionModelArrayList()) {
            for (TestQuestionModel testQuestionModel : testSectionModel.getTestQuestionModelArrayList()) {
                List<Integer> chosen = new ArrayList<>();
                for (TestOptionModel testOptionModel : testQuestionModel.getTestOptionModelArrayList()) {
                    if (testOptionModel.isSelected()) {
                        chosen.add(testOptionModel.getOptionNumber());
                    }
                }
                // Options 1 and 3 selected give "1,3"; with none selected an empty string is still
                // stored for the question.
                answers.put(testQuestionModel.getQuestionId(), TextUtils.join(",", chosen));
                times.put(testQuestionModel.getQuestionId(), testQuestionModel.getTimeConsumed());
            }
        }
    }
}
