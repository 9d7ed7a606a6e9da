/*
 * Shows a course screen as a tabbed ViewPager whose tabs are Home, an optional Combo tab, All
 * Courses, and one tab per exam category read from stored JSON preferences. onViewCreated reads
 * the live-batch flags and view models, then builds the inner PagerAdapter, which fixes the tab
 * names once in its constructor and mirrors them into tabList. getItem and getPageTitle map a
 * position back to a page using the same offset rule: categories start at index 3 when a combo
 * exists, otherwise at 2. The switchTo methods let other pages move the pager by position or by
 * tab name.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.ComboViewModel;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExampurStyleCourseFragment extends Fragment {

    /**
     * Log tag; not referenced by the code shown here.
     */
    private static final String TAG = "CourseFragment";
    private CourseViewModel courseViewModel;
    private ComboViewModel comboViewModel;
    private ViewPager viewPager;
    private PagerAdapter mAdapter;
    private Resources resources;
    private ArrayList<CourseCategoryItem> namesList;
    private boolean isLiveBatch;
    /**
     * Second live-batch flag, read from the arguments alongside isLiveBatch and passed on to the
     * home page.
     */
    private boolean isLiveBatch2;
    /**
     * Snapshot of the adapter's tab names in page order, used by switchToCategory to turn a name
     * into a position.
     */
    private List<String> tabList = new ArrayList<>();
    private Context context;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept until onDetach clears it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws if the fragment is no longer attached to an activity, so this must
        // run while attached; the else branch falls back to the fragment's own resources.
        if (Objects.requireNonNull(getActivity()).getResources() != null) {
            resources = Objects.requireNonNull(Objects.requireNonNull(getActivity()).getResources());
        } else {
            resources = this.getResources();
        }

        // Callers must create this fragment with an arguments Bundle; getArguments() is
        // dereferenced directly, and missing keys default to false.
        isLiveBatch = getArguments().getBoolean("liveBatch", false);
        isLiveBatch2 = getArguments().getBoolean("liveBatch2", false);
        // Both view models must be assigned before the PagerAdapter is built below, because its
        // constructor and getItem call comboViewModel and courseViewModel.
        courseViewModel = ViewModelProviders.of(this).get(CourseViewModel.class);
        comboViewModel = ViewModelProviders.of(this).get(ComboViewModel.class);
        namesList = new ArrayList<>();
        TabLayout tabLayout = view.findViewById(R.id.course_tabs);
        viewPager = view.findViewById(R.id.course_tabs_viewPager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        mAdapter = new PagerAdapter(getChildFragmentManager(), ExampurStyleCourseFragment.this);
        // Keeps every page alive once created: with 5 tabs the limit is 4, so no page is destroyed
        // when swiping; with 0 or 1 tabs the limit is 1.
        viewPager.setOffscreenPageLimit(mAdapter.getCount() > 1 ? mAdapter.getCount() - 1 : 1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onDetach() {
        // Drops the host reference so the fragment does not hold it after detaching.
        context = null;
        super.onDetach();
    }

    /**
     * Position 1 is All Courses when there is no Combo tab. With combo present, index 1 is Combo
     * and All Courses is at 2.
     */
    void switchToAllCourses() {
        viewPager.setCurrentItem(comboViewModel.isComboPresent() ? 2 : 1);
    }

    public void switchToHomeCourse() {
        // Home is always the first tab, in every layout the adapter builds.
        viewPager.setCurrentItem(0);
    }

    void switchToCategory(String tabName) {
        // indexOf returns the first matching name; an unknown name gives -1, which ViewPager
        // clamps to position 0, the Home tab.
        viewPager.setCurrentItem(tabList.indexOf(tabName));
    }

    /**
     * Inner, non-static class: it reads the outer fragment's resources, flags and view models
     * directly, so it must be created after onViewCreated has set them.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Tab names in display order; its size is the page count.
         */
        ArrayList<String> pageList;
        ExampurStyleCourseFragment courseFragment;

        PagerAdapter(FragmentManager fm, ExampurStyleCourseFragment courseFragment) {
            // With this behavior only the visible page's fragment is resumed; the other kept-alive
            // pages stop at the started state.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.courseFragment = courseFragment;
            pageList = new ArrayList<>();
            pageList.add(0, "Home");

            // The Combo tab is decided once here; getItem and getPageTitle re-ask comboViewModel
            // each time, so their offsets match pageList only while combo presence is unchanged.
            if (comboViewModel.isComboPresent()) {
                pageList.add(resources.getString(R.string.combo));
            }

            pageList.add(resources.getString(R.string.all_courses));

            Type type = new TypeToken<List<CourseCategoryItem>>() {
            }.getType();

            namesList = new ArrayList<>();
            // Reads the cached category list from app preferences and parses it as a list of
            // CourseCategoryItem.
            namesList = new Gson().fromJson(AppUtil.getAppPreferences(getContext()).getString("ALL_CATEGORIES_LIST", ""), type);
            // Gson can return null when nothing usable is stored; resetting to an empty list keeps
            // the loops below safe and leaves only the fixed tabs.
            if (namesList == null) {
                namesList = new ArrayList<>();
            }

            if (isLiveBatch) {
                for (CourseCategoryItem item : namesList) {
                    // "For All" and "My Courses" are skipped case-insensitively, so they never
                    // become tabs; each item must have a non-null exam category or this throws.
                    if (!item.getExamCategory().equalsIgnoreCase("For All") && !item.getExamCategory().equalsIgnoreCase("My Courses")) {
                        pageList.add(item.getExamCategory());
                    }
                }
                for (CourseCategoryItem item : namesList) {
                    if (!item.getExamCategory().toUpperCase().contains("".toUpperCase())) {
                        pageList.remove(item.getExamCategory());
                    }
                }

            } else if (isLiveBatch2) {
                for (CourseCategoryItem item : namesList) {
                    if (!item.getExamCategory().equalsIgnoreCase("For All") && !item.getExamCategory().equalsIgnoreCase("My Courses")) {
                        pageList.add(item.getExamCategory());
                    }
                }
                for (CourseCategoryItem item : namesList) {
                    if (!item.getExamCategory().toUpperCase().contains("".toUpperCase())) {
                        pageList.remove(item.getExamCategory());
                    }
                }

            } else {
                // Example: combo present and stored categories [For All, SSC, Banking] give
                // pageList [Home, Combo, All Courses, SSC, Banking].
                for (CourseCategoryItem item : namesList) {
                    if (!item.getExamCategory().equalsIgnoreCase("For All") && !item.getExamCategory().equalsIgnoreCase("My Courses")) {
                        pageList.add(item.getExamCategory());
                    }
                }
            }


            // Appends rather than replaces, so if onViewCreated runs again the earlier names stay
            // at the front of tabList.
            tabList.addAll(pageList);

        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            // Only the Home page receives this bundle of live-batch flags; the other pages are
            // created without arguments.
            Bundle bundle = new Bundle();
            bundle.putBoolean("liveBatch", isLiveBatch);
            bundle.putBoolean("liveBatch2", isLiveBatch2);
            // Fallback returned only when no branch matches, for example a position past the end
            // of pageList.
            Fragment fragment = new Fragment();

            // isMyCoursePresent does not change the layout: both combo branches use the same
            // positions, and both non-combo branches do too.
            if (comboViewModel.isComboPresent() && courseViewModel.isMyCoursePresent()) {
                if (position == 0) {
                    // The home page receives the outer fragment so it can call the switchTo
                    // methods to change tabs.
                    fragment = new CourseHomeFragment(courseFragment);
                    fragment.setArguments(bundle);
                    return fragment;
                } else if (position == 1) {
                    fragment = new ComboFragment();
                    return fragment;
                } else if (position == 2) {
                    fragment = new AllCourseFragment();
                    return fragment;
                } else {
                    // With a combo, category tabs start at index 3; for pageList [Home, Combo, All
                    // Courses, SSC, Banking], position 3 gives CategoryCourseFragment("SSC").
                    for (int i = 3; i < pageList.size(); i++) {
                        if (position == i) {
                            return new CategoryCourseFragment(pageList.get(i));
                        }
                    }
                }
            } else if (comboViewModel.isComboPresent() && !courseViewModel.isMyCoursePresent()) {
                if (position == 0) {
                    fragment = new CourseHomeFragment(courseFragment);
                    fragment.setArguments(bundle);
                    return fragment;
                } else if (position == 1) {
                    fragment = new ComboFragment();
                    return fragment;
                } else if (position == 2) {
                    fragment = new AllCourseFragment();
                    return fragment;
                } else {
                    for (int i = 3; i < pageList.size(); i++) {
                        if (position == i) {
                            return new CategoryCourseFragment(pageList.get(i));
                        }
                    }
                }
            } else if (!comboViewModel.isComboPresent() && courseViewModel.isMyCoursePresent()) {
                if (position == 0) {
                    fragment = new CourseHomeFragment(courseFragment);
                    fragment.setArguments(bundle);
                    return fragment;
                } else if (position == 1) {
                    fragment = new AllCourseFragment();
                    return fragment;
                } else {
                    // Without a combo, categories start at index 2, so position 2 in [Home, All
                    // Courses, SSC] gives the SSC page.
                    for (int i = 2; i < pageList.size(); i++) {
                        if (position == i) {
                            return new CategoryCourseFragment(pageList.get(i));
                        }
                    }
                }
            } else if (!comboViewModel.isComboPresent() && !courseViewModel.isMyCoursePresent()) {
                if (position == 0) {
                    fragment = new CourseHomeFragment(courseFragment);
                    fragment.setArguments(bundle);
                    return fragment;
                } else if (position == 1) {
                    fragment = new AllCourseFragment();
                    return fragment;
                } else {
                    for (int i = 2; i < pageList.size(); i++) {
                        if (position == i) {
                            return new CategoryCourseFragment(pageList.get(i));
                        }
                    }
                }

            }
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            // Titles follow the same position rule as getItem, but the fixed tabs use string
            // resources rather than the stored "Home" label.
            if (comboViewModel.isComboPresent() && courseViewModel.isMyCoursePresent()) {
                if (position == 0) {
                    return resources.getString(R.string.home);
                } else if (position == 1) {
                    return resources.getString(R.string.combo);
                } else if (position == 2) {
                    return resources.getString(R.string.all_courses);
                } else {
                    for (int i = 3; i < pageList.size(); i++) {
                        if (position == i) {
                            return pageList.get(i);
                        }
                    }
                }
            } else if (comboViewModel.isComboPresent() && !courseViewModel.isMyCoursePresent()) {
                if (position == 0) {
                    return resources.getString(R.string.home);
                } else if (position == 1) {
                    return resources.getString(R.string.combo);
                } else if (position == 2) {
                    return resources.getString(R.string.all_courses);
                } else {
                    for (int i = 3; i < pageList.size(); i++) {
                        if (position == i) {
                            return pageList.get(i);
                        }
                    }
                }
            } else if (!comboViewModel.isComboPresent() && courseViewModel.isMyCoursePresent()) {
                if (position == 0) {
                    return resources.getString(R.string.home);
                } else if (position == 1) {
                    return resources.getString(R.string.all_courses);
                } else {
                    // For positions past the fixed tabs the title is simply the category name
                    // stored at that index of pageList.
                    for (int i = 2; i < pageList.size(); i++) {
                        if (position == i) {
                            return pageList.get(i);
                        }
                    }
                }
            } else if (!comboViewModel.isComboPresent() && !courseViewModel.isMyCoursePresent()) {
                if (position == 0) {
                    return resources.getString(R.string.home);
                } else if (position == 1) {
                    return resources.getString(R.string.all_courses);
                } else {
                    for (int i = 1; i < pageList.size(); i++) {
                        if (position == i) {
                            return pageList.get(i);
                        }
                    }
                }
            }

            // Reached only for positions outside pageList, which getCount keeps the pager from
            // requesting.
            return null;
        }

        @Override
        public int getCount() {
            // Tab count equals the number of names built in the constructor, which also fixed the
            // offscreen limit in onViewCreated.
            return (pageList != null) ? pageList.size() : 0;
        }
    }

}
