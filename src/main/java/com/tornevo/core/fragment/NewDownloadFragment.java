/*
 * Hosts the downloads screen as tabs provided by DownloadViewPagerAdapter and opens on the tab
 * index passed to the constructor. Before the pager gets its adapter, it migrates earlier
 * downloads: if the save directory has entries and the view model holds any saved video or PDF
 * records, the files are moved through AppUtil, Appx.fetch is cleared, and the old directory entry
 * is removed from preferences. A please-wait dialog from the host activity is shown and dismissed
 * around this step.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.listener.NewDownloadListener;
import com.tornevo.core.model.DownloadType;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.NewDownloadViewModel;
import com.tornevo.core.viewpager.DownloadViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import timber.log.Timber;

public class NewDownloadFragment extends CustomFragment implements NewDownloadListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.heading)
    TextView heading;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private DownloadViewPagerAdapter downloadViewPagerAdapter;
    private NewDownloadViewModel newDownloadViewModel;

    private Activity mainActivity;
    private NewDownloadFragment newDownloadFragment;

    /**
     * Set only by the constructor, so a fragment the system recreates with the no-arg constructor
     * opens on tab 0.
     */
    private int tab = 0;

    public NewDownloadFragment() { }

    public NewDownloadFragment(int tab) { this.tab = tab; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_download, container, false);
        // Binds the @BindView fields, so tabLayout, heading and viewPager can be used only after
        // this line.
        ButterKnife.bind(this, v);

        newDownloadFragment = this;
        mainActivity = getActivity();

        newDownloadViewModel = ViewModelProviders.of(this).get(NewDownloadViewModel.class);

        downloadViewPagerAdapter = new DownloadViewPagerAdapter(getChildFragmentManager(),
                mainActivity, newDownloadFragment);

        initiateMigration();

        // setupWithViewPager before setAdapter still works, because TabLayout listens for the
        // pager's adapter change and builds the tabs then.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(downloadViewPagerAdapter);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(tab);
        return v;
    }

    private void initiateMigration() {
        File dir = new File(AppUtil.getSaveDir());
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null && children.length != 0) {
                Timber.e(Arrays.toString(children));

                ((CustomAppCompatActivity) getActivity()).showPleaseWaitDialog();

                // The combined list only decides whether anything needs migrating; each list is
                // fetched again by key for its own migration call.
                ArrayList<Object> newDownloadModels = new ArrayList<>(newDownloadViewModel.getNewDownloadModelList("VIDEO_DOWNLOAD_LIST"));
                newDownloadModels.addAll(newDownloadViewModel.getNewDownloadModelList("PDF_DOWNLOAD_LIST"));
                if (!AppUtil.isNullOrEmpty(newDownloadModels)) {
                    AppUtil.migrateDownloadedFiles(getContext(), newDownloadViewModel.getNewDownloadModelList("VIDEO_DOWNLOAD_LIST"), DownloadType.VIDEO);
                    AppUtil.migrateDownloadedFiles(getContext(), newDownloadViewModel.getNewDownloadModelList("PDF_DOWNLOAD_LIST"), DownloadType.PDF);
                    // Runs only after both lists are migrated, so Fetch's records are removed only
                    // once the file moves have been requested.
                    Appx.fetch.removeAll();
                    Appx.fetch.deleteAll();
                    newDownloadViewModel.deleteOldDirectoryFromSharedPreference();
                }

                ((CustomAppCompatActivity) getActivity()).dismissPleaseWaitDialog();
            }
        }
    }
}
