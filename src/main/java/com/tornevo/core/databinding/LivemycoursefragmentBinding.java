/*
 * Binds the livemycoursefragment layout, rooted in a ConstraintLayout, to typed fields: a
 * RecyclerView, a SwipeRefreshLayout, an image, and the views for empty and offline states.
 * inflate builds the tree, attaches it only when asked, and passes the root to bind. bind checks
 * eight ids in order and builds the object only if all exist; otherwise it throws a
 * NullPointerException that names the first id not found.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;

public final class LivemycoursefragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; getRoot returns this.
   */
  private final ConstraintLayout rootView;

  public final RecyclerView eBookRcv;

  public final SwipeRefreshLayout ebookRefresh;

  public final ImageView image;

  /**
   * noData and noDataLayout come from two separate ids, both looked up as RelativeLayout, and both
   * must be present for bind to succeed.
   */
  public final RelativeLayout noData;

  public final ImageView noDataImage;

  public final RelativeLayout noDataLayout;

  public final TextView noDataText;

  public final LinearLayout noNetworkLayout;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private LivemycoursefragmentBinding(ConstraintLayout rootView, RecyclerView eBookRcv,
      SwipeRefreshLayout ebookRefresh, ImageView image, RelativeLayout noData, ImageView noDataImage,
      RelativeLayout noDataLayout, TextView noDataText, LinearLayout noNetworkLayout) {
    this.rootView = rootView;
    this.eBookRcv = eBookRcv;
    this.ebookRefresh = ebookRefresh;
    this.image = image;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
    this.noNetworkLayout = noNetworkLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so there are no parent layout parameters and no attachment.
   */
  @NonNull
  public static LivemycoursefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivemycoursefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below only when requested, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.livemycoursefragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivemycoursefragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in a fixed order; the first null breaks to the error path, while the return
    // inside the block skips it.
    missingId: {
      id = R.id.eBook_rcv;
      RecyclerView eBookRcv = ViewBindings.findChildViewById(rootView, id);
      if (eBookRcv == null) {
        break missingId;
      }

      id = R.id.ebookRefresh;
      SwipeRefreshLayout ebookRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ebookRefresh == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.no_data;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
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

      // A root of a type other than ConstraintLayout throws ClassCastException here, after all
      // children were found.
      return new LivemycoursefragmentBinding((ConstraintLayout) rootView, eBookRcv, ebookRefresh,
          image, noData, noDataImage, noDataLayout, noDataText, noNetworkLayout);
    }
    // Example: with eBook_rcv, ebookRefresh and image found but no_data missing, id equals
    // R.id.no_data, and getResourceName gives its package:id/no_data form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
