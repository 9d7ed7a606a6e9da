package com.tornevo.core.listener;

import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestTitleModel;

import java.util.List;

/**
 * A page of a test series: its tests and PDFs as they arrive, and the steps of starting a test,
 * from the attempt count to the test mode (1 new, 2 resumed, 3 done) and the chosen test.
 */
public interface TestTitleFragmentListener {

    void setView(TestSeriesModel testSeriesModel);

    void setView(QuizTestSeriesDataModel quizTestSeriesDataModel);

    void setTestTitle(List<TestTitleModel> testTitleList, List<TestPdfModel> testPdfModelList, List<TestSubjectiveModel> testSubjectiveModelList);

    void setLayoutForNoConnection();

    void selectTestTitle(TestTitleModel testTitleModel);

    void setTestMode(int testMode);

    void reattemptTest(TestTitleModel testTitleModel);

    void insertLead(String remarks);

    void loadingData(boolean value);

    /**
     * Asks for the attempt count; the answer comes to testAttemptCountSuccess or
     * testAttemptCountFailure.
     */
    void getTestAttemptsCount(TestTitleModel testTitleModel, boolean isReattempt);

    /**
     * isReattempt comes back as it was passed to getTestAttemptsCount.
     */
    void testAttemptCountSuccess(TestTitleModel testTitleModel, boolean isReattempt);

    void testAttemptCountFailure(TestTitleModel testTitleModel);

    void moveToTestSubjective(TestSubjectiveModel testSubjectiveModel);

    /**
     * A saved paper for this test; getTestPaperPresent returns it.
     */
    boolean isTestPaperPresent(TestTitleModel testTitleModel);

    TestPaperModel getTestPaperPresent(TestTitleModel testTitleModel);
}
