/*
 * Wraps the activity_slider layout so callers reach its views through typed final fields instead
 * of repeated findViewById calls. Callers either use inflate, which builds the view tree from the
 * layout and hands its root to bind, or call bind on a tree they already have. bind looks up the
 * required ids one at a time in a fixed order. Only when every lookup succeeds does it pass the
 * views to the private constructor. The first id that does not resolve ends the search and raises
 * a NullPointerException naming that id, and the root must be a LinearLayout because both rootView
 * and mainLayout come from it by a cast.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * View binding class for R.layout.activity_slider
 */
public final class ActivitySliderBinding implements ViewBinding {
    /**
     * Returns the LinearLayout that bind received, the same object held in mainLayout, so an
     * activity can pass it to setContentView.
     */
    @NonNull @Override
    public LinearLayout getRoot() { return rootView; }

    /**
     * Private and reached through getRoot, unlike the child views, which are public fields.
     */
    @NonNull private final LinearLayout rootView;
    /**
     * Every view field is final and set once in the private constructor, and bind calls that
     * constructor only after each lookup returned non-null, so none of these fields is null on an
     * existing binding.
     */
    @NonNull public final TextView buyBtnText;
    @NonNull public final LinearLayout buyCourse;
    @NonNull public final TextView description;
    @NonNull public final TextView discountRange;
    @NonNull public final TextView feature1;
    @NonNull public final TextView feature2;
    @NonNull public final TextView feature3;
    @NonNull public final TextView feature4;
    @NonNull public final TextView feature5;
    @NonNull public final FrameLayout fragmentLayout;
    @NonNull public final FrameLayout imageOutline;
    @NonNull public final LinearLayout mainLayout;
    @NonNull public final TextView mrp;
    @NonNull public final TextView name;
    @NonNull public final TextView pdf;
    @NonNull public final LinearLayout pdfLayout;
    @NonNull public final ImageButton playVideo;
    @NonNull public final RelativeLayout playerLayout;
    @NonNull public final SimpleExoPlayerView playerView;
    @NonNull public final TextView price;
    @NonNull public final ImageView priceIc;
    @NonNull public final LinearLayout requestDemo;
    @NonNull public final TextView rupee;
    @NonNull public final TextView rupeeMrp;
    @NonNull public final TextView test;
    @NonNull public final LinearLayout testLayout;
    @NonNull public final ImageView thumbnail;
    @NonNull public final TextView video;
    @NonNull public final LinearLayout videoLayout;
    @NonNull public final RelativeLayout webViewlayout;

    /**
     * Called only from bind after all lookups succeeded, so it stores each argument in the field
     * of the same name without checking it.
     */
    private ActivitySliderBinding(@NonNull LinearLayout rootView, @NonNull TextView buyBtnText,
        @NonNull LinearLayout buyCourse, @NonNull TextView description,
        @NonNull TextView discountRange, @NonNull TextView feature1, @NonNull TextView feature2,
        @NonNull TextView feature3, @NonNull TextView feature4, @NonNull TextView feature5,
        @NonNull FrameLayout fragmentLayout, @NonNull FrameLayout imageOutline,
        @NonNull LinearLayout mainLayout, @NonNull TextView mrp, @NonNull TextView name,
        @NonNull TextView pdf, @NonNull LinearLayout pdfLayout, @NonNull ImageButton playVideo,
        @NonNull RelativeLayout playerLayout, @NonNull SimpleExoPlayerView playerView,
        @NonNull TextView price, @NonNull ImageView priceIc, @NonNull LinearLayout requestDemo,
        @NonNull TextView rupee, @NonNull TextView rupeeMrp, @NonNull TextView test,
        @NonNull LinearLayout testLayout, @NonNull ImageView thumbnail, @NonNull TextView video,
        @NonNull LinearLayout videoLayout, @NonNull RelativeLayout webViewlayout) {
      this.rootView = rootView;
      this.buyBtnText = buyBtnText;
      this.buyCourse = buyCourse;
      this.description = description;
      this.discountRange = discountRange;
      this.feature1 = feature1;
      this.feature2 = feature2;
      this.feature3 = feature3;
      this.feature4 = feature4;
      this.feature5 = feature5;
      this.fragmentLayout = fragmentLayout;
      this.imageOutline = imageOutline;
      this.mainLayout = mainLayout;
      this.mrp = mrp;
      this.name = name;
      this.pdf = pdf;
      this.pdfLayout = pdfLayout;
      this.playVideo = playVideo;
      this.playerLayout = playerLayout;
      this.playerView = playerView;
      this.price = price;
      this.priceIc = priceIc;
      this.requestDemo = requestDemo;
      this.rupee = rupee;
      this.rupeeMrp = rupeeMrp;
      this.test = test;
      this.testLayout = testLayout;
      this.thumbnail = thumbnail;
      this.video = video;
      this.videoLayout = videoLayout;
      this.webViewlayout = webViewlayout;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is
     * attached nowhere, which suits setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is used only so the inflater builds the root's layout params for that
     * container, and attaching is a separate step. Passing attachToParent as true with a null
     * parent reaches parent.addView on null.
     */
    @NonNull
    public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // false is passed even when attachToParent is true because with true the inflater returns
      // the parent instead of the layout's root. bind would then search under the wrong view and
      // cast the parent to LinearLayout.
      View root = inflater.inflate(R.layout.activity_slider, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // When attaching, addView has already run before bind, so the views sit in the parent even
      // if a missing id then throws.
      return bind(root);
    }

    /**
     * Accepts any built view tree whose root is a LinearLayout with every required id somewhere
     * below it, and both inflate overloads end here.
     */
    @NonNull
    public static ActivitySliderBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      int id;
      // Each step stores its id in id before searching, so a break out of this block leaves id
      // naming exactly the view that was not found. The lookups run in a fixed order, so only the
      // first absent view is reported even when several are missing.
      missingId: {
        id = R.id.buyBtnText;
        // findChildViewById searches the root's children and their descendants, not the root
        // itself. Assigning its result to a typed local casts it, so an id on a view of another
        // class fails with a ClassCastException rather than the missing-view message.
        TextView buyBtnText = ViewBindings.findChildViewById(rootView, id);
        if (buyBtnText == null) {
          // Leaves the labelled block at once, skipping the remaining lookups and the constructor,
          // and goes to the exception below with id still set.
          break missingId;
        }

        id = R.id.buy_course;
        LinearLayout buyCourse = ViewBindings.findChildViewById(rootView, id);
        if (buyCourse == null) {
          break missingId;
        }

        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
          break missingId;
        }

        id = R.id.discount_range;
        TextView discountRange = ViewBindings.findChildViewById(rootView, id);
        if (discountRange == null) {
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

        id = R.id.feature_4;
        TextView feature4 = ViewBindings.findChildViewById(rootView, id);
        if (feature4 == null) {
          break missingId;
        }

        id = R.id.feature_5;
        TextView feature5 = ViewBindings.findChildViewById(rootView, id);
        if (feature5 == null) {
          break missingId;
        }

        id = R.id.fragmentLayout;
        FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
        if (fragmentLayout == null) {
          break missingId;
        }

        id = R.id.image_outline;
        FrameLayout imageOutline = ViewBindings.findChildViewById(rootView, id);
        if (imageOutline == null) {
          break missingId;
        }

        // The root is never matched by the child search, so it is cast instead of looked up. A
        // root that is not a LinearLayout fails here with a ClassCastException once the lookups
        // above have passed.
        LinearLayout mainLayout = (LinearLayout) rootView;

        id = R.id.mrp;
        TextView mrp = ViewBindings.findChildViewById(rootView, id);
        if (mrp == null) {
          break missingId;
        }

        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
          break missingId;
        }

        id = R.id.pdf;
        TextView pdf = ViewBindings.findChildViewById(rootView, id);
        if (pdf == null) {
          break missingId;
        }

        id = R.id.pdf_layout;
        LinearLayout pdfLayout = ViewBindings.findChildViewById(rootView, id);
        if (pdfLayout == null) {
          break missingId;
        }

        id = R.id.playVideo;
        ImageButton playVideo = ViewBindings.findChildViewById(rootView, id);
        if (playVideo == null) {
          break missingId;
        }

        id = R.id.player_layout;
        RelativeLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
        if (playerLayout == null) {
          break missingId;
        }

        id = R.id.player_view;
        SimpleExoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView == null) {
          break missingId;
        }

        id = R.id.price;
        TextView price = ViewBindings.findChildViewById(rootView, id);
        if (price == null) {
          break missingId;
        }

        id = R.id.price_ic;
        ImageView priceIc = ViewBindings.findChildViewById(rootView, id);
        if (priceIc == null) {
          break missingId;
        }

        id = R.id.request_demo;
        LinearLayout requestDemo = ViewBindings.findChildViewById(rootView, id);
        if (requestDemo == null) {
          break missingId;
        }

        id = R.id.rupee;
        TextView rupee = ViewBindings.findChildViewById(rootView, id);
        if (rupee == null) {
          break missingId;
        }

        id = R.id.rupee_mrp;
        TextView rupeeMrp = ViewBindings.findChildViewById(rootView, id);
        if (rupeeMrp == null) {
          break missingId;
        }

        id = R.id.test;
        TextView test = ViewBindings.findChildViewById(rootView, id);
        if (test == null) {
          break missingId;
        }

        id = R.id.test_layout;
        LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
        if (testLayout == null) {
          break missingId;
        }

        id = R.id.thumbnail;
        ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
        if (thumbnail == null) {
          break missingId;
        }

        id = R.id.video;
        TextView video = ViewBindings.findChildViewById(rootView, id);
        if (video == null) {
          break missingId;
        }

        id = R.id.video_layout;
        LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
        if (videoLayout == null) {
          break missingId;
        }

        id = R.id.web_viewlayout;
        RelativeLayout webViewlayout = ViewBindings.findChildViewById(rootView, id);
        if (webViewlayout == null) {
          break missingId;
        }

        // Reached only when every lookup above returned non-null.
        return new ActivitySliderBinding((LinearLayout) rootView, buyBtnText, buyCourse,
            description, discountRange, feature1, feature2, feature3, feature4, feature5,
            fragmentLayout, imageOutline, mainLayout, mrp, name, pdf, pdfLayout, playVideo,
            playerLayout, playerView, price, priceIc, requestDemo, rupee, rupeeMrp, test,
            testLayout, thumbnail, video, videoLayout, webViewlayout);
      }
      // Reached only through a break, so id is always a real resource id and getResourceName gives
      // a name such as "com.tornevo.core:id/price" for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // The message is the fixed prefix followed by the resource name of the first absent id.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
