/*
 * Builds the Downloads pager from a video fragment and a PDF fragment that share one listener, and
 * takes the tab titles from string resources.
 */
package com.tornevo.core.viewpager;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.tornevo.core.R;
import com.tornevo.core.adapter.CustomPagerAdapter;
import com.tornevo.core.fragment.NewDownloadPdfFragment;
import com.tornevo.core.fragment.NewDownloadVideoFragment;
import com.tornevo.core.listener.NewDownloadListener;

/**
 * The pages of the Downloads screen: videos, then PDFs.
 */
public class DownloadViewPagerAdapter extends CustomPagerAdapter {

    /**
     * These positions hold only because the constructor adds the video fragment first and the PDF
     * fragment second.
     */
    public static final int VIDEOS = 0;
    public static final int PDFS = 1;

    public DownloadViewPagerAdapter(FragmentManager manager, Activity activity, NewDownloadListener listener) {
        super(manager);
        // The order of these two calls fixes the positions that VIDEOS and PDFS name.
        addFragment(new NewDownloadVideoFragment(listener), activity.getString(R.string.videos));
        addFragment(new NewDownloadPdfFragment(listener), activity.getString(R.string.pdfs));
    }
}
