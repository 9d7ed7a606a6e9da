package com.tornevo.core.model;

import java.io.Serializable;

public class ExamSpecialModel implements Serializable {

    private String title;
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
