/*
 * Sends the trimmed search text to the search API and shows the returned courses, test series,
 * free classes and paid recorded classes in four lists. Each section is hidden when it has no
 * results, and a no-data layout shows when all are empty. Every list uses the same ResultAdapter,
 * which shows titles and passes the tapped Result to a per-section ResultListener that starts the
 * matching screen.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.SearchRequestModel;
import com.tornevo.core.model.SearchResponseModel;
import com.tornevo.core.model.SearchResponseModel.Result;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.List;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches courses, test series and recorded classes for a word; a course or a series opens its
 * page, a free class plays, a paid class opens its course. The views are bound by
 * SearchActivity_ViewBinding.
 */
public class SearchActivity extends CustomAppCompatActivity {

    /**
     * It has one method, so each section's action can be a lambda over the tapped result.
     */
    private interface ResultListener {
        void open(Result result);
    }

    /**
     * Package-private rather than private, as ButterKnife's generated binder assigns these fields
     * directly.
     */
    FrameLayout back;
    EditText searchText;
    FrameLayout search;
    RecyclerView freeRecordList;
    RecyclerView paidRecordList;
    ImageView noDataImage;
    TextView noDataText;
    LinearLayout noDataLayout;
    RecyclerView courseList;
    RecyclerView testSeriesList;
    LinearLayout testSeriesLayout;
    LinearLayout courseLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Only the back and search ids act, and any other view is ignored.
     */
    void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.search) {
            // The dialog is dismissed in both callbacks, so it closes on success, error and
            // failure alike.
            showPleaseWaitDialog();
            // The request carries the login headers and the text with surrounding spaces removed.
            RetrofitClient.getInstance().getApi().search(new LoginManager(this).getHeaders(), new SearchRequestModel(searchText.getText().toString().trim()))
                    .enqueue(new Callback<SearchResponseModel>() {
                        @Override
                        public void onResponse(@NonNull Call<SearchResponseModel> call, @NonNull Response<SearchResponseModel> response) {
                            dismissPleaseWaitDialog();
                            // A non-success status, or a body without data, counts as a server
                            // error, as does a network failure below.
                            if (response.isSuccessful() && response.body().getData() != null) {
                                showResults(response.body().getData());
                            } else {
                                Toast.makeText(SearchActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SearchResponseModel> call, @NonNull Throwable t) {
                            dismissPleaseWaitDialog();
                            Toast.makeText(SearchActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Uses |= rather than ||, so every section's show runs and sets its visibility even after one
     * section has found results. For example, no courses but two test series gives found true and
     * hides noDataLayout.
     */
    private void showResults(SearchResponseModel.Data data) {
        boolean found = show(courseList, courseLayout, data.getCourses(), course -> startActivity(new Intent(this, SliderCourseActivity.class)
                .putExtra("type", "1").putExtra("id", course.getId())));
        found |= show(testSeriesList, testSeriesLayout, data.getTestSeries(), series -> startActivity(new Intent(this, SliderTestSeriesActivity.class)
                .putExtra("type", "2").putExtra("id", series.getId())));
        // The free and paid record lists are their own sections, so the list view itself is shown
        // or hidden.
        found |= show(freeRecordList, freeRecordList, data.getFreeRecords(), record -> startActivity(new Intent(this, StreamingActivity.class)
                .putExtra("url", record.getDownloadLink()).putExtra("video", record.getDownloadLink()).putExtra("title", record.getTitle())));
        // A paid class opens the course it belongs to, by its course id, as a type 1 course page,
        // not the class itself.
        found |= show(paidRecordList, paidRecordList, data.getPaidRecords(), record -> startActivity(new Intent(this, SliderCourseActivity.class)
                .putExtra("type", "1").putExtra("id", record.getCourseId())));
        noDataLayout.setVisibility(found ? View.GONE : View.VISIBLE);
    }

    /** Lists the results, showing their section only when there are some; true when there are. */
    private boolean show(RecyclerView list, View section, List<Result> results, ResultListener listener) {
        boolean found = results != null && !results.isEmpty();
        section.setVisibility(found ? View.VISIBLE : View.GONE);
        if (found) {
            // A fresh layout manager and adapter are set on each search, so a later search fully
            // replaces that section's earlier results.
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new ResultAdapter(results, listener));
        }
        return found;
    }

    /**
     * Static, so it holds no reference to the activity beyond the listener it is given.
     */
    private static class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<Result> results;
        private final ResultListener listener;

        ResultAdapter(List<Result> results, ResultListener listener) {
            this.results = results;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // android.R.layout.simple_list_item_1 has a TextView as its root, which is what lets
            // onBindViewHolder cast itemView to TextView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Result result = results.get(position);
            ((TextView) holder.itemView).setText(result.getTitle());
            // The listener is reset on each bind, so a recycled row opens the result it now shows,
            // not the one it showed before.
            holder.itemView.setOnClickListener(view -> listener.open(result));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
