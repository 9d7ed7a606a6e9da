package com.tornevo.core.listener;

import com.tornevo.core.model.LiveMyCourseModel;

public interface VimeoLiveListener {

    void fetchVimeoUrls(LiveMyCourseModel liveMyCourseModel);
}
