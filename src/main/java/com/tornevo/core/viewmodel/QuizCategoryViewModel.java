package com.tornevo.core.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.tornevo.core.model.QuizExamResponseModel;
import com.tornevo.core.model.QuizTitlesResponseModel;
import com.tornevo.core.repository.QuizRepository;

/**
 * The quiz exams and the pages of quizzes, from QuizRepository.
 */
public class QuizCategoryViewModel extends ViewModel {

    private QuizRepository repository;

    /**
     * This must be called before any getter, because until then repository is null.
     */
    public void Init(QuizRepository repository) {
        this.repository = repository;
    }

    public LiveData<QuizExamResponseModel> getQuizExams() {
        // Each call returns whatever LiveData the repository gives; nothing is cached here.
        return repository.getQuizExams();
    }

    /** The page of the exam's quizzes from start. */
    public LiveData<QuizTitlesResponseModel> getQuizTitles(int start, String exam) {
        return repository.getQuizTitles(start, exam);
    }

    /** The page of all quizzes, newest first, from start. */
    public LiveData<QuizTitlesResponseModel> getLatestQuiz(int start) {
        return repository.getLatestQuiz(start);
    }
}
