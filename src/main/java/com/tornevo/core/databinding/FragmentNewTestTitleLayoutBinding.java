/*
 * Binds the views of the fragment_new_test_title_layout resource to typed fields, so callers reach
 * them without repeated lookups. Callers either call inflate, which inflates the layout,
 * optionally adds it to a parent and hands the root to bind, or call bind directly on a view tree
 * that was already inflated. bind searches the tree for each of nineteen required ids in a fixed
 * order and builds the object only when all are found, so every public field is non-null
 * afterwards. A missing id ends the search with a NullPointerException naming that id's resource.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;

public final class FragmentNewTestTitleLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as RelativeLayout because bind casts the view it is given to
   * that class; it is held privately and exposed through getRoot.
   */
  private final RelativeLayout rootView;

  /**
   * Like the other public view fields, this is set once by the private constructor from a lookup
   * that bind has already checked for null, so code holding an instance can use it without a null
   * test.
   */
  public final LinearLayout buyNow;

  public final TextView feature1;

  public final TextView feature2;

  public final TextView feature3;

  public final LinearLayout mockTestLayout;

  public final TextView name;

  public final NestedScrollView nestedScroll;

  public final ImageView noDataImage;

  public final RelativeLayout noDataLayout;

  public final TextView noDataText;

  public final LinearLayout noNetworkLayout;

  public final TextView offerPrice;

  public final ImageView packageImage;

  public final TextView price;

  public final ImageButton share;

  public final LinearLayout shareLayout;

  public final TextView shareTv;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView testTitleList;

  /**
   * Private, so the only route to an instance is bind; it stores the arguments as given and does
   * no checks of its own.
   */
  private FragmentNewTestTitleLayoutBinding(RelativeLayout rootView, LinearLayout buyNow,
      TextView feature1, TextView feature2, TextView feature3, LinearLayout mockTestLayout,
      TextView name, NestedScrollView nestedScroll, ImageView noDataImage,
      RelativeLayout noDataLayout, TextView noDataText, LinearLayout noNetworkLayout,
      TextView offerPrice, ImageView packageImage, TextView price, ImageButton share,
      LinearLayout shareLayout, TextView shareTv, SwipeRefreshLayout swipeRefresh,
      RecyclerView testTitleList) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.feature3 = feature3;
    this.mockTestLayout = mockTestLayout;
    this.name = name;
    this.nestedScroll = nestedScroll;
    this.noDataImage = noDataImage;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
    this.noNetworkLayout = noNetworkLayout;
    this.offerPrice = offerPrice;
    this.packageImage = packageImage;
    this.price = price;
    this.share = share;
    this.shareLayout = shareLayout;
    this.shareTv = shareTv;
    this.swipeRefresh = swipeRefresh;
    this.testTitleList = testTitleList;
  }

  /**
   * Returns the same root object on every call; the public fields are views found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentNewTestTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTestTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater returns this layout's own root rather
    // than the parent; a given parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_new_test_title_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout holding all nineteen ids, whether it came
   * from inflate or from elsewhere.
   */
  @NonNull
  public static FragmentNewTestTitleLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, while a full set of lookups
    // returns from inside the block and never reaches the throw.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.buy_now;
      LinearLayout buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.feature_1;
      TextView feature1 = ViewBindings.findChildViewById(rootView, id);
      if (feature1 == null) {
        break missingId;
      }

      id = R.id.feature_2;
      TextView feature2 = ViewBindings.findChildViewById(rootView, id);
      if (feature2 == null) {
        break missingId;
      }

      id = R.id.feature_3;
      TextView feature3 = ViewBindings.findChildViewById(rootView, id);
      if (feature3 == null) {
        break missingId;
      }

      id = R.id.mock_test_layout;
      LinearLayout mockTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (mockTestLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.no_data_image;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      RelativeLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.no_network_layout;
      LinearLayout noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }

      id = R.id.offer_price;
      TextView offerPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.package_image;
      ImageView packageImage = ViewBindings.findChildViewById(rootView, id);
      if (packageImage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.test_title_list;
      RecyclerView testTitleList = ViewBindings.findChildViewById(rootView, id);
      if (testTitleList == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is handed a root of another
      // type, even when every child id was found.
      return new FragmentNewTestTitleLayoutBinding((RelativeLayout) rootView, buyNow, feature1,
          feature2, feature3, mockTestLayout, name, nestedScroll, noDataImage, noDataLayout,
          noDataText, noNetworkLayout, offerPrice, packageImage, price, share, shareLayout, shareTv,
          swipeRefresh, testTitleList);
    }
    // Example: if buy_now and feature_1 through feature_3 are found but mock_test_layout is not,
    // id still equals R.id.mock_test_layout here, and getResourceName turns it into a
    // package:id/mock_test_layout name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
