/*
 * Fills a result layout from the OverviewEntity given to the constructor: the score over the
 * total, the right, wrong and unattempted counts, and the time spent overall and on each group.
 * The score keeps at most two decimals with no trailing zeros, so 12.0 shows as 12 and 7.456 as
 * 7.46. A text row is added per section. The rank is then fetched through TestViewModel, using the
 * id of the series that TestSeriesViewModel holds as selected.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.R;
import com.tornevo.core.communication.OverviewEntity;
import com.tornevo.core.communication.SectionOverviewEntity;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.tornevo.core.viewmodel.TestViewModel;

import java.text.DecimalFormat;

/**
 * A test's result at a glance: the score out of the marks, the questions right, wrong and left
 * with the time spent on them, the same by section, and the user's rank.
 */
public class TestOverViewFragment extends Fragment {

    private final OverviewEntity entity;

    public TestOverViewFragment(OverviewEntity entity) {
        this.entity = entity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_over_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.test_score)).setText(getString(R.string.test_score, new DecimalFormat("0.##").format(entity.score), entity.total));
        ((TextView) view.findViewById(R.id.test_counts)).setText(getString(R.string.test_counts, entity.correct, entity.incorrect, entity.unattempted));
        ((TextView) view.findViewById(R.id.test_time)).setText(getString(R.string.test_time, time(entity.totalTimeConsumed),
                time(entity.correctAnswerTimeConsumed), time(entity.wrongAnswerTimeConsumed), time(entity.unAttemptedAnswerTimeConsumed)));
        // Adds one TextView per section entry, in the list's order, carrying its name, total,
        // counts and time taken.
        LinearLayout sections = view.findViewById(R.id.test_sections);
        for (SectionOverviewEntity section : entity.sectionOverviewEntityArrayList) {
            TextView row = new TextView(requireContext());
            row.setText(getString(R.string.test_section, section.sectionName, section.total, section.correct, section.incorrect,
                    section.unattempted, time(section.totalTimeConsumed)));
            sections.addView(row);
        }
        TextView rank = view.findViewById(R.id.test_rank);
        String testSeriesId = ViewModelProviders.of(this).get(TestSeriesViewModel.class).getSelectedTestSeries().getId();
        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed. A
        // null response leaves the rank text as the layout set it.
        ViewModelProviders.of(this).get(TestViewModel.class).getTestRank(testSeriesId, entity.score).observe(getViewLifecycleOwner(), rankResponse -> {
            if (rankResponse != null) {
                rank.setText(getString(R.string.test_rank, rankResponse.getRank(), rankResponse.getTotal()));
            }
        });
    }

    /**
     * Formats a count of seconds as elapsed time: 75 gives 01:15 and 3725 gives 1:02:05.
     */
    private static String time(int seconds) {
        return DateUtils.formatElapsedTime(seconds);
    }
}
