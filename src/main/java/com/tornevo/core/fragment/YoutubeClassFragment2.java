/*
 * Shows the exam name from the arguments as the title and places a YoutubeClassStudyFragment,
 * given the exam id, into the container view. The inner PagerAdapter maps three fixed positions to
 * live, upcoming and study fragments. Their titles are live, timetable and subjects, and each
 * fragment gets the same exam id bundle.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tornevo.core.R;
import com.tornevo.core.utils.FragmentHelper;

public class YoutubeClassFragment2 extends Fragment {

    private String examId;
    private String examName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here; the exam id and name are read before the view is
        // inflated.
        this.examId = getArguments().getString("examid");
        this.examName = getArguments().getString("examName");
        return inflater.inflate(R.layout.fragment_youtubeclass, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.youTubeTitle)).setText(examName);

        Fragment fragment = new YoutubeClassStudyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("examid", examId);
        fragment.setArguments(bundle);
        // Uses the layout's R.id.container directly and tags the transaction with the study
        // fragment's simple class name.
        FragmentHelper.replaceFragment(getContext(), R.id.container, fragment, YoutubeClassStudyFragment.class.getSimpleName());

    }

    private class PagerAdapter extends FragmentPagerAdapter {
        PagerAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // A plain Fragment is the default, so a position outside 0 to 2 yields an empty page
            // instead of throwing.
            Fragment fragment = new Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("examid", examId);
            switch (position) {
                case 0:
                    fragment = new YoutubeClassLiveFragment();
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = new YoutubeClassUpcomingFragment();
                    fragment.setArguments(bundle);
                    break;
                case 2:
                    fragment = new YoutubeClassStudyFragment();
                    fragment.setArguments(bundle);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same positions as getItem, and an unknown position returns null.
            // Reading resources through getActivity() needs the fragment to be attached.
            switch (position) {
                case 0:
                    return YoutubeClassFragment2.this.getActivity().getResources().getString(R.string.live);
                case 1:
                    return YoutubeClassFragment2.this.getActivity().getResources().getString(R.string.timetable);
                case 2:
                    return YoutubeClassFragment2.this.getActivity().getResources().getString(R.string.subjects);
            }
            return null;

        }

        @Override
        public int getCount() {
            // Fixed at three, matching the cases handled in getItem and getPageTitle.
            return 3;
        }
    }
}
