/*
 * Wraps the pinned_message_item layout, whose root is a LinearLayout; the binding exposes no child
 * views and holds only that root. inflate inflates the layout and calls bind, which only checks
 * for null and casts.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

public final class PinnedMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PinnedMessageItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinnedMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinnedMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; added to parent by hand only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.pinned_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinnedMessageItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, hence the explicit check; the cast after it throws
    // ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PinnedMessageItemBinding((LinearLayout) rootView);
  }
}
