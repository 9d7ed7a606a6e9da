/*
 * Hosts the class screens for one exam, either as a single embedded recorded-classes fragment or
 * as tabs in a ViewPager. onViewCreated reads the exam id and name, shows a wait dialog and calls
 * getTabOrderingFromBuild. With ONLY_RECORDED set, that method goes straight to populateFragments;
 * otherwise it asks FreeCoursesViewModel for live and upcoming videos and waits for the
 * FreeCoursesListener callbacks. populateFragments either replaces the container with a
 * YoutubeClassStudyFragment or fills tabTitles from the FreeCourseTabOrdering flags and builds the
 * pager. The pager adapter turns each title back into a fragment in getFragment, so titles and
 * fragment choice must stay in step.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.R;
import com.tornevo.core.databinding.FragmentYoutubeclassBinding;
import com.tornevo.core.listener.FreeCoursesListener;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.FreeCourseTabOrdering;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.FragmentHelper;
import com.tornevo.core.viewmodel.FreeCoursesViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class YoutubeClassFragment extends CustomFragment implements FreeCoursesListener {
    private FragmentYoutubeclassBinding binding;
    private String examId;
    private String examName;
    private List<String> tabTitles;

    /**
     * Set to true in onViewCreated. While true, the tab strip and pager are hidden and only the
     * recorded list is shown in the container.
     */
    private boolean ONLY_RECORDED;
    /**
     * Starts with all three flags false. getTabOrderingFromBuild and setLiveAndUpcomingData set
     * them, and populateFragments reads them to order the tab titles.
     */
    private FreeCourseTabOrdering tabOrdering;
    private FreeCoursesViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentYoutubeclassBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        examId = getArguments().getString("examid");
        examName = getArguments().getString("examName");

        tabTitles = new ArrayList<>();

        binding.youTubeTitle.setText(examName);
        ONLY_RECORDED = true;

        tabOrdering = new FreeCourseTabOrdering(false, false, false);
        
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        viewModel = ViewModelProviders.of(this).get(FreeCoursesViewModel.class);
        // The dialog is dismissed at the end of populateFragments, which runs either directly in
        // the recorded-only path or from the listener callbacks setLiveAndUpcomingData and noData.
        showPleaseWaitDialog();
        getTabOrderingFromBuild();
    }

    private void getTabOrderingFromBuild() {
        if (ONLY_RECORDED) {
            tabOrdering.setRecordedAsFirst(true);
            populateFragments();
        } else {
            tabOrdering.setRecordedAsFirst(false);
            tabOrdering.setLiveAndUpcoming(true);
            tabOrdering.setOnlyLive(false);
            // The view model reports back through this fragment as the listener; the tabs are
            // built only once one of those callbacks runs.
            viewModel.getLiveAndUpcomingVideos(examId, this);
        }
    }

    private void populateFragments() {
        Timber.e("Populating Fragments - %s", tabOrdering.toString());

        if (ONLY_RECORDED) {
            binding.youtubeTabs.setVisibility(View.GONE);
            binding.youtubeTabsViewPager.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            // In this mode the recorded label replaces the exam name set from the arguments.
            binding.youTubeTitle.setText(context.getResources().getString(R.string.recorded));

            Bundle arguments = new Bundle();
            arguments.putString("examid", examId);
            Fragment fragment = new YoutubeClassStudyFragment();
            fragment.setArguments(arguments);
            // Only the exam id is forwarded, under the same "examid" key that the study fragment
            // reads.
            FragmentHelper.replaceFragment(context, binding.container.getId(), fragment, YoutubeClassStudyFragment.class.getSimpleName());
        } else {
            binding.youtubeTabs.setVisibility(View.VISIBLE);
            binding.youtubeTabsViewPager.setVisibility(View.VISIBLE);
            binding.container.setVisibility(View.GONE);

            // Worked example: after non-empty live data, recordedAsFirst is false and
            // liveAndUpcoming is true, giving titles [live_upcoming, recorded]. After empty data,
            // recordedAsFirst is true, giving [recorded, live_upcoming].
            if (tabOrdering.getRecordedAsFirst()) tabTitles.add(context.getResources().getString(R.string.recorded));
            if (tabOrdering.getOnlyLive()) tabTitles.add(context.getResources().getString(R.string.live));
            if (tabOrdering.getLiveAndUpcoming()) tabTitles.add(context.getResources().getString(R.string.live_upcoming));
            // tabTitles is never cleared, so running this branch twice would add duplicate tab
            // titles.
            if (!tabOrdering.getRecordedAsFirst()) tabTitles.add(context.getResources().getString(R.string.recorded));

            setAdapter();
        }

        dismissPleaseWaitDialog();
    }

    private void setAdapter() {
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        binding.youtubeTabsViewPager.setAdapter(adapter);
        // Keeps every page except the current one alive: 3 tabs give a limit of 2, 2 tabs give 1,
        // and 1 or 0 tabs fall back to 1.
        int limit = (adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        binding.youtubeTabsViewPager.setOffscreenPageLimit(limit);
        // setupWithViewPager takes the tab labels from getPageTitle. The two listeners added below
        // keep tab selection and page swipes linked in both directions.
        binding.youtubeTabs.setupWithViewPager(binding.youtubeTabsViewPager);

        binding.youtubeTabsViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.youtubeTabs));
        binding.youtubeTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.youtubeTabsViewPager));
    }

    /**
     * Maps a tab back to its fragment by comparing its title with the string resources, so a title
     * that matches none of them falls back to the live fragment. Every branch gets a bundle
     * holding only the exam id.
     */
    private Fragment getFragment(int position) {
        String title = tabTitles.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("examid", examId);

        Fragment fragment;

        if (title.equals(context.getResources().getString(R.string.recorded))) {
            fragment = new YoutubeClassStudyFragment();
            fragment.setArguments(bundle);
        } else if (title.equals(context.getResources().getString(R.string.live_upcoming))) {
            fragment = new FreeClassLiveLiveAndUpcomingFragment();
            fragment.setArguments(bundle);
        } else if (title.equals(context.getResources().getString(R.string.live))) {
            fragment = new YoutubeClassLiveFragment();
            fragment.setArguments(bundle);
        } else {
            fragment = new YoutubeClassLiveFragment();
            fragment.setArguments(bundle);
        }

        return fragment;
    }


    /**
     * Ignored by this host; only setLiveAndUpcomingData and noData drive the tabs.
     */
    @Override
    public void setStudyData(List<? extends YoutubeClassStudyModel> listData) {
        
    }

    @Override
    public void setLiveAndUpcomingData(List<? extends FreeClassModel> data) {
        // A null or empty live list moves the recorded tab to the front; otherwise the recorded
        // tab goes last.
        if (AppUtil.isNullOrEmpty(data)) tabOrdering.setRecordedAsFirst(true);
        else tabOrdering.setRecordedAsFirst(false);
        populateFragments();
    }

    @Override
    public void setFreeCourses(List<? extends YoutubeClassExamListModel> courses) {

    }

    @Override
    public void noData() {
        dismissPleaseWaitDialog();
        populateFragments();
    }


    private class PagerAdapter extends FragmentPagerAdapter {
        PagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page's fragment reaches the resumed state;
            // neighbours kept by the offscreen limit stay started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            // Reads the live tabTitles list, so the adapter must be created only after
            // populateFragments has filled it.
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
