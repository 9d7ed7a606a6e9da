/*
 * Gives typed access to fragment_new_test_pdf_layout under a LinearLayout root: a swipe-to-refresh
 * container, a nested scroll view, a list of test PDFs and a no-network text. Either inflate
 * overload ends in bind, which finds each view by id under the root and returns the binding, or
 * throws naming the first absent view.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;

public final class FragmentNewTestPdfLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView testPdfList;

  @NonNull
  public final TextView noNetworkLayout;

  /**
   * Private, so only bind creates instances, and only after every argument has been found
   * non-null.
   */
  private FragmentNewTestPdfLayoutBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView testPdfList, @NonNull TextView noNetworkLayout) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.nestedScroll = nestedScroll;
    this.testPdfList = testPdfList;
    this.noNetworkLayout = noNetworkLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTestPdfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTestPdfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's root rather than the parent; that
    // is what bind and getRoot expect.
    View root = inflater.inflate(R.layout.fragment_new_test_pdf_layout, parent, false);
    if (attachToParent) {
      // Assumes a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTestPdfLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches beneath rootView only, so each id must belong to a descendant.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.test_pdf_list;
      RecyclerView testPdfList = ViewBindings.findChildViewById(rootView, id);
      if (testPdfList == null) {
        break missingId;
      }

      id = R.id.no_network_layout;
      TextView noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentNewTestPdfLayoutBinding((LinearLayout) rootView, swipeRefresh, nestedScroll, testPdfList, noNetworkLayout);
    }
    // getResourceName turns the failed integer id into a readable name; it can itself throw if the
    // id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
