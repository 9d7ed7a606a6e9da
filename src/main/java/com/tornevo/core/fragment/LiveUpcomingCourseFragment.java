/*
 * Builds a three-tab pager for one course, with Live, Upcoming and Videos in that order, and gives
 * every page this fragment's arguments so that each reads the same course and purchase flag.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;
import com.tornevo.core.adapter.CustomPagerAdapter;

/**
 * A course's classes in three pages: Live, Upcoming and the recorded Videos, each with this
 * page's arguments (courseid, isPurchased).
 */
public class LiveUpcomingCourseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_upcoming_course, container, false);
        // The pages sit inside this fragment, so they belong to its child fragment manager.
        CustomPagerAdapter adapter = new CustomPagerAdapter(getChildFragmentManager());
        adapter.addFragment(withArguments(new LiveMyCourseFragment()), "Live");
        adapter.addFragment(withArguments(new UpcomingSectionOnlineCourseFragment()), "Upcoming");
        adapter.addFragment(withArguments(new VideosFragment()), "Videos");
        ViewPager pager = view.findViewById(R.id.live_viewpager);
        // The tabs then follow the pager, one per page, in the order the pages were added.
        pager.setAdapter(adapter);
        ((TabLayout) view.findViewById(R.id.live_tabs)).setupWithViewPager(pager);
        return view;
    }

    private Fragment withArguments(Fragment fragment) {
        fragment.setArguments(getArguments());
        return fragment;
    }
}
