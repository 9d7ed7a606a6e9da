package com.tornevo.core;

import android.app.Application;

import com.tonyodev.fetch2.Fetch;

public class Appx extends Application {

    private static Appx instance;
    /** The downloader every download screen shares. */
    public static Fetch fetch;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        fetch = new Fetch(this);
    }

    public static Appx getInstance() {
        return instance;
    }
}
