package com.tornevo.core;

import android.app.Application;

import com.tornevo.core.di.DaggerQuizComponent;
import com.tornevo.core.di.QuizComponent;
import com.tonyodev.fetch2.Fetch;

/**
 * The application: the quiz component (QuizRepository's injector) and the shared downloader.
 */
public class Appx extends Application {

    private static Appx instance;
    private QuizComponent quizComponent;
    /** The downloader every download screen shares. */
    public static Fetch fetch;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line has run.
        instance = this;
        quizComponent = DaggerQuizComponent.create();
        // Static and created once per process here, so every download screen shares this one
        // downloader.
        fetch = new Fetch(this);
    }

    public static Appx getInstance() {
        return instance;
    }

    public QuizComponent getQuizComponent() {
        return quizComponent;
    }
}
