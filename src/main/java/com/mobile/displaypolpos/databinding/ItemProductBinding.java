/*
 * Keeps typed references to the four text views of the item_product layout under a LinearLayout
 * root. inflate loads the layout and passes its root to bind. bind checks that all four views
 * exist before building the binding, so callers can set text through the fields without null
 * checks.
 */
package com.mobile.displaypolpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.displaypolpos.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final AppCompatTextView tvQty;

  @NonNull
  public final AppCompatTextView tvTotal;

  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvItemName, @NonNull AppCompatTextView tvQty,
      @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvItemName = tvItemName;
    this.tvQty = tvQty;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that inflate returns the layout root for bind.
    // Adding it to parent happens only below, when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tvAmount, tvItemName, tvQty, tvTotal. If both tvQty and tvTotal are
    // missing, the exception names tvQty, because the block exits at the first null.
    missingId: {
      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvQty;
      AppCompatTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to LinearLayout here.
      return new ItemProductBinding((LinearLayout) rootView, tvAmount, tvItemName, tvQty, tvTotal);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
