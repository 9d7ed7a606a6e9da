/*
 * Lists test series given through updateData, showing each title and its test count. A tap records
 * the series on TestSeriesFragmentListener and then opens it by id through TestSeriesListener.
 * Share asks DynamicLinkListener for a link of type "testseries". Three separate listeners split
 * these roles.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.listener.TestSeriesFragmentListener;
import com.tornevo.core.listener.TestSeriesListener;
import com.tornevo.core.model.QuizTestSeriesDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per test series with the number of its tests; a tap selects the series and opens it,
 * share shares it with its link.
 */
public class QuizTestSeriesAdapter extends RecyclerView.Adapter<QuizTestSeriesAdapter.ViewHolder> {

    private final Activity activity;
    private final TestSeriesFragmentListener testSeriesFragmentListener;
    private final TestSeriesListener testSeriesListener;
    private final DynamicLinkListener dynamicLinkListener;
    /**
     * Starts empty, so the list shows no rows until updateData is called.
     */
    private List<QuizTestSeriesDataModel> testSeriesList = new ArrayList<>();

    public QuizTestSeriesAdapter(Activity activity, TestSeriesFragmentListener testSeriesFragmentListener, TestSeriesListener testSeriesListener,
                                 DynamicLinkListener dynamicLinkListener) {
        this.activity = activity;
        this.testSeriesFragmentListener = testSeriesFragmentListener;
        this.testSeriesListener = testSeriesListener;
        this.dynamicLinkListener = dynamicLinkListener;
    }

    public void updateData(List<QuizTestSeriesDataModel> testSeriesList) {
        // Keeps the given list by reference and redraws every row.
        this.testSeriesList = testSeriesList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.quiz_test_series_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuizTestSeriesDataModel testSeries = testSeriesList.get(position);
        holder.name.setText(testSeries.getTitle());
        // The total count is formatted through the number_of_tests string resource.
        holder.tests.setText(activity.getString(R.string.number_of_tests, testSeries.getTotaltesttitle()));
        holder.itemView.setOnClickListener(view -> {
            // The selection is stored before the open call, so whatever the open triggers can read
            // it.
            testSeriesFragmentListener.setSelectedTestSeries(testSeries);
            testSeriesListener.openTestSeries(testSeries.getId());
        });
        // The id and title go to the link builder with the type "testseries".
        holder.share.setOnClickListener(view -> dynamicLinkListener.generateDynamicLink(testSeries.getId(), testSeries.getTitle(), "testseries"));
    }

    @Override
    public int getItemCount() {
        return testSeriesList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView tests;
        /**
         * Held as a plain View, so any clickable view in the layout works.
         */
        View share;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            tests = itemView.findViewById(R.id.tests);
            share = itemView.findViewById(R.id.share);
        }
    }
}
