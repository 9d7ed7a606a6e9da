/*
 * Gives typed access to the views of complete_purchased_course_fragment_layout: a floating action
 * button, a view pager and a tab strip under a FrameLayout root. Both inflate overloads inflate
 * the layout detached, optionally add it to a parent, and pass the result to bind. bind looks each
 * required child up by id and returns a binding only when all three exist, otherwise it throws.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;

public final class CompletePurchasedCourseFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton requestFormFAB;

  @NonNull
  public final ViewPager fragmentViewpager;

  @NonNull
  public final TabLayout fragmentTabs;

  private CompletePurchasedCourseFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton requestFormFAB, @NonNull ViewPager fragmentViewpager,
      @NonNull TabLayout fragmentTabs) {
    this.rootView = rootView;
    this.requestFormFAB = requestFormFAB;
    this.fragmentViewpager = fragmentViewpager;
    this.fragmentTabs = fragmentTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletePurchasedCourseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletePurchasedCourseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; adding the view by hand afterwards keeps root pointing at
    // the layout's own root for bind. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.complete_purchased_course_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletePurchasedCourseFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to one error path, with id still
    // holding the missing view's id.
    missingId: {
      id = R.id.requestFormFAB;
      FloatingActionButton requestFormFAB = ViewBindings.findChildViewById(rootView, id);
      if (requestFormFAB == null) {
        break missingId;
      }

      id = R.id.fragment_viewpager;
      ViewPager fragmentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentViewpager == null) {
        break missingId;
      }

      id = R.id.fragment_tabs;
      TabLayout fragmentTabs = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabs == null) {
        break missingId;
      }

      return new CompletePurchasedCourseFragmentLayoutBinding((FrameLayout) rootView,
          requestFormFAB, fragmentViewpager, fragmentTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
