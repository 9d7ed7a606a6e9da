package com.tornevo.core.listener;

import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;

import java.util.List;

/**
 * A list of test series: what the server answers, and the series the user chooses.
 */
public interface TestSeriesFragmentListener {

    void setSelectedTestSeries(QuizTestSeriesDataModel testSeriesModel);

    /**
     * Plain test series; the quiz kind comes through setQuizTestSeries.
     */
    void setTestSeries(List<TestSeriesModel> testSeriesModelList);

    void setQuizTestSeries(List<QuizTestSeriesDataModel> testSeriesModelList);

    void setLayoutForNoConnection();

    void setMyTest();
}
