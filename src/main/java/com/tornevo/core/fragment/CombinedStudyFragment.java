/*
 * Builds a tabbed study screen whose tabs depend on which study-material lists are non-empty.
 * onViewCreated gets the view models and calls populateFragmentList to fill the shared title list.
 * The inner PagerAdapter then reads that list for its page count and titles, and asks getFragment
 * to create each page. Separately, fetchProducts downloads products and caches them as JSON under
 * a preferences key that getProducts parses back with Gson. The title list must be filled before
 * the adapter is attached, because the adapter reads it directly.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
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

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CombinedStudyFragment extends CustomFragment {

    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private StudyMaterialViewModel studyMaterialViewModel;
    private StoreViewModel storeViewModel;


    private PagerAdapter mAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Api api;
    private Type type;

    /**
     * Tab titles in display order; the adapter's count and titles come from this list, and
     * getFragment maps each title to a page.
     */
    public ArrayList<String> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.study_tabs);
        viewPager = view.findViewById(R.id.study_tabs_viewPager);

        sharedpreferences = AppUtil.getAppPreferences(getActivity());
        editor = sharedpreferences.edit();
        api = RetrofitClient.getInstance().getApi();

        fragments = new ArrayList<>();
        studyMaterialViewModel = ViewModelProviders.of(this).get(StudyMaterialViewModel.class);
        storeViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        // Must run before the adapter is created, otherwise getCount at the next steps would see
        // an empty list and the pager would show no pages.
        populateFragmentList();

        mAdapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Keeps every page alive off screen: 3 tabs give a limit of 2. With 0 or 1 tab the limit
        // stays at 1, the smallest value ViewPager accepts.
        int limit = (mAdapter.getCount() > 1 ? mAdapter.getCount() - 1 : 1);
        viewPager.setOffscreenPageLimit(limit);
        tabLayout.setupWithViewPager(viewPager);
        // These two listeners keep the selected tab and the pager position in step in both
        // directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }




    public void getProducts() {
        // A TypeToken is needed because the list's element type is erased at runtime and Gson must
        // know to build ProductDataItem objects.
        type = new TypeToken<List<ProductDataItem>>() {}.getType();

        // The key is null until fetchProducts has stored data; Gson returns null for null input,
        // so the check below covers the never-cached case.
        String json = sharedpreferences.getString("STORE_LIST_DATA", null);
        List<ProductDataItem> listDataItems = new Gson().fromJson(json, type);

        if (listDataItems != null) {
            Timber.e("true");
        }
    }

    public void fetchProducts() {
        // Without a network only a toast is shown and no request is made, so the cached list stays
        // as it was.
        if(AppUtil.isNetworkAvailable(getActivity())) {
            api.getProducts().enqueue(new Callback<ProductResponse>() {
                @Override
                public void onResponse(@NotNull Call<ProductResponse> call, @NotNull Response<ProductResponse> response) {
                    if (response.isSuccessful()) {
                        if(response.body()!=null){
                            // Only the data part of the body is stored, in the same key
                            // getProducts reads. commit writes synchronously. Unsuccessful
                            // responses, null bodies and failures leave the previous cache
                            // untouched.
                            editor.putString("STORE_LIST_DATA", new Gson().toJson(response.body().getData()));
                            editor.commit();
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<ProductResponse> call, @NotNull Throwable t) {

                }
            });
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().
                    getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Notes comes before E-Books. A tab is added only when its view model list is non-empty, so if
     * both are empty the pager has no pages.
     */
    private void populateFragmentList(){
        if (!isNotesEmpty()) fragments.add("Notes");
        if (!isEBooksEmpty()) fragments.add("E-Books");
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

    /**
     * Titles are matched ignoring case, and a new fragment is created on each call. "E-Books",
     * like any other unmatched title, falls through to EBookFragment.
     */
    private Fragment getFragment(int pos) {
        String tabtitle = fragments.get(pos);

        if (tabtitle.equalsIgnoreCase("Notes"))
            return new ClassNotesFragment();
        else if (tabtitle.equalsIgnoreCase("Syllabus"))
            return new SyllabusFragment();
        else if (tabtitle.equalsIgnoreCase("Books"))
            return new StoreFragment();
        else if (tabtitle.equalsIgnoreCase("Books"))
            return new StoreFragment();
        else
            return new EBookFragment();
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other pages
     * stay at most started.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        PagerAdapter(final FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(final int pos) {
            return getFragment(pos);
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
