package com.tornevo.core;

import android.app.Application;

import com.tornevo.core.di.DaggerQuizComponent;
import com.tornevo.core.di.QuizComponent;

public class Appx extends Application {

    private static Appx instance;
    private QuizComponent quizComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        quizComponent = DaggerQuizComponent.create();
    }

    public static Appx getInstance() {
        return instance;
    }

    public QuizComponent getQuizComponent() {
        return quizComponent;
    }
}
