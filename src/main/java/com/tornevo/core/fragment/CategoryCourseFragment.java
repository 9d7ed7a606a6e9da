/*
 * Shows a ListView for one category, given through the constructor. An asynchronous request
 * fetches the category's sub-categories and fills the list once it answers, with "All" first. A
 * tap opens CategorizedCourseActivity with the category and the tapped row's text as sub-category.
 * The view is returned empty and filled later.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.model.CourseSubCategoryResponse;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A category's tab: "All", then the category's sub-categories; a tap opens their courses.
 */
public class CategoryCourseFragment extends Fragment {

    /**
     * Sent both to the server and to the courses screen.
     */
    private final String category;

    public CategoryCourseFragment(String category) {
        this.category = category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView subCategoryList = new ListView(requireContext());
        LoginManager loginManager = new LoginManager(requireContext());
        // The token and user id from LoginManager go with the request; the answer arrives later on
        // a callback.
        RetrofitClient.getInstance().getApi().getSubCategories(loginManager.getToken(), loginManager.getUserId(), category)
                .enqueue(new Callback<CourseSubCategoryResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CourseSubCategoryResponse> call, @NonNull Response<CourseSubCategoryResponse> response) {
                        // getContext is null once the fragment is detached; getString below would
                        // need it, so return first.
                        if (getContext() == null) {
                            return;
                        }
                        List<String> subCategories = new ArrayList<>();
                        // "All" always heads the list, so an unsuccessful or empty answer shows
                        // just that row; onFailure sets no adapter, leaving the list empty.
                        subCategories.add(getString(R.string.all));
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            subCategories.addAll(response.body().getData());
                        }
                        subCategoryList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, subCategories));
                    }

                    @Override
                    public void onFailure(@NonNull Call<CourseSubCategoryResponse> call, @NonNull Throwable t) {
                    }
                });
        // The row text is sent as sub_category, so tapping row 0 sends the localized "All" string,
        // and row 2 sends the second sub-category from the server.
        subCategoryList.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(getContext(), CategorizedCourseActivity.class)
                        .putExtra("category", category)
                        .putExtra("sub_category", (String) parent.getItemAtPosition(position))));
        return subCategoryList;
    }
}
