package com.tornevo.core.listener;

import com.tornevo.core.model.TopScorerItem;

import java.util.List;

/**
 * Hears a quiz attempt's rank and the quiz's top scorers, and while they load.
 */
public interface QuizSolutionListener {

    /**
     * The attempt's rank among total.
     */
    void setRank(int rank, int total);

    void setQuizTopScorers(List<TopScorerItem> data);

    void loading(boolean load);
}
