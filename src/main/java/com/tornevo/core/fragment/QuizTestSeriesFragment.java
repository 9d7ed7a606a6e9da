/*
 * Lists quiz test series in a swipe-to-refresh recycler and handles sharing for them.
 * onViewCreated builds the adapter with this fragment as both the selection listener and the share
 * listener, then asks TestSeriesViewModel for the series. The fetch passes this fragment, whose
 * setQuizTestSeries and setLayoutForNoConnection fill the list or show the offline layout.
 * Sharing, either as plain text or as a dynamic link, is gated on storage permission below Android
 * 13. When that permission must be requested, the pending arguments are kept in fields, and
 * onRequestPermissionsResult replays the matching action.
 */
package com.tornevo.core.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornevo.core.R;
import com.tornevo.core.adapter.QuizTestSeriesAdapter;
import com.tornevo.core.databinding.FragmentQuizTestSeriesLayoutBinding;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.listener.TestSeriesFragmentListener;
import com.tornevo.core.listener.TestSeriesListener;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.DynamicLinksViewModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;

import java.util.ArrayList;
import java.util.List;

public class QuizTestSeriesFragment extends CustomFragment implements TestSeriesFragmentListener, DynamicLinkListener {

    public static String TAG = QuizTestSeriesFragment.class.getSimpleName();
    private FragmentQuizTestSeriesLayoutBinding binding;
    private TestSeriesViewModel testSeriesViewModel;
    private QuizTestSeriesAdapter testSeriesAdapter;
    private DynamicLinksViewModel dynamicLinksViewModel;
    /**
     * Pending share request kept while permission is asked: a set title means a plain-text share,
     * while a null title with all three other fields set means a dynamic link.
     */
    private String title,id,name,linkType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentQuizTestSeriesLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.title.setText("Quiz");
        testSeriesViewModel = ViewModelProviders.of(this).get(TestSeriesViewModel.class);
        dynamicLinksViewModel = ViewModelProviders.of(this).get(DynamicLinksViewModel.class);
        // The host activity must implement TestSeriesListener, or this cast throws
        // ClassCastException.
        testSeriesAdapter = new QuizTestSeriesAdapter(getActivity(), this, (TestSeriesListener) getActivity(), this);
        binding.quizTestSeriesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.quizTestSeriesRecycler.setAdapter(testSeriesAdapter);
        testSeriesViewModel.fetchQuizTestSeries(this);
        // A pull to refresh repeats the same fetch; the spinner is stopped in setQuizTestSeries or
        // setLayoutForNoConnection.
        binding.quizTestSeriesRefresher.setOnRefreshListener(() -> {
            testSeriesViewModel.fetchQuizTestSeries(this);
        });
    }

    @Override
    public void setSelectedTestSeries(QuizTestSeriesDataModel testSeriesModel) {
        // The hide-solution flag is reset to false before the chosen series is stored in the view
        // model.
        testSeriesViewModel.setHideSolution(false);
        testSeriesViewModel.setSelectedQuizTestSeries(testSeriesModel);
    }

    @Override
    public void setTestSeries(List<TestSeriesModel> testSeriesModelList) {

    }

    @Override
    public void setQuizTestSeries(List<QuizTestSeriesDataModel> testSeriesModelList) {
        // A result restores the list, hides the offline layout and stops the refresh spinner.
        binding.quizTestSeriesRecycler.setVisibility(View.VISIBLE);
        binding.noNetworkLayout.setVisibility(View.GONE);
        binding.quizTestSeriesRefresher.setRefreshing(false);

        List<QuizTestSeriesDataModel> quizTestSeriesList = new ArrayList<>();
        for (QuizTestSeriesDataModel quizTestseries : testSeriesModelList) {
            // Keeps entries whose total test title count parses to zero or more; for example, "0"
            // and "5" are kept, "-1" is dropped, and a non-numeric value throws
            // NumberFormatException.
            if(Integer.parseInt(quizTestseries.getTotaltesttitle())>=0){
                quizTestSeriesList.add(quizTestseries);
            }
        }

        testSeriesAdapter.updateData(quizTestSeriesList);
    }

    @Override
    public void setLayoutForNoConnection() {
        binding.quizTestSeriesRefresher.setRefreshing(false);
        binding.quizTestSeriesRecycler.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setMyTest() {
        testSeriesViewModel.setMyTestSeries(false);
    }

    @Override
    public void generateDynamicLink(String id, String name, String linkType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            dynamicLinksViewModel.generateDynamicLink(id, name, linkType);
        } else {
            // Clearing title makes the permission result take the dynamic-link branch with these
            // three values.
            this.id = id;
            this.name = name;
            this.linkType = linkType;
            this.title = null;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 9:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Shares plain text when a title is pending or any link field is missing; for
                    // example, after shareWithoutLink("Algebra"), a grant shares text naming
                    // Algebra. Otherwise the saved id, name and link type build the dynamic link.
                    if (title != null || id == null || name == null || linkType == null) {
                        String message = getActivity().getResources().getString(R.string.course_get) + " " + "\"" + title + "\" " + getActivity().getResources().getString(R.string.course_get_from) + "\n" + getActivity().getResources().getString(R.string.download_app);
                        AppUtil.share(getActivity(), message);
                    } else dynamicLinksViewModel.generateDynamicLink(id, name, linkType);
                } else {
                    // On denial nothing is shared and only the permission reminder is shown.
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.storage_premisison_req), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void shareWithoutLink(String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            String message = getActivity().getResources().getString(R.string.course_get) + " " + "\"" + title + "\" " + getActivity().getResources().getString(R.string.course_get_from) + "\n" + getActivity().getResources().getString(R.string.download_app);
            AppUtil.share(getActivity(), message);
        } else {
            // Only title is saved; because it is non-null, the result handler shares plain text
            // even if link fields remain from an earlier request.
            this.title = title;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }
}
