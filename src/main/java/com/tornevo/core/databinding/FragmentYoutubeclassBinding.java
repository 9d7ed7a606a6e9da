/*
 * Binds the views of the fragment_youtubeclass layout. Either inflate builds the view tree from
 * that layout and passes its root to bind, which finds the title text, the tab strip, the pager
 * and a frame container by id. bind keeps them with the root in final fields. bind also works on a
 * tree inflated elsewhere, provided its root is a LinearLayout holding all four ids. A missing id
 * ends binding with an exception that names it.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;

public final class FragmentYoutubeclassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView youTubeTitle;

  @NonNull
  public final TabLayout youtubeTabs;

  @NonNull
  public final ViewPager youtubeTabsViewPager;

  @NonNull
  public final FrameLayout container;

  /**
   * Private, so instances come only from bind, which checks each view for null before calling
   * this.
   */
  private FragmentYoutubeclassBinding(@NonNull LinearLayout rootView, @NonNull TextView youTubeTitle,
      @NonNull TabLayout youtubeTabs, @NonNull ViewPager youtubeTabsViewPager,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.youTubeTitle = youTubeTitle;
    this.youtubeTabs = youtubeTabs;
    this.youtubeTabsViewPager = youtubeTabsViewPager;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYoutubeclassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYoutubeclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand below; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_youtubeclass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoutubeclassBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id on the first view not
    // found; e.g. with the title present and youtube_tabs absent, id holds R.id.youtube_tabs and
    // the message names that resource.
    missingId: {
      id = R.id.youTubeTitle;
      TextView youTubeTitle = ViewBindings.findChildViewById(rootView, id);
      if (youTubeTitle == null) {
        break missingId;
      }

      id = R.id.youtube_tabs;
      TabLayout youtubeTabs = ViewBindings.findChildViewById(rootView, id);
      if (youtubeTabs == null) {
        break missingId;
      }

      id = R.id.youtube_tabs_viewPager;
      ViewPager youtubeTabsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (youtubeTabsViewPager == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new FragmentYoutubeclassBinding((LinearLayout) rootView, youTubeTitle, youtubeTabs,
          youtubeTabsViewPager, container);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
