/*
 * Builds the "Study Material" tab screen. It first works out which tab titles to show from the
 * emptiness flags of StudyMaterialViewModel, and then a FragmentPagerAdapter maps each title to a
 * child fragment. The title list must be complete before PagerAdapter is created, because the
 * adapter reads it for the count, the titles and the page fragments. Separately, fetchProducts
 * stores the store's product data as JSON in the app preferences under "STORE_LIST_DATA", and
 * getProducts reads that JSON back with Gson.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.databinding.NewCombinedFragmentLayoutBinding;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.ProductResponse;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.StoreViewModel;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NewCombinedStudyFragment extends CustomFragment {

    private NewCombinedFragmentLayoutBinding binding;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Must be created only after populateFragmentList, because its count sets the offscreen limit
     * below.
     */
    private PagerAdapter mAdapter;

    private Api api;

    private StudyMaterialViewModel studyMaterialViewModel;

    public ArrayList<String> fragments;

    private StoreViewModel storeViewModel;

    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private Type type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewCombinedFragmentLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.study_tabs);
        viewPager = view.findViewById(R.id.study_tabs_viewPager);

        sharedpreferences = AppUtil.getAppPreferences(getActivity());

        editor = sharedpreferences.edit();

        api = RetrofitClient.getInstance().getApi();

        fragments = new ArrayList<>();

        // Both view models are scoped to this fragment; the emptiness checks used to build the
        // tabs read from them.
        studyMaterialViewModel = ViewModelProviders.of(this).get(StudyMaterialViewModel.class);
        storeViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        populateFragmentList();

        binding.title.setText("Study Material");

        mAdapter = new PagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(mAdapter);
        // A limit of count − 1 keeps every tab's fragment alive, for example 1 for the two tabs
        // [E-Books, Notes]; the limit is never set below 1.
        if (mAdapter.getCount() > 1) {
            viewPager.setOffscreenPageLimit(mAdapter.getCount() - 1);
        } else {
            viewPager.setOffscreenPageLimit(1);
        }

        tabLayout.setupWithViewPager(viewPager);

        // These two listeners keep the selected tab and the shown page in step in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Gson returns null for a null string, so data is null when nothing has been cached yet.
     */
    public void getProducts() {

        type = new TypeToken<List<ProductDataItem>>() {
        }.getType();

        Gson gson = new Gson();
        // Reads the same key that fetchProducts writes.
        String json = sharedpreferences.getString("STORE_LIST_DATA", null);
        List<ProductDataItem> data = gson.fromJson(json, type);

        if (data != null)
            Timber.e("true");
    }

    public void fetchProducts() {
        // With no network no request is made and only a toast is shown.
        if (AppUtil.isNetworkAvailable(getActivity())) {
            api.getProducts().enqueue(new Callback<ProductResponse>() {
                @Override
                public void onResponse(@NonNull Call<ProductResponse> call, @NonNull Response<ProductResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // commit writes synchronously on the callback thread; a failed or empty
                        // response leaves the old cached value in place.
                        editor.putString("STORE_LIST_DATA", new Gson().toJson(response.body().getData()));
                        editor.commit();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProductResponse> call, @NonNull Throwable t) {

                }
            });
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void checkSingleFragment() {
        binding.title.setText("Notes");
        binding.title.setText("E-Books");
    }

    /**
     * Trace when neither notes nor e-books are empty: [Books, Books, Notes, E-Books, Syllabus],
     * then after the two inserts [E-Books, Books, Notes, Books, Notes, E-Books, Syllabus], and
     * eliminateRemaining trims this to [E-Books, Notes].
     */
    private void populateFragmentList() {
        try {
            addAllFragments();
            fragments.add(1, "Notes");
            fragments.add(0, "E-Books");
            eliminateRemaining();
        } catch (Exception e) {
            e.printStackTrace();
            fragments.clear();
            if (!isNotesEmpty()) {
                fragments.add("Notes");
            }
            if (!isEBooksEmpty()) {
                fragments.add("E-Books");
            }
        }
    }

    private boolean isStudyMaterialEmpty() {
        Timber.e(String.valueOf(studyMaterialViewModel.isStudyMaterialEmpty()));
        return studyMaterialViewModel.isStudyMaterialEmpty();
    }

    private boolean isEBooksEmpty() {
        Timber.e(String.valueOf(studyMaterialViewModel.isEBooksEmpty()));
        return studyMaterialViewModel.isEBooksEmpty();
    }

    private boolean isNotesEmpty() {
        Timber.e(String.valueOf(studyMaterialViewModel.isNotesEmpty()));
        return studyMaterialViewModel.isNotesEmpty();
    }

    private boolean isStoreEmpty() {
        Timber.e(String.valueOf(storeViewModel.isStoreEmpty()));
        return storeViewModel.isStoreEmpty();
    }

    private boolean isWebStoreEmpty() {
        Timber.e(String.valueOf(studyMaterialViewModel.isWebStoreEmpty()));
        return studyMaterialViewModel.isWebStoreEmpty();
    }

    private void eliminateRemaining() {
        // List.remove(Object) drops only the first occurrence, which is why each title that
        // appears twice is removed once per call.
        fragments.remove("Books");
        fragments.remove("Books");

        if (isNotesEmpty())
            fragments.remove("Notes");

        if (isEBooksEmpty())
            fragments.remove("E-Books");

        fragments.remove("Syllabus");

        // The allowed size is 2 minus the number of empty sections, so 2, 1 or 0 tabs; anything
        // from index 2 onward is dropped.
        while (fragments.size() > 2 - emptyCount()) {
            fragments.remove(2);
        }
    }

    private int emptyCount() {
        int count = 0;
        if (isNotesEmpty())
            count++;
        if (isEBooksEmpty())
            count++;
        return count;
    }

    private void addAllFragments() {
        fragments.add("Books");
        fragments.add("Books");
        fragments.add("Notes");
        fragments.add("E-Books");
        fragments.add("Syllabus");
    }

    private Fragment getFragment(int position) {
        String key = fragments.get(position);
        // Titles are compared case-insensitively and the first match wins; any title with no
        // branch, including "E-Books", gives EBookFragment.
        if (key.equalsIgnoreCase("Notes")) {
            return new ClassNotesFragment();
        } else if (key.equalsIgnoreCase("Syllabus")) {
            return new SyllabusFragment();
        } else if(key.equalsIgnoreCase("Books")) {
            return new StoreFragment();
        } else if(key.equalsIgnoreCase("Books")) {
            return new StoreFragment();
        }
        else
            return new EBookFragment();
    }

    /**
     * Pages are built only from the fragments list, so changing that list after the adapter is
     * attached needs notifyDataSetChanged.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position);
        }
    }
}
