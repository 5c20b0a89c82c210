/*
 * Keeps typed references to the views of the activity_auto_scroll_image layout. Either inflate
 * overload loads the layout and hands its root to bind, which finds each required child by id and
 * builds the instance. Callers then use getRoot and the public fields. All references are set once
 * in the private constructor and stay tied to that one inflated tree.
 */
package com.mobile.displaypolpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.displaypolpos.R;

public final class ActivityAutoScrollImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoScrollContainer;

  @NonNull
  public final RecyclerView folderRecyclerView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgUp;

  private ActivityAutoScrollImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoScrollContainer, @NonNull RecyclerView folderRecyclerView,
      @NonNull FrameLayout frame, @NonNull ImageView imgDown, @NonNull ImageView imgUp) {
    this.rootView = rootView;
    this.autoScrollContainer = autoScrollContainer;
    this.folderRecyclerView = folderRecyclerView;
    this.frame = frame;
    this.imgDown = imgDown;
    this.imgUp = imgUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoScrollImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoScrollImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new layout root instead of the parent, which bind
    // needs. parent still supplies layout params, and attaching is done by hand below, only when
    // asked.
    View root = inflater.inflate(R.layout.activity_auto_scroll_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoScrollImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing it, so any break leaves id naming the view that was
    // absent. Lookups run in a fixed order, and the first missing view is the one reported.
    missingId: {
      // The root itself is the container, so it needs no lookup. rootView must be a LinearLayout
      // or this cast throws ClassCastException.
      LinearLayout autoScrollContainer = (LinearLayout) rootView;

      id = R.id.folderRecyclerView;
      RecyclerView folderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (folderRecyclerView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      return new ActivityAutoScrollImageBinding((LinearLayout) rootView, autoScrollContainer,
          folderRecyclerView, frame, imgDown, imgUp);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
