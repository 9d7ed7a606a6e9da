/*
 * Shows a three-tab pager of job notification lists and fetches popup promotions from which a
 * random popup dialog is later built. onViewCreated builds the category list, starts the popup
 * request, and then wires the tabs to the pager. The request finishes asynchronously and fills the
 * items list and five index-keyed maps, which openpopup reads. openpopup must only run after a
 * successful fetch has set items to a non-empty list. The popup dialog is closed on pause, stop
 * and destroy, and onDestroy also detaches every child page fragment.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.SliderTestSeriesActivity;
import com.tornevo.core.activity.YoutubePlayerActivity;
import com.tornevo.core.adapter.CustomPagerAdapter;
import com.tornevo.core.model.PopUpModel;
import com.tornevo.core.model.PopUpResponseModel;
import com.tornevo.core.model.QuizExam;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class JobsCategoryFragment extends CustomFragment {

    public static final String TAG = "JobsCategoryFragment";

    private ViewPager pager;
    private TextView jobHeading;
    private TabLayout tabLayout;
    /**
     * List from the latest successful popup response. It stays null until a response arrives, and
     * its size bounds the random index openpopup draws.
     */
    List<PopUpModel> items;

    /**
     * Next free key in the five popup maps; each successful fetch stores its popups from key 0.
     */
    public int popUpCount = 0;
    /**
     * The five maps share keys: entry k of each map holds one field of the k-th popup in items. A
     * later, shorter response overwrites only the low keys. After responses of 5 and then 3
     * popups, keys 3 and 4 still hold the old values, but nextInt(3) only picks 0 to 2.
     */
    HashMap<Integer, String> popUpUrls= new HashMap<>();
    HashMap<Integer, String> popUpItemIds= new HashMap<>();
    HashMap<Integer, String> popUpTitles= new HashMap<>();
    HashMap<Integer, String> popUpImageLinks= new HashMap<>();
    HashMap<Integer, String> popUpTypeFlags= new HashMap<>();
    private CardView popUpCardView;
    private TextView popUpTitle;
    private ImageView popUpImage;
    private ImageView popUpClose;
    private Dialog popUpDialog;

    /**
     * Child page fragments created by SetPager, kept so that onDestroy can detach each one.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    List<QuizExam> jobsCategory = new ArrayList<>();
    private Map<String, String> headers;
    private Api api;
    private LoginManager loginManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_jobs_category, container, false);

        jobHeading = v.findViewById(R.id.jobs_heading);
        jobHeading.setText("Job Alerts");

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Category numbers 1 to 3 are passed to JobNotificationFragment.newInstance and pick which
        // list each tab loads; a view made again lists them anew.
        jobsCategory.clear();
        fragmentList.clear();
        QuizExam jobCategory = new QuizExam();
        jobCategory.setExam(context.getResources().getString(R.string.vacancy));
        jobCategory.setCategory(1);
        jobsCategory.add(jobCategory);

        jobCategory = new QuizExam();
        jobCategory.setExam(context.getResources().getString(R.string.results_));
        jobCategory.setCategory(2);
        jobsCategory.add(jobCategory);

        jobCategory = new QuizExam();
        jobCategory.setExam(context.getResources().getString(R.string.admit_card));
        jobCategory.setCategory(3);
        jobsCategory.add(jobCategory);

        // PopUp
        fetchPopUps();

        // load viewPager
        pager = view.findViewById(R.id.jobs_pager);
        tabLayout = view.findViewById(R.id.jobs_tabs);
        tabLayout.setupWithViewPager(pager);
        // setupWithViewPager runs before the pager has an adapter; the TabLayout picks up the
        // adapter once SetPager sets it and takes its tab titles from it.
        SetPager(jobsCategory);
    }

    /**
     * Builds one JobNotificationFragment per category, titled with the category's exam string.
     * Each one is appended to fragmentList so that onDestroy can detach it.
     */
    private void SetPager(List<QuizExam> jobsCategory) {
        CustomPagerAdapter adapter = new CustomPagerAdapter(getChildFragmentManager());

        for(QuizExam exam : jobsCategory) {
            JobNotificationFragment f = JobNotificationFragment.newInstance(exam.getCategory());
            Timber.e(exam.getExam());
            adapter.addFragment(f, exam.getExam());
            fragmentList.add(f);
        }
        // With the three categories built in onViewCreated, the tabs stay visible; a single
        // category would hide them because there would be nothing to switch between.
        if (jobsCategory.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        // A limit equal to the page count keeps every page alive. With 3 pages, every page lies
        // within 3 of the current one, so switching tabs never recreates a list.
        pager.setOffscreenPageLimit(jobsCategory.size());
        pager.setAdapter(adapter);
    }

    // PopUp
    private void fetchPopUps() {
        // The API client, login state and headers are rebuilt on each call; the request itself
        // takes the token and user id as arguments.
        api = RetrofitClient.getInstance().getApi();
        loginManager = new LoginManager(context);
        headers = new HashMap<>();
        headers.put("User-ID", loginManager.getUserId());
        headers.put("Authorization", loginManager.getToken());
        // Offline, no request is made, and items and the maps keep whatever an earlier fetch
        // stored.
        if (AppUtil.isNetworkAvailable(context)) {
            api.getPopUps(loginManager.getToken(),
                    loginManager.getUserId(),
                    0,
                    loginManager.getUserId()
            ).enqueue(new Callback<PopUpResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<PopUpResponseModel> call, @NonNull Response<PopUpResponseModel> response) {
                    // A non-success HTTP status leaves items and the maps unchanged, so a previous
                    // result stays usable.
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Keys start again from 0, so the random pick in openpopup finds this response's
                    // entries.
                    popUpCount = 0;
                    // A successful response is assumed to carry a body; its list replaces the
                    // previous items.
                    items = response.body().getPopUpModelArrayList();
                    for(PopUpModel popUp : items) {
                        popUpTitles.put(popUpCount,popUp.getTitle());
                        popUpImageLinks.put(popUpCount, popUp.getImageLink());
                        popUpTypeFlags.put(popUpCount, popUp.getTypeFlag());
                        popUpUrls.put(popUpCount, popUp.getUrl());
                        popUpItemIds.put(popUpCount, popUp.getItemId());
                        popUpCount++;
                    }

                    new Handler().postDelayed(() -> {
                    }, 5000);
                }

                @Override
                public void onFailure(@NonNull Call<PopUpResponseModel> call, @NonNull Throwable t) {
                    Timber.e("fetchPopUps Failure : %s", t.toString());
                    Toast.makeText(context, context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Timber.e("fetchPopUps No Network");
            Toast.makeText(context, context.getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws a random index j from 0 to items.size()-1 and builds a dialog for the popup at that
     * key. items must be non-empty because nextInt needs a positive bound; with 3 popups, j is 0,
     * 1 or 2.
     */
    public void openpopup() {
        // Returns early when the fragment has no context to build the dialog with.
        if(context == null) return;
        int upperbound = items.size();
//int to generate random number in given range
        int j = new Random().nextInt(upperbound);
        popUpDialog = new Dialog(context);
        popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpDialog.setContentView(R.layout.dialog_pop_up);
        popUpCardView = popUpDialog.findViewById(R.id.layout);
        popUpTitle = popUpDialog.findViewById(R.id.title);
        popUpImage = popUpDialog.findViewById(R.id.image);
        popUpClose = popUpDialog.findViewById(R.id.close);

        // The dialog is shown only when both the title and the image link are non-empty; otherwise
        // it is built and wired but never displayed. Both maps must hold a non-null entry for j.
        if (!popUpTitles.get(j).isEmpty() && !popUpImageLinks.get(j).isEmpty()) {
            popUpTitle.setText(popUpTitles.get(j));

            if(context != null) Glide.with(context)
                    .load(popUpImageLinks.get(j))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(popUpImage);

            popUpDialog.show();
        }

        popUpClose.setOnClickListener(v -> popUpDialog.dismiss());

        popUpCardView.setOnClickListener(v -> {
            popUpDialog.dismiss();
            // The type flag must be a numeric string. A value of 1 opens the course slider with
            // type, id and url; 2 opens the test series slider with type and id; 3 opens the
            // YouTube player with title and url; 4 opens the course list with no extras. Any other
            // number only dismisses the dialog.
            if(Integer.parseInt(popUpTypeFlags.get(j)) == 1){
                Intent intent = new Intent(context, SliderCourseActivity.class);
                intent.putExtra("type", popUpTypeFlags.get(j));
                intent.putExtra("id", popUpItemIds.get(j));
                intent.putExtra("url", popUpUrls.get(j));
                intent.putExtra("is_notification", false);
                startActivity(intent);
            } else if (Integer.parseInt(popUpTypeFlags.get(j)) ==2) {
                Intent intent = new Intent(context, SliderTestSeriesActivity.class);
                intent.putExtra("type", popUpTypeFlags.get(j));
                intent.putExtra("id", popUpItemIds.get(j));
                intent.putExtra("is_notification", false);
                startActivity(intent);
            } else if (Integer.parseInt(popUpTypeFlags.get(j)) ==3) {
                Intent intent = new Intent(context, YoutubePlayerActivity.class);
                intent.putExtra("title", popUpTitles.get(j));
                intent.putExtra("url", popUpUrls.get(j));
                intent.putExtra("is_notification", false);
                intent.putExtra("is_slider", true);
                startActivity(intent);
            } else if (Integer.parseInt(popUpTypeFlags.get(j)) ==4) {
                startActivity(new Intent(context, CourseActivity.class));
            }
        });
    }

    /**
     * Does nothing when no popup has been built or the popup is already closed, so the repeated
     * calls from onPause, onStop and onDestroy have no further effect.
     */
    public void hideDialog(){
        if(popUpDialog != null && popUpDialog.isShowing()){
            popUpDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideDialog();
        // Each child fragment gets its own transaction. commitAllowingStateLoss is used because
        // onDestroy can run after state is saved, where a plain commit throws
        // IllegalStateException.
        for(Fragment f : fragmentList) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.detach(f);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
