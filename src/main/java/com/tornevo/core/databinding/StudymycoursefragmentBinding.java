/*
 * Binds the studymycoursefragment layout: a LinearLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and two TextViews for the no-data and no-internet states. Either inflate
 * builds the tree and passes its root to bind. bind finds all four views by id, or throws naming
 * the first id it cannot find. Fields are final and set once, so the binding stays tied to one
 * view tree.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;

public final class StudymycoursefragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView eBookRcv;

  @NonNull
  public final SwipeRefreshLayout ebookRefresh;

  @NonNull
  public final TextView ebookNoData;

  @NonNull
  public final TextView ebookNoInternet;

  /**
   * Private; only bind calls it, after checking all four views for null.
   */
  private StudymycoursefragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView eBookRcv,
      @NonNull SwipeRefreshLayout ebookRefresh, @NonNull TextView ebookNoData,
      @NonNull TextView ebookNoInternet) {
    this.rootView = rootView;
    this.eBookRcv = eBookRcv;
    this.ebookRefresh = ebookRefresh;
    this.ebookNoData = ebookNoData;
    this.ebookNoInternet = ebookNoInternet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudymycoursefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is built without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudymycoursefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.studymycoursefragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudymycoursefragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first view not found; e.g.
    // if the list and refresh layout exist but ebookNoData does not, id is R.id.ebookNoData and
    // the exception names it.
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

      id = R.id.ebookNoData;
      TextView ebookNoData = ViewBindings.findChildViewById(rootView, id);
      if (ebookNoData == null) {
        break missingId;
      }

      id = R.id.ebookNoInternet;
      TextView ebookNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ebookNoInternet == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new StudymycoursefragmentBinding((LinearLayout) rootView, eBookRcv, ebookRefresh,
          ebookNoData, ebookNoInternet);
    }
    // getResourceName gives the id's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
