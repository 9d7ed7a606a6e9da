/*
 * Shows a purchased course as a row of tabs. onViewCreated reads the course id, test id and
 * purchase flag from the arguments, creates both doubt fragments, and calls
 * getTabOrderingFromBuild. That sets the tab flags and asks LiveUpcomingViewModel for the course's
 * live and upcoming classes, passing this fragment as the listener. When setLiveModel is called
 * back, empty live data moves "Recorded" to the front. populateFragments then builds the title
 * list and setAdapter wires the pager to the tabs. getFragment turns each title into a page
 * carrying the same three arguments.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.R;
import com.tornevo.core.databinding.CompletePurchasedCourseFragmentLayoutBinding;
import com.tornevo.core.listener.LiveUpcomingListener;
import com.tornevo.core.model.PurchasedTabOrderingClass;
import com.tornevo.core.model.UpcomingLiveModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.FragmentHelper;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.LiveUpcomingViewModel;
import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CompletePurchasedCourseFragment extends CustomFragment implements LiveUpcomingListener {
  @Nullable
  private SharedPreferences sharedPreferences;

  private CompletePurchasedCourseFragmentLayoutBinding binding;

  private Activity activity;
  @Nullable
  private CourseViewModel courseViewModel;
  private LiveUpcomingViewModel liveUpcomingViewModel;

  @Nullable
  private List<String> fragments;

  private String courseID;
  /**
   * Static, so they are replaced each time any instance creates its view. The doubt tabs and the
   * two getters return these same objects rather than new ones.
   */
  public static DoubtFragment allDoubtsFragment,myDoubtsFragment;

  private PurchasedTabOrderingClass tabOrderingClass;

  @Nullable
  private String isPurchased;

  @Nullable
  private String testID;

  @NotNull
  private List<String> vodList = new ArrayList<>();

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = CompletePurchasedCourseFragmentLayoutBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    activity = getActivity();

    sharedPreferences = AppUtil.getAppPreferences(getContext());
    fragments = new ArrayList<>();
    // getArguments must not be null here, though each value may be missing. A missing testid is
    // null, "0".equalsIgnoreCase(null) is false, and so the Tests tab is still added.
    courseID = getArguments().getString("courseid");
    testID = getArguments().getString("testid");
    isPurchased = getArguments().getString("isPurchased");

    allDoubtsFragment = new DoubtFragment(false,courseID);
    myDoubtsFragment = new DoubtFragment(true,courseID);

      courseViewModel = ViewModelProviders.of(this).get(CourseViewModel.class);
    liveUpcomingViewModel = ViewModelProviders.of(this).get(LiveUpcomingViewModel.class);

    // All ten flags start false; getTabOrderingFromBuild then overrides each one before any tab is
    // built.
    tabOrderingClass = new PurchasedTabOrderingClass(false, false, false, false, false, false, false, false, false,
            false);

    courseViewModel.getSelectedCourseModel();

    // This dialog is dismissed only in populateFragments, which runs from setLiveModel.
    this.showPleaseWaitDialog();

    getTabOrderingFromBuild();

    // The button starts hidden; its listener opens the request form if it is ever shown.
    binding.requestFormFAB.setVisibility(View.GONE);
    binding.requestFormFAB.setOnClickListener(view1 -> {
      openRequestForm();
    });
  }

  private void getTabOrderingFromBuild() {
    Timber.e("OrderingTabsFromBuild");
    tabOrderingClass.setVodAsFirst(false);
    tabOrderingClass.setRecordedAsFirst(false);
    tabOrderingClass.setLiveAndUpcoming(true);
    tabOrderingClass.setTest(!"0".equalsIgnoreCase(testID)); // Add TEST tab only if testID is non zero
    tabOrderingClass.setRecordedUpcoming(false);
    // Only the exact value "1" enables the three doubt-related tabs; "0", null or any other value
    // leaves them out.
    tabOrderingClass.setTelegram("1".equals(isPurchased));
    tabOrderingClass.setAllDoubts("1".equals(isPurchased));
    tabOrderingClass.setMyDoubts("1".equals(isPurchased));
    tabOrderingClass.setDemoAsFirst(false);
    tabOrderingClass.setFeed(false);

    // Asynchronous, and it must come after the flags are set. The flow continues in setLiveModel,
    // which reads those flags.
    liveUpcomingViewModel.getLiveUpcomingClass(courseID, this);
  }

  /**
   * With the flags from getTabOrderingFromBuild, testID "5", isPurchased "1" and live data
   * present, the tabs are: Live, Tests, Recorded, the doubts string, All Doubts, My Doubts. Empty
   * live data puts Recorded first instead. Because the two Recorded checks are opposite, Recorded
   * is added exactly once.
   */
  private void populateFragments() {
    Timber.e("Populating Fragments - %s", tabOrderingClass.toString());
    if (tabOrderingClass.getDemoAsFirst()) fragments.add("Demo");
    if (tabOrderingClass.getRecordedAsFirst()) fragments.add("Recorded");
    if (tabOrderingClass.getLiveAndUpcoming()) fragments.add("Live");
    if (tabOrderingClass.getTest()) fragments.add("Tests");
    if (!tabOrderingClass.getRecordedAsFirst()) fragments.add("Recorded");
    if (tabOrderingClass.getRecordedUpcoming()) fragments.add("All");
    if (tabOrderingClass.getTelegram()) fragments.add(activity.getResources().getString(R.string.doubts));
    if (tabOrderingClass.getAllDoubts()) fragments.add("All Doubts");
    if (tabOrderingClass.getMyDoubts()) fragments.add("My Doubts");
    if (tabOrderingClass.getFeed()) fragments.add("Schedule");
    dismissPleaseWaitDialog();
  }

  private void setAdapter() {
    Timber.e("Setting Adapter");
    final PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
    binding.fragmentViewpager.setAdapter(adapter);
    // Keeps every page alive off screen: 6 tabs give 5. With 0 or 1 tab the limit stays at 1.
    int limit = (adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
    binding.fragmentViewpager.setOffscreenPageLimit(limit);
    binding.fragmentTabs.setupWithViewPager(binding.fragmentViewpager);
    // More than 3 tabs scroll; 3 or fewer share the width.
    if (adapter.getCount() > 3)
      binding.fragmentTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    else
      binding.fragmentTabs.setTabMode(TabLayout.MODE_FIXED);
    binding.fragmentTabs.setTabGravity(TabLayout.GRAVITY_FILL);
    binding.fragmentViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.fragmentTabs));
    binding.fragmentTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.fragmentViewpager));
  }


  /**
   * True only when both the live and the upcoming lists are null or empty.
   */
  private boolean isLiveAndUpcomingDataEmpty(@NotNull final UpcomingLiveModel liveModel) {
    return AppUtil.isNullOrEmpty(liveModel.getLive()) && AppUtil.isNullOrEmpty(liveModel.getUpcoming());
  }

  private class PagerAdapter extends FragmentPagerAdapter {
    PagerAdapter(@NotNull final FragmentManager fm) {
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return fragments.get(position);
    }
  }

  /**
   * Builds a fresh argument bundle on each call. Titles that match no branch get a
   * LiveUpcomingCourseFragment, the same page the Live tab gets.
   */
  @Nullable
  public Fragment getFragment(int pos) {
    String tabtitle = fragments.get(pos);
    Bundle bundle=new Bundle();
    bundle.putString("courseid",courseID);
    bundle.putString("testid",testID);
    bundle.putString("isPurchased",isPurchased);

    // Matching is case-sensitive, so these literals must equal the titles added in
    // populateFragments.
    if (tabtitle.equals("Recorded")) {
      StudyMyCourseFragment studyMyCourseFragment = new StudyMyCourseFragment();
      studyMyCourseFragment.setArguments(bundle);
      return studyMyCourseFragment;
    } else if (tabtitle.equals(false)) {
      RecordedUpcomingFragment recordedUpcomingFragment = new RecordedUpcomingFragment();
      recordedUpcomingFragment.setArguments(bundle);
      return recordedUpcomingFragment;
    }
    else if (tabtitle.equals("Live")) {
      LiveUpcomingCourseFragment liveUpcomingCourseFragment = new LiveUpcomingCourseFragment();
      liveUpcomingCourseFragment.setArguments(bundle);
      return liveUpcomingCourseFragment;
    }

    else if (tabtitle.equals(getContext().getResources().getString(R.string.doubts))) {
      TelegramFragment telegramFragment = new TelegramFragment();
      telegramFragment.setArguments(bundle);
      return telegramFragment;
    } else if (tabtitle.equals("Demo")) {
      DemoFragment demoFragment = new DemoFragment();
      demoFragment.setArguments(bundle);
      return demoFragment;
    } else if (tabtitle.equals("Tests")) {
      CourseTestSeriesFragment courseTestSeriesFragment = new CourseTestSeriesFragment();
      courseTestSeriesFragment.setArguments(bundle);
      return courseTestSeriesFragment;
    } else if (tabtitle.equals("All Doubts")) {
      // Records which doubt tab was built last, but only when testID is not "0". apply writes
      // asynchronously.
      if(!"0".equalsIgnoreCase(testID)){
        sharedPreferences.edit().putBoolean("IS_MY_DOUBT",false).apply();
      }
      return allDoubtsFragment;
    } else if (tabtitle.equals("My Doubts")) {
      if(!"0".equalsIgnoreCase(testID)){
        sharedPreferences.edit().putBoolean("IS_MY_DOUBT",true).apply();
      }
      return myDoubtsFragment;
    }
    else if (tabtitle.equals("Schedule")) {
      FeedFragment feedFragment = new FeedFragment();
      feedFragment.setArguments(bundle);
      return feedFragment;
    }
    else{
      LiveUpcomingCourseFragment liveUpcomingCourseFragment = new LiveUpcomingCourseFragment();
      liveUpcomingCourseFragment.setArguments(bundle);
      return liveUpcomingCourseFragment;
    }
  }

  /**
   * Adds the request form into R.id.fragment_container and passes only the course id.
   */
  private void openRequestForm() {
    Fragment fragment = new RequestFormFragment();
    Bundle bundle = new Bundle();
    bundle.putString("courseid", courseID);
    fragment.setArguments(bundle);

    FragmentHelper.addFragment(getContext(),R.id.fragment_container,fragment,RequestFormFragment.TAG);
  }

  public DoubtFragment getAllDoubtsFragment(){
    return allDoubtsFragment;
  }

  public DoubtFragment getMyDoubtsFragment(){
    return myDoubtsFragment;
  }

  /**
   * Maps a tab position to the matching entry at the end of vodList. For example, with 2 entries,
   * 6 tabs and pos 5, the index is 5 + 2 - 6 = 1. Positions before that range give a negative
   * index.
   */
  private String getCourseIDForVOD(int pos) {
    return vodList.get(pos + vodList.size() - fragments.size());
  }

  private boolean checkConditionForVOD(int pos) {
    if (vodList.isEmpty()) return false;
    if ((vodList.size() - (fragments.size() - pos)) < 0) return false;
    return false;
  }

  /**
   * Callback from LiveUpcomingViewModel. The order matters: the flag must be set before
   * populateFragments, and the list must be filled before setAdapter reads its size.
   */
  @Override
  public void setLiveModel(@NotNull UpcomingLiveModel liveModel) {
    Timber.e("isLiveAndUpcomingDataEmpty: %s", isLiveAndUpcomingDataEmpty(liveModel));
    tabOrderingClass.setRecordedAsFirst(isLiveAndUpcomingDataEmpty(liveModel));
    populateFragments();
    setAdapter();
  }

  @Override
  public void noData(boolean nodata) {
  }

}
