/*
 * Fetches the concept entries for the exam, subject and topic ids passed in the launching intent
 * and shows them in a list, with pull-to-refresh running the same fetch again. loadLayout is the
 * only path: it checks connectivity, switches to a please-wait state, sends the ids with User-ID
 * and Authorization headers taken from LoginManager, and the asynchronous callback then picks one
 * of three states. Those states are the list shown, the noData text with a message, or the
 * noInternet text, and each branch leaves exactly one of rcv, noData and noInternet visible. The
 * refresh spinner is switched off on every outcome, including when no request is sent.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.FreeCourseConceptAdapter;
import com.tornevo.core.communication.AllConceptsYoutubeClassREsponse;
import com.tornevo.core.model.AllConceptYoutubeClassModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.NetworkCheck;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllConceptYoutubeClassActivity extends CustomAppCompatActivity {

    private TextView noData;

    private TextView noInternet;

    private RecyclerView rcv;

    private List<AllConceptYoutubeClassModel> concepts;

    private SwipeRefreshLayout eBookRefresh;

    private FreeCourseConceptAdapter mAdapter;

    String conceptid, examid, subjectid, topicid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_all_concept);

        Toolbar toolbar = findViewById(R.id.maintoolbar);
        setSupportActionBar(toolbar);

        //Toolbar Title
        if (getSupportActionBar() != null) {
            // The title is blanked so only the custom back arrow shows; a tap on it arrives in
            // onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        } else {
            Log.e("TOOLBAR", "NULL");
        }

        Intent intent = getIntent();
        // The ids are read once here and reused by every refresh, and they are also passed on to
        // the adapter.
        examid = intent.getStringExtra("examid");
        subjectid = intent.getStringExtra("subjectid");
        topicid = intent.getStringExtra("topicid");

        rcv = findViewById(R.id.eBook_rcv);
        // Tells RecyclerView that changes to its items never change the list's own size, so it can
        // skip relayout of the container.
        rcv.setHasFixedSize(true);

        noInternet = findViewById(R.id.ebookNoInternet);
        noData = findViewById(R.id.ebookNoData);
        rcv.setLayoutManager(new LinearLayoutManager(this));

        eBookRefresh = findViewById(R.id.ebookRefresh);
        // eBookRefresh must be assigned before this first call, because loadLayout calls
        // setRefreshing on it right away; later loads come only from the refresh listener.
        loadLayout();

        eBookRefresh.setOnRefreshListener(this::loadLayout);
    }

    private void loadLayout() {

        LoginManager loginManager = new LoginManager(AllConceptYoutubeClassActivity.this);

        if (NetworkCheck.isConnect(AllConceptYoutubeClassActivity.this)) {
            // Loading state: the spinner turns on, the list is hidden and noData is reused to show
            // the please-wait text.
            eBookRefresh.setRefreshing(true);
            noData.setText(getResources().getString(R.string.please_wait_));
            rcv.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);

            Map<String, String> headers = new HashMap<>();
            // Every request carries the stored user id and token as headers, so both must already
            // be saved by LoginManager.
            headers.put("User-ID", loginManager.getUserId());
            headers.put("Authorization", loginManager.getToken());

            Map<String, String> inputData = new HashMap<>();
            // The three ids come straight from the launching intent and go into the map even when
            // null, since getStringExtra returns null for a missing extra; Retrofit then fails the
            // call (onFailure).
            inputData.put("examid", examid);
            inputData.put("subjectid", subjectid);
            inputData.put("topicid", topicid);

            // enqueue returns at once and the result arrives later in exactly one of onResponse or
            // onFailure.
            RetrofitClient.getInstance().getApi().getAllConceptsYoutubeClass(headers, inputData).enqueue(new Callback<AllConceptsYoutubeClassREsponse>() {
                @Override
                public void onResponse(Call<AllConceptsYoutubeClassREsponse> call, Response<AllConceptsYoutubeClassREsponse> response) {

                    // isSuccessful is true only for an HTTP 2xx status; any other status falls
                    // through to the no-response message.
                    if (response.isSuccessful()) {

                        Log.e("testtest", response.toString());

                        // Only a null data list counts as no data; an empty list still takes this
                        // branch and shows an empty list.
                        if (response.body().getData() != null) {
                            concepts = response.body().getData();
                            Log.e("testtest", concepts.toString());
                            // Each successful load builds a fresh adapter that replaces the
                            // previous one, so no old items are kept between refreshes.
                            mAdapter = new FreeCourseConceptAdapter(AllConceptYoutubeClassActivity.this, concepts, examid, subjectid, topicid);
                            rcv.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();

                            noData.setVisibility(View.GONE);
                            noInternet.setVisibility(View.GONE);
                            rcv.setVisibility(View.VISIBLE);
                        } else {
                            noData.setText(getResources().getString(R.string.no_data_available));
                            noData.setVisibility(View.VISIBLE);
                            noInternet.setVisibility(View.GONE);
                            rcv.setVisibility(View.GONE);
                        }

                    } else {
                        // A non-2xx reply is reported as no response from the server rather than
                        // as empty data.
                        noData.setText(getResources().getString(R.string.no_response_from_server));
                        noData.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        rcv.setVisibility(View.GONE);
                    }
                    eBookRefresh.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<AllConceptsYoutubeClassREsponse> call, Throwable t) {
                    // Retrofit calls onFailure for network errors or for failures while building
                    // the request or reading the response, and no HTTP status is available in
                    // those cases.
                    eBookRefresh.setRefreshing(false);
                    noData.setText(getResources().getString(R.string.server_not_responding));
                    noData.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                    rcv.setVisibility(View.GONE);
                }
            });
        } else {
            // With no connection no request is sent; the spinner stops and only the noInternet
            // text is shown.
            eBookRefresh.setRefreshing(false);
            noInternet.setText(getResources().getString(R.string.no_internet_));
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }

    }

    // Menu Option Selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the call still falls through to the superclass
        // handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
