/*
 * Loads the signed-in user's purchases each time the fragment resumes and shows them in a list, or
 * shows a no-purchase panel when the device is offline, the response is unsuccessful or the list
 * is empty. The views, the login manager, the adapter and the view model are all created in
 * onCreateView, so onResume and the network callback depend on it having run. The fragment is also
 * the adapter's listener: a chosen course goes to the CourseViewModel scoped to the host activity,
 * where other fragments of that activity can read it, and a validity extension opens the
 * activity's payment dialog. A failed request is only logged and leaves whatever visibility
 * onResume set.
 */
package com.tornevo.core.fragment;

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

import com.tornevo.core.R;
import com.tornevo.core.activity.MyPurchaseActivity;
import com.tornevo.core.adapter.MyPurchaseAdapter;
import com.tornevo.core.databinding.FragmentMyPurchasesBinding;
import com.tornevo.core.listener.MyPurchaseListener;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.MyPurchaseModel;
import com.tornevo.core.model.MyPurchaseResponse;
import com.tornevo.core.model.PurchasedCourseModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.NetworkCheck;
import com.tornevo.core.viewmodel.CourseViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MyPurchases extends CustomFragment implements MyPurchaseListener {

    public static final String TAG = "MyPurchases";
    /**
     * Tab titles for ViewPagerAdapter, which reads this list for page count, titles and the page
     * fragment of each position.
     */
    public ArrayList<String> fragments;
    private FragmentMyPurchasesBinding binding;
    private LoginManager loginManager;
    private MyPurchaseAdapter myPurchaseAdapter;
    private CourseViewModel courseViewModel;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyPurchasesBinding.inflate(inflater, container, false);
        loginManager = new LoginManager(requireContext());
        myPurchaseAdapter = new MyPurchaseAdapter(this);
        // Scoped to the activity rather than this fragment, so the selected course outlives this
        // fragment and is shared with the activity's other fragments.
        courseViewModel = ViewModelProviders.of(getActivity()).get(CourseViewModel.class);
        fragments = new ArrayList<>();
        return binding.getRoot();
    }

    private void populateFragment() {
        fragments.add("Courses");
        fragments.add("Test Series");
    }

    private void fetchPurchases() {
        // The user id is sent in both the first and the third argument, with the token between
        // them.
        RetrofitClient.getInstance().getApi().getPurchases(loginManager.getUserId(), loginManager.getToken(), loginManager.getUserId()).enqueue(new Callback<MyPurchaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<MyPurchaseResponse> call, @NonNull Response<MyPurchaseResponse> response) {
                // Having data is not enough to show the list; it needs at least one purchase.
                if (response.isSuccessful() && response.body() != null && response.body().getData().size() > 0) {
                    Timber.e("Size : " + response.body().getData().size());
                    binding.noPurchaseContainer.setVisibility(View.GONE);
                    binding.rvPurchases.setVisibility(View.VISIBLE);
                    // The list is filtered first, then the adapter is attached again on every
                    // successful response.
                    myPurchaseAdapter.setMyPurchases(filterPurchases(response.body().getData()));
                    binding.rvPurchases.setAdapter(myPurchaseAdapter);
                    //noinspection NotifyDataSetChanged
                    myPurchaseAdapter.notifyDataSetChanged();
                } else {
                    binding.noPurchaseContainer.setVisibility(View.VISIBLE);
                    binding.rvPurchases.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MyPurchaseResponse> call, @NonNull Throwable t) {
                Timber.e("onFailure: " + t);
            }
        });
    }

    /**
     * Keeps every purchase in its original order and only marks repeats: for each incoming item it
     * looks for an earlier kept item with the same item id and item type id. Example: inputs A(id
     * 5, type "1") and B(id 5, type "1") leave [A, B], with the price of A's first course set to
     * "-1".
     */
    public List<MyPurchaseModel> filterPurchases(List<MyPurchaseModel> purchaseModelList) {
        List<MyPurchaseModel> list = new ArrayList<>();
        Timber.e(purchaseModelList.size() + " ");
        for (MyPurchaseModel purchaseModel : purchaseModelList) {
            MyPurchaseModel temp = null;
            int pos = -1;
            // No break, so when several earlier items match, temp and pos end on the last one.
            for (int j = 0; j < list.size(); j++) {
                MyPurchaseModel myPurchaseModel = list.get(j);
                if (myPurchaseModel.getItemid().equals(purchaseModel.getItemid()) && myPurchaseModel.getItemtypeid().equals(purchaseModel.getItemtypeid())) {
                    temp = myPurchaseModel;
                    pos = j;
                }
            }

            // The mark applies only to type "1" and only when the earlier match has at least one
            // course; the current item is added unchanged either way.
            if (temp != null && "1".equals(purchaseModel.getItemtypeid()) && list.get(pos).getCourse().size() > 0)
                list.get(pos).getCourse().get(0).setExtendedValidityPrice("-1");
            list.add(purchaseModel);
        }
        return list;
    }


    @Override
    public void setSelectedCourse(CourseModel courseModel) {
        courseViewModel.setSelectedCourse(courseModel);
    }

    @Override
    public void extendValidity(@NonNull PurchasedCourseModel purchasedCourseModel) {
        ((MyPurchaseActivity) getActivity()).showBottomPaymentDialog(Integer.parseInt(purchasedCourseModel.getId()), 1, purchasedCourseModel.getCourseName(), purchasedCourseModel.getExtendedValidityPrice(), 0);
    }

    /**
     * Builds pages from the fragments list; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
     * visible page reach RESUMED, while the other pages stop at STARTED.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position);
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
    }

    /**
     * Only the exact title "Test Series" gives MyTestSeriesFragment; any other title gives
     * MyCourseFragment.
     */
    private Fragment getFragment(int position) {
        if (fragments.get(position).equals("Test Series"))
            return new MyTestSeriesFragment();
        else
            return new MyCourseFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.e("onResume");
        // Tabs and pager are hidden and the list is shown before any request, so the list stays
        // visible while the response is pending.
        binding.myPurchaseTabs.setVisibility(View.GONE);
        binding.myPurchaseViewPager.setVisibility(View.GONE);
        binding.rvPurchases.setVisibility(View.VISIBLE);
        if (NetworkCheck.isConnect(requireContext()))
            fetchPurchases();
        else {
            binding.noPurchaseContainer.setVisibility(View.VISIBLE);
            binding.rvPurchases.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }
}
