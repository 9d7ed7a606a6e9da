/*
 * Wraps user_watermark_layout, whose whole layout is a single TextView used as the root; no
 * children are bound. inflate inflates the layout and calls bind, which checks for null and casts.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

public final class UserWatermarkLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private UserWatermarkLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWatermarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserWatermarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true adds it to parent by hand and needs parent
    // non-null.
    View root = inflater.inflate(R.layout.user_watermark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserWatermarkLayoutBinding bind(@NonNull View rootView) {
    // Explicit null check, since @NonNull is not enforced at run time; the cast throws
    // ClassCastException for any root that is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new UserWatermarkLayoutBinding((TextView) rootView);
  }
}
