/*
 * Builds a tabbed current affairs screen in which the fragments list holds tab titles, not
 * fragments. populateFragmentList fills that list, the inner PagerAdapter counts and labels pages
 * from it, and getFragment turns each title into a page by comparing it with string resources.
 * With a single title the tab strip is hidden and a fixed heading is shown instead.
 */
package com.tornevo.core.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CurrentAffairsFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    public TextView title;
    public ArrayList<String> fragments;
    public Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_current_affairs, container, false);
        // Kept for getFragment, which the pager calls later to match titles against resource
        // strings.
        resources = this.getActivity().getResources();
        fragments = new ArrayList<>();
        title = v.findViewById(R.id.textCurrentAffairs);
        // Must run here, before onViewCreated checks the list size and the pager counts its pages.
        populateFragmentList();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.ca_tabs);
        viewPager = view.findViewById(R.id.ca_tabs_viewPager);
        title.setText("Current Affairs");

        // With the single daily entry that populateFragmentList adds, this branch is taken and the
        // tabs stay hidden.
        if(fragments.size() == 1){
            title.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        }
        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps every other page alive, e.g. four titles give a limit of three; one title gives
        // one, the lowest value this sets.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    private class PagerAdapter extends FragmentPagerAdapter{

        PagerAdapter(FragmentManager supportFragmentManager) {
            // Only the page on screen is moved to the resumed state; the other pages stop at
            // started.
            super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position){
            return fragments.get(position);
        }
    }
    private void populateFragmentList() {
        fragments.add(getContext().getResources().getString(R.string.daily));
    }

    public Fragment getFragment(int i) {
        String title = fragments.get(i);
        // Titles are matched by exact text against the current resources; a title that matches
        // none of them falls back to DailyFragment.
        if(title.equals(resources.getString(R.string.video))){
            return new ExamSpecialVideoFragment();
        } else if(title.equals(resources.getString(R.string.daily))){
            return new DailyFragment();
        } else if(title.equals(resources.getString(R.string.monthly))){
            return new MonthlyFragment();
        } else if(title.equals(resources.getString(R.string.quiz))){
            return new QuizListFragment("current affairs", null,R.id.cf_fragment_container);
        } else if(title.equals(resources.getString(R.string.pdf))){
            return new CurrentAffairsPDFFragment();
        } else if(title.equals(resources.getString(R.string.bytes))){
            return new CurrentAffairsByteFragment();
        }
        return new DailyFragment();

    }

    private void moveToFragment(Fragment fragment) {
        this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.cf_fragment_container, fragment).commitAllowingStateLoss();
    }
}
