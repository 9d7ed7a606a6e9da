package com.tornevo.core.model;

import java.io.Serializable;
import java.util.List;

public class LiveMyCourseModel implements Serializable {

    private List<LiveStreamModel> livestreamLinks;

    public List<LiveStreamModel> getLivestreamLinks() {
        return livestreamLinks;
    }
}
