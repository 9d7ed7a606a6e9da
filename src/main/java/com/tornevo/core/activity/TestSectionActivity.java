/*
 * Shows, as a plain list, the sections of the test title held in TestViewModel, fetched from the
 * API with the logged-in user's token and id. onCreate makes a bare ListView the whole content and
 * shows a please-wait dialog while the request runs. The Retrofit callback closes the dialog, then
 * either fills the list or shows a connection toast. A tap on a row starts TestActivity with that
 * section's id and finishes this screen, so Back does not come here again.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.R;
import com.tornevo.core.model.TestSectionModel;
import com.tornevo.core.model.TestSectionResponseModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.TestViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sections of the chosen test; a tap starts the test with that section (extra "sectionids").
 */
public class TestSectionActivity extends CustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView sectionList = new ListView(this);
        setContentView(sectionList);
        // The test comes from the activity-scoped TestViewModel, not from an intent extra. Its id
        // must be a numeric string, because Integer.parseInt below throws otherwise.
        TestTitleModel testTitle = ViewModelProviders.of(this).get(TestViewModel.class).getSelectedTestTitle();
        setTitle(testTitle.getTitle());
        LoginManager loginManager = new LoginManager(this);
        showPleaseWaitDialog();
        RetrofitClient.getInstance().getApi().getTestSection(loginManager.getToken(), loginManager.getUserId(), Integer.parseInt(testTitle.getId()))
                .enqueue(new Callback<TestSectionResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<TestSectionResponseModel> call, @NonNull Response<TestSectionResponseModel> response) {
                        // The dialog is dismissed on both paths so it never outlives the request.
                        // A null body or null data leaves the list empty and shows no message.
                        dismissPleaseWaitDialog();
                        if (response.body() != null && response.body().getData() != null) {
                            showSections(sectionList, response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TestSectionResponseModel> call, @NonNull Throwable t) {
                        dismissPleaseWaitDialog();
                        Toast.makeText(TestSectionActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Titles are added in the same order as sections, so a tapped row's position indexes straight
     * back into sections for its id.
     */
    private void showSections(ListView sectionList, List<TestSectionModel> sections) {
        List<String> titles = new ArrayList<>();
        for (TestSectionModel section : sections) {
            titles.add(section.getSectionTitle());
        }
        sectionList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        sectionList.setOnItemClickListener((parent, view, position, id) -> {
            startActivity(new Intent(this, TestActivity.class).putExtra("sectionids", sections.get(position).getId()));
            finish();
        });
    }
}
