/*
 * Binds SearchActivity's view fields and click handlers to a view hierarchy and clears them again
 * later. The constructor looks up each view by id, casts it and assigns it to the matching
 * activity field. The back and search frames both send their clicks to target.onViewClicked
 * through debouncing listeners. unbind nulls every field and removes both listeners, and it may
 * run only once, because a second call throws.
 */
package com.tornevo.core.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornevo.core.R;

public class SearchActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private SearchActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View backClickView;

  private View searchClickView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    View backView = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(backView, R.id.back, "field 'back'", FrameLayout.class);
    this.backClickView = backView;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so quick repeated taps give one call.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Back and search share one handler, which tells them apart by the clicked view passed in.
        target.onViewClicked(clicked);
      }
    });
    // For fields without click handlers, the lookup and the cast happen in one step.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    View searchView = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(searchView, R.id.search, "field 'search'", FrameLayout.class);
    this.searchClickView = searchView;
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.freeRecordList = Utils.findRequiredViewAsType(source, R.id.free_record_list, "field 'freeRecordList'", RecyclerView.class);
    target.paidRecordList = Utils.findRequiredViewAsType(source, R.id.paid_record_list, "field 'paidRecordList'", RecyclerView.class);
    target.noDataImage = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'noDataImage'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.courseList = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'courseList'", RecyclerView.class);
    target.testSeriesList = Utils.findRequiredViewAsType(source, R.id.test_series_list, "field 'testSeriesList'", RecyclerView.class);
    target.testSeriesLayout = Utils.findRequiredViewAsType(source, R.id.test_series_layout, "field 'testSeriesLayout'", LinearLayout.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.course_layout, "field 'courseLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity searchActivity = this.target;
    if (searchActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first is what makes any later unbind call throw.
      this.target = null;
      searchActivity.back = null;
      searchActivity.searchText = null;
      searchActivity.search = null;
      searchActivity.freeRecordList = null;
      searchActivity.paidRecordList = null;
      searchActivity.noDataImage = null;
      searchActivity.noDataText = null;
      searchActivity.noDataLayout = null;
      searchActivity.courseList = null;
      searchActivity.testSeriesList = null;
      searchActivity.testSeriesLayout = null;
      searchActivity.courseLayout = null;
      // Removing the listeners drops the anonymous listener objects, which hold the activity as
      // target.
      this.backClickView.setOnClickListener(null);
      this.backClickView = null;
      this.searchClickView.setOnClickListener(null);
      this.searchClickView = null;
    }
  }

}
