/*
 * Gives typed access to a single option row whose root is a LinearLayout. The row holds an image,
 * an inner layout, a number label and a MathView for the option text. Callers may inflate the
 * layout fresh or bind an existing root. bind requires all four children and throws a
 * NullPointerException naming the first missing one.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;

import io.github.kexanie.library.MathView;

/**
 * Generated binding for {@code R.layout.element_options}.
 */
public final class ElementOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView optionImage;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView optionNumber;

  /**
   * Typed as MathView from the imported library, so the lookup below only finds a view declared
   * with that type in the layout.
   */
  @NonNull
  public final MathView optionText;

  private ElementOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView optionImage,
      @NonNull LinearLayout optionLayout, @NonNull TextView optionNumber,
      @NonNull MathView optionText) {
    this.rootView = rootView;
    this.optionImage = optionImage;
    this.optionLayout = optionLayout;
    this.optionNumber = optionNumber;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static ElementOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up option_image, option_layout, option_number and option_text in that order. Any missing
   * one jumps past the return to the throw with its ID.
   */
  @NonNull
  public static ElementOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option_image;
      ImageView optionImage = ViewBindings.findChildViewById(rootView, id);
      if (optionImage == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.option_number;
      TextView optionNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionNumber == null) {
        break missingId;
      }

      id = R.id.option_text;
      MathView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws a
      // ClassCastException here, even after all four children were found.
      return new ElementOptionsBinding((LinearLayout) rootView, optionImage, optionLayout,
          optionNumber, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
