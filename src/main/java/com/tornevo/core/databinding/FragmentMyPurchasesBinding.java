/*
 * Gives typed access to fragment_my_purchases: an empty-state text, a purchases list, a tab strip
 * and a view pager under a LinearLayout root. inflate builds the tree detached and attaches it
 * only on request before calling bind. bind demands all four views, so code holding a binding can
 * use any field without null checks.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;

public final class FragmentMyPurchasesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with id no_purchase_container must be a TextView; another
   * type fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView noPurchaseContainer;

  @NonNull
  public final RecyclerView rvPurchases;

  @NonNull
  public final TabLayout myPurchaseTabs;

  @NonNull
  public final ViewPager myPurchaseViewPager;

  private FragmentMyPurchasesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noPurchaseContainer, @NonNull RecyclerView rvPurchases,
      @NonNull TabLayout myPurchaseTabs, @NonNull ViewPager myPurchaseViewPager) {
    this.rootView = rootView;
    this.noPurchaseContainer = noPurchaseContainer;
    this.rvPurchases = rvPurchases;
    this.myPurchaseTabs = myPurchaseTabs;
    this.myPurchaseViewPager = myPurchaseViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while false defers attaching, so
    // the view returned is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_my_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPurchasesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run in declaration order and the first failure wins; a missing
      // rv_purchases alone gives a message naming rv_purchases.
      id = R.id.no_purchase_container;
      TextView noPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPurchaseContainer == null) {
        break missingId;
      }

      id = R.id.rv_purchases;
      RecyclerView rvPurchases = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchases == null) {
        break missingId;
      }

      id = R.id.my_purchase_tabs;
      TabLayout myPurchaseTabs = ViewBindings.findChildViewById(rootView, id);
      if (myPurchaseTabs == null) {
        break missingId;
      }

      id = R.id.my_purchase_view_pager;
      ViewPager myPurchaseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myPurchaseViewPager == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded.
      return new FragmentMyPurchasesBinding((LinearLayout) rootView, noPurchaseContainer,
          rvPurchases, myPurchaseTabs, myPurchaseViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
