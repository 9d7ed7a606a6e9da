package com.tornevo.core.listener;

import com.tornevo.core.model.QuizTitleModel;

/**
 * Hears the quiz of a video, fetched by its id.
 */
public interface VideoQuizListener {

    /**
     * The quiz of the video, fetched by the video's id.
     */
    void setQuizTitleModel(QuizTitleModel quizTitleModel);
}
