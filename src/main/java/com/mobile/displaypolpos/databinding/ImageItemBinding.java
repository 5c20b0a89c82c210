/*
 * Keeps typed references to the image_item layout: a FrameLayout root holding an image
 * RecyclerView and left and right images. The one-argument inflate delegates to the three-argument
 * one, which inflates the layout and passes the root to bind. bind resolves the three children in
 * order and then either returns a binding or throws.
 */
package com.mobile.displaypolpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.displaypolpos.R;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  private ImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView imageRecyclerView, @NonNull ImageView imgLeft,
      @NonNull ImageView imgRight) {
    this.rootView = rootView;
    this.imageRecyclerView = imageRecyclerView;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root rather than the parent, which bind
    // requires. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this labeled block with id still holding that lookup's
    // id, which skips the constructor call.
    missingId: {
      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ImageItemBinding((FrameLayout) rootView, imageRecyclerView, imgLeft, imgRight);
    }
    // getResourceName gives the full resource name for the id, which is used in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
