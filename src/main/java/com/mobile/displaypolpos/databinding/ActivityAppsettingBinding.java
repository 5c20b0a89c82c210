/*
 * Holds typed references to the views of the activity_appsetting layout listed here, so callers
 * use fields instead of repeating view lookups. inflate turns the layout resource into a view tree
 * and hands its root to bind. bind searches that tree for each id in a fixed order and, only if
 * all are present, passes the views and the root to the private constructor. A missing id stops
 * the search at once and raises NullPointerException naming that id, so an instance never holds a
 * null field. The object keeps no other state, and every field is final and set once.
 */
package com.mobile.displaypolpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mobile.displaypolpos.R;

/**
 * Meets the ViewBinding contract by returning the LinearLayout root from getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class ActivityAppsettingBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept as a LinearLayout. bind casts the view it receives to this
   * type, so a layout whose root is another kind of view cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText apiKey;

  @NonNull
  public final Button btnAPIdoc;

  /**
   * Buttons are only bound here. This class registers no click listeners, so callers must attach
   * any behaviour themselves.
   */
  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnDisConnect;

  @NonNull
  public final Button btnStart;

  /**
   * card and carditem are plain CardView, while cardMainPrint is a MaterialCardView. Changing the
   * widget class in the layout means changing both the field type here and the local type in bind
   * to match.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final MaterialCardView cardMainPrint;

  @NonNull
  public final CardView carditem;

  /**
   * The CheckBox is only bound. Its checked state is neither read nor written here, so it starts
   * as the layout defines it.
   */
  @NonNull
  public final CheckBox checkAutoConnect;

  /**
   * TextInputLayout is the Material container that shows a hint and error text, and
   * TextInputEditText is the editable field. This class does not record which container wraps
   * which field.
   */
  @NonNull
  public final TextInputLayout inputApiKey;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputEmail2;

  @NonNull
  public final TextInputLayout inputMerchantName;

  @NonNull
  public final TextInputLayout inputPosName;

  @NonNull
  public final TextInputLayout inputServerUrl;

  @NonNull
  public final TextInputLayout inputSetTimer;

  /**
   * The ImageView fields receive no image here. Each shows whatever the layout sets until a caller
   * changes it.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConnectionIndicator;

  @NonNull
  public final ImageView ivDisplaytotalImage;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final ImageView ivQrImage;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivWelcomeImage;

  @NonNull
  public final LinearLayout layoutErrorContainer;

  @NonNull
  public final LinearLayout lineBill;

  @NonNull
  public final LinearLayout lineDisplaycancel;

  @NonNull
  public final LinearLayout lineDisplayfail;

  @NonNull
  public final LinearLayout lineDisplayqr;

  @NonNull
  public final LinearLayout lineDisplaysuccess;

  @NonNull
  public final LinearLayout lineDisplaytotal;

  @NonNull
  public final LinearLayout lineSetting;

  @NonNull
  public final LinearLayout lineSingleItem;

  @NonNull
  public final LinearLayout lineTitle;

  @NonNull
  public final LinearLayout lineWelcomeAction;

  @NonNull
  public final LinearLayout linetop;

  @NonNull
  public final TextInputEditText loginport;

  @NonNull
  public final TextInputEditText loginserver;

  @NonNull
  public final TextInputEditText merchantName;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msg2;

  @NonNull
  public final TextView pinfo;

  @NonNull
  public final TextInputEditText posName;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A RecyclerView shows nothing until a caller sets its layout manager and adapter. This class
   * only hands over the reference.
   */
  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextInputEditText setTimer;

  /**
   * Declared as TextInputEditText, the same type as setTimer, so it holds editable text.
   */
  @NonNull
  public final TextInputEditText sliderTimer;

  /**
   * A Spinner also needs an adapter set by the caller before it lists any entries.
   */
  @NonNull
  public final Spinner spinnerTheme;

  /**
   * Some text fields are AppCompatTextView and others plain TextView. AppCompatTextView is a
   * TextView subclass, so both accept setText the same way, but the declared type must still match
   * the layout element for the lookup in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvBillNo;

  @NonNull
  public final AppCompatTextView tvCashier;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final AppCompatTextView tvCustomerMob;

  @NonNull
  public final AppCompatTextView tvCustomerName;

  /**
   * This field name mirrors the id R.id.tv_d_disocuntamount used in bind, spelling included, so
   * callers must use the name exactly as written.
   */
  @NonNull
  public final TextView tvDDisocuntamount;

  @NonNull
  public final TextView tvDGrandtotal;

  @NonNull
  public final TextView tvDTaxamount;

  @NonNull
  public final TextView tvDTotalamount;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvFooterMessage;

  @NonNull
  public final AppCompatTextView tvGst;

  @NonNull
  public final TextView tvItemCode;

  @NonNull
  public final TextView tvItemGrandTotal;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemQty;

  @NonNull
  public final TextView tvItemTotal;

  @NonNull
  public final TextView tvItemUnit;

  @NonNull
  public final AppCompatTextView tvMobile;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvStoreName;

  @NonNull
  public final AppCompatTextView tvSubTotal;

  @NonNull
  public final AppCompatTextView tvTax;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvWebsite;

  @NonNull
  public final TextInputEditText webServerUrl;

  /**
   * Last field, and bind looks it up last. Its id is the one named in the error only when every
   * other view was found.
   */
  @NonNull
  public final LinearLayout wsSetting;

  /**
   * Private, so bind is the only way to build an instance, and bind passes the views positionally
   * in this exact order. Many parameters share a type, so swapping two of the same type in a call
   * would still compile but store the wrong view in a field.
   */
  private ActivityAppsettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText apiKey, @NonNull Button btnAPIdoc, @NonNull Button btnConnect,
      @NonNull Button btnDisConnect, @NonNull Button btnStart, @NonNull CardView card,
      @NonNull MaterialCardView cardMainPrint, @NonNull CardView carditem,
      @NonNull CheckBox checkAutoConnect, @NonNull TextInputLayout inputApiKey,
      @NonNull TextInputLayout inputEmail, @NonNull TextInputLayout inputEmail2,
      @NonNull TextInputLayout inputMerchantName, @NonNull TextInputLayout inputPosName,
      @NonNull TextInputLayout inputServerUrl, @NonNull TextInputLayout inputSetTimer,
      @NonNull ImageView ivCancel, @NonNull ImageView ivConnectionIndicator,
      @NonNull ImageView ivDisplaytotalImage, @NonNull ImageView ivFail,
      @NonNull ImageView ivItemImage, @NonNull ImageView ivQrImage, @NonNull ImageView ivSuccess,
      @NonNull ImageView ivWelcomeImage, @NonNull LinearLayout layoutErrorContainer,
      @NonNull LinearLayout lineBill, @NonNull LinearLayout lineDisplaycancel,
      @NonNull LinearLayout lineDisplayfail, @NonNull LinearLayout lineDisplayqr,
      @NonNull LinearLayout lineDisplaysuccess, @NonNull LinearLayout lineDisplaytotal,
      @NonNull LinearLayout lineSetting, @NonNull LinearLayout lineSingleItem,
      @NonNull LinearLayout lineTitle, @NonNull LinearLayout lineWelcomeAction,
      @NonNull LinearLayout linetop, @NonNull TextInputEditText loginport,
      @NonNull TextInputEditText loginserver, @NonNull TextInputEditText merchantName,
      @NonNull TextView msg, @NonNull TextView msg2, @NonNull TextView pinfo,
      @NonNull TextInputEditText posName, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvItem, @NonNull TextInputEditText setTimer,
      @NonNull TextInputEditText sliderTimer, @NonNull Spinner spinnerTheme,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvBillNo, @NonNull AppCompatTextView tvCashier,
      @NonNull TextView tvConnectionStatus, @NonNull AppCompatTextView tvCustomerMob,
      @NonNull AppCompatTextView tvCustomerName, @NonNull TextView tvDDisocuntamount,
      @NonNull TextView tvDGrandtotal, @NonNull TextView tvDTaxamount,
      @NonNull TextView tvDTotalamount, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvDiscount, @NonNull TextView tvErrorMessage,
      @NonNull AppCompatTextView tvFooterMessage, @NonNull AppCompatTextView tvGst,
      @NonNull TextView tvItemCode, @NonNull TextView tvItemGrandTotal,
      @NonNull TextView tvItemName, @NonNull TextView tvItemPrice, @NonNull TextView tvItemQty,
      @NonNull TextView tvItemTotal, @NonNull TextView tvItemUnit,
      @NonNull AppCompatTextView tvMobile, @NonNull AppCompatTextView tvPaymentMethod,
      @NonNull AppCompatTextView tvStoreName, @NonNull AppCompatTextView tvSubTotal,
      @NonNull AppCompatTextView tvTax, @NonNull AppCompatTextView tvTotal,
      @NonNull AppCompatTextView tvWebsite, @NonNull TextInputEditText webServerUrl,
      @NonNull LinearLayout wsSetting) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, not from this
    // constructor.
    this.rootView = rootView;
    this.apiKey = apiKey;
    this.btnAPIdoc = btnAPIdoc;
    this.btnConnect = btnConnect;
    this.btnDisConnect = btnDisConnect;
    this.btnStart = btnStart;
    this.card = card;
    this.cardMainPrint = cardMainPrint;
    this.carditem = carditem;
    this.checkAutoConnect = checkAutoConnect;
    this.inputApiKey = inputApiKey;
    this.inputEmail = inputEmail;
    this.inputEmail2 = inputEmail2;
    this.inputMerchantName = inputMerchantName;
    this.inputPosName = inputPosName;
    this.inputServerUrl = inputServerUrl;
    this.inputSetTimer = inputSetTimer;
    this.ivCancel = ivCancel;
    this.ivConnectionIndicator = ivConnectionIndicator;
    this.ivDisplaytotalImage = ivDisplaytotalImage;
    this.ivFail = ivFail;
    this.ivItemImage = ivItemImage;
    this.ivQrImage = ivQrImage;
    this.ivSuccess = ivSuccess;
    this.ivWelcomeImage = ivWelcomeImage;
    this.layoutErrorContainer = layoutErrorContainer;
    this.lineBill = lineBill;
    this.lineDisplaycancel = lineDisplaycancel;
    this.lineDisplayfail = lineDisplayfail;
    this.lineDisplayqr = lineDisplayqr;
    this.lineDisplaysuccess = lineDisplaysuccess;
    this.lineDisplaytotal = lineDisplaytotal;
    this.lineSetting = lineSetting;
    this.lineSingleItem = lineSingleItem;
    this.lineTitle = lineTitle;
    this.lineWelcomeAction = lineWelcomeAction;
    this.linetop = linetop;
    this.loginport = loginport;
    this.loginserver = loginserver;
    this.merchantName = merchantName;
    this.msg = msg;
    this.msg2 = msg2;
    this.pinfo = pinfo;
    this.posName = posName;
    this.progressBar = progressBar;
    this.rvItem = rvItem;
    this.setTimer = setTimer;
    this.sliderTimer = sliderTimer;
    this.spinnerTheme = spinnerTheme;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvBillNo = tvBillNo;
    this.tvCashier = tvCashier;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvCustomerMob = tvCustomerMob;
    this.tvCustomerName = tvCustomerName;
    this.tvDDisocuntamount = tvDDisocuntamount;
    this.tvDGrandtotal = tvDGrandtotal;
    this.tvDTaxamount = tvDTaxamount;
    this.tvDTotalamount = tvDTotalamount;
    this.tvDateTime = tvDateTime;
    this.tvDiscount = tvDiscount;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFooterMessage = tvFooterMessage;
    this.tvGst = tvGst;
    this.tvItemCode = tvItemCode;
    this.tvItemGrandTotal = tvItemGrandTotal;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvItemQty = tvItemQty;
    this.tvItemTotal = tvItemTotal;
    this.tvItemUnit = tvItemUnit;
    this.tvMobile = tvMobile;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvStoreName = tvStoreName;
    this.tvSubTotal = tvSubTotal;
    this.tvTax = tvTax;
    this.tvTotal = tvTotal;
    this.tvWebsite = tvWebsite;
    this.webServerUrl = webServerUrl;
    this.wsSetting = wsSetting;
  }

  /**
   * Returns the root object stored by the constructor, the same instance that was passed to bind.
   * Changes made through it therefore show in the bound layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the inflater has nothing to build
   * layout parameters from, so the root's own layout_ attributes are not applied, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityAppsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_appsetting and binds the result. When attachToParent is true,
   * parent must be non-null, because the root is added with parent.addView and a null parent
   * throws NullPointerException there.
   */
  @NonNull
  public static ActivityAppsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when parent is given. Passing parent still lets the
    // inflater build layout parameters suited to it, attachment is left to the step below, and the
    // call returns the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_appsetting, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs. If bind then throws for a missing id, the root
      // stays added to parent.
      parent.addView(root);
    }
    // All lookups happen in bind, which may throw NullPointerException for a missing id or
    // ClassCastException for a view of the wrong class.
    return bind(root);
  }

  /**
   * Works on any tree already built from this layout, including one inflated elsewhere. rootView
   * must contain every id listed below and must itself be a LinearLayout. Lookups run in
   * declaration order, so only the first missing id is reported. For example, if both R.id.card
   * and R.id.tvTotal were absent, card is checked sixth and is the one named.
   */
  @NonNull
  public static ActivityAppsettingBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing ends the search.
    int id;
    // Labelled block: each failed lookup uses break to leave it, skipping the return, with id
    // still holding the id that failed. Falling out of this block is the only route to the
    // exception at the end.
    missingId: {
      // id is assigned before each lookup instead of passing a constant inline, so that after a
      // break it still names the view that was not found.
      id = R.id.apiKey;
      // findChildViewById returns null when no view with this id exists under rootView. Each
      // result is checked before the next lookup starts.
      TextInputEditText apiKey = ViewBindings.findChildViewById(rootView, id);
      if (apiKey == null) {
        break missingId;
      }

      // Button ids keep their own spelling and case (btn_APIdoc, btn_Connect, btn_DisConnect,
      // btn_start), while the locals and fields drop the underscore. Each R.id name must match the
      // layout's id exactly.
      id = R.id.btn_APIdoc;
      Button btnAPIdoc = ViewBindings.findChildViewById(rootView, id);
      if (btnAPIdoc == null) {
        break missingId;
      }

      id = R.id.btn_Connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_DisConnect;
      Button btnDisConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisConnect == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardMainPrint;
      MaterialCardView cardMainPrint = ViewBindings.findChildViewById(rootView, id);
      if (cardMainPrint == null) {
        break missingId;
      }

      id = R.id.carditem;
      CardView carditem = ViewBindings.findChildViewById(rootView, id);
      if (carditem == null) {
        break missingId;
      }

      id = R.id.check_auto_connect;
      CheckBox checkAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (checkAutoConnect == null) {
        break missingId;
      }

      // The seven input_ lookups expect TextInputLayout. If one of these ids belonged to an inner
      // edit field instead, the assignment would throw ClassCastException here rather than
      // breaking to the missing-id path.
      id = R.id.input_apiKey;
      TextInputLayout inputApiKey = ViewBindings.findChildViewById(rootView, id);
      if (inputApiKey == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_email2;
      TextInputLayout inputEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail2 == null) {
        break missingId;
      }

      id = R.id.input_merchantName;
      TextInputLayout inputMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (inputMerchantName == null) {
        break missingId;
      }

      id = R.id.input_posName;
      TextInputLayout inputPosName = ViewBindings.findChildViewById(rootView, id);
      if (inputPosName == null) {
        break missingId;
      }

      id = R.id.input_serverUrl;
      TextInputLayout inputServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (inputServerUrl == null) {
        break missingId;
      }

      id = R.id.input_setTimer;
      TextInputLayout inputSetTimer = ViewBindings.findChildViewById(rootView, id);
      if (inputSetTimer == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_connection_indicator;
      ImageView ivConnectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectionIndicator == null) {
        break missingId;
      }

      id = R.id.iv_displaytotal_image;
      ImageView ivDisplaytotalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplaytotalImage == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.iv_qr_image;
      ImageView ivQrImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQrImage == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.iv_welcome_image;
      ImageView ivWelcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeImage == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      LinearLayout layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }

      id = R.id.line_bill;
      LinearLayout lineBill = ViewBindings.findChildViewById(rootView, id);
      if (lineBill == null) {
        break missingId;
      }

      id = R.id.line_displaycancel;
      LinearLayout lineDisplaycancel = ViewBindings.findChildViewById(rootView, id);
      if (lineDisplaycancel == null) {
        break missingId;
      }

      id = R.id.line_displayfail;
      LinearLayout lineDisplayfail = ViewBindings.findChildViewById(rootView, id);
      if (lineDisplayfail == null) {
        break missingId;
      }

      id = R.id.line_displayqr;
      LinearLayout lineDisplayqr = ViewBindings.findChildViewById(rootView, id);
      if (lineDisplayqr == null) {
        break missingId;
      }

      id = R.id.line_displaysuccess;
      LinearLayout lineDisplaysuccess = ViewBindings.findChildViewById(rootView, id);
      if (lineDisplaysuccess == null) {
        break missingId;
      }

      id = R.id.line_displaytotal;
      LinearLayout lineDisplaytotal = ViewBindings.findChildViewById(rootView, id);
      if (lineDisplaytotal == null) {
        break missingId;
      }

      id = R.id.line_setting;
      LinearLayout lineSetting = ViewBindings.findChildViewById(rootView, id);
      if (lineSetting == null) {
        break missingId;
      }

      id = R.id.line_single_item;
      LinearLayout lineSingleItem = ViewBindings.findChildViewById(rootView, id);
      if (lineSingleItem == null) {
        break missingId;
      }

      // lineTitle has no underscore, unlike line_bill and its neighbours. The R.id name must match
      // the layout's id exactly, or this line does not compile.
      id = R.id.lineTitle;
      LinearLayout lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.line_welcomeAction;
      LinearLayout lineWelcomeAction = ViewBindings.findChildViewById(rootView, id);
      if (lineWelcomeAction == null) {
        break missingId;
      }

      id = R.id.linetop;
      LinearLayout linetop = ViewBindings.findChildViewById(rootView, id);
      if (linetop == null) {
        break missingId;
      }

      // loginport and loginserver are TextInputEditText, the same type as apiKey. Their contents
      // are not read here.
      id = R.id.loginport;
      TextInputEditText loginport = ViewBindings.findChildViewById(rootView, id);
      if (loginport == null) {
        break missingId;
      }

      id = R.id.loginserver;
      TextInputEditText loginserver = ViewBindings.findChildViewById(rootView, id);
      if (loginserver == null) {
        break missingId;
      }

      id = R.id.merchantName;
      TextInputEditText merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg2;
      TextView msg2 = ViewBindings.findChildViewById(rootView, id);
      if (msg2 == null) {
        break missingId;
      }

      id = R.id.pinfo;
      TextView pinfo = ViewBindings.findChildViewById(rootView, id);
      if (pinfo == null) {
        break missingId;
      }

      id = R.id.posName;
      TextInputEditText posName = ViewBindings.findChildViewById(rootView, id);
      if (posName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The RecyclerView found here has no adapter yet, and bind does not configure it.
      id = R.id.rvItem;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.setTimer;
      TextInputEditText setTimer = ViewBindings.findChildViewById(rootView, id);
      if (setTimer == null) {
        break missingId;
      }

      id = R.id.sliderTimer;
      TextInputEditText sliderTimer = ViewBindings.findChildViewById(rootView, id);
      if (sliderTimer == null) {
        break missingId;
      }

      id = R.id.spinner_theme;
      Spinner spinnerTheme = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTheme == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBillNo;
      AppCompatTextView tvBillNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tvCashier;
      AppCompatTextView tvCashier = ViewBindings.findChildViewById(rootView, id);
      if (tvCashier == null) {
        break missingId;
      }

      id = R.id.tv_connection_status;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvCustomerMob;
      AppCompatTextView tvCustomerMob = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerMob == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      AppCompatTextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      // The id keeps its spelling as declared in R, tv_d_disocuntamount. The four tv_d_ views are
      // plain TextView, not AppCompatTextView.
      id = R.id.tv_d_disocuntamount;
      TextView tvDDisocuntamount = ViewBindings.findChildViewById(rootView, id);
      if (tvDDisocuntamount == null) {
        break missingId;
      }

      id = R.id.tv_d_grandtotal;
      TextView tvDGrandtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDGrandtotal == null) {
        break missingId;
      }

      id = R.id.tv_d_taxamount;
      TextView tvDTaxamount = ViewBindings.findChildViewById(rootView, id);
      if (tvDTaxamount == null) {
        break missingId;
      }

      id = R.id.tv_d_totalamount;
      TextView tvDTotalamount = ViewBindings.findChildViewById(rootView, id);
      if (tvDTotalamount == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvFooterMessage;
      AppCompatTextView tvFooterMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterMessage == null) {
        break missingId;
      }

      id = R.id.tvGst;
      AppCompatTextView tvGst = ViewBindings.findChildViewById(rootView, id);
      if (tvGst == null) {
        break missingId;
      }

      id = R.id.tv_item_code;
      TextView tvItemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCode == null) {
        break missingId;
      }

      id = R.id.tv_item_grand_total;
      TextView tvItemGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGrandTotal == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_qty;
      TextView tvItemQty = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQty == null) {
        break missingId;
      }

      id = R.id.tv_item_total;
      TextView tvItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTotal == null) {
        break missingId;
      }

      id = R.id.tv_item_unit;
      TextView tvItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnit == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      AppCompatTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      AppCompatTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      AppCompatTextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      AppCompatTextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tvTax;
      AppCompatTextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvWebsite;
      AppCompatTextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.web_serverUrl;
      TextInputEditText webServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (webServerUrl == null) {
        break missingId;
      }

      // Last lookup. If wsSetting is found, every view has been found and control reaches the
      // constructor call.
      id = R.id.ws_setting;
      LinearLayout wsSetting = ViewBindings.findChildViewById(rootView, id);
      if (wsSetting == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast to LinearLayout happens here, after
      // every search, so a root of another type with all ids present fails with ClassCastException
      // instead of the NullPointerException below. The arguments must stay in the constructor's
      // parameter order.
      return new ActivityAppsettingBinding((LinearLayout) rootView, apiKey, btnAPIdoc, btnConnect,
          btnDisConnect, btnStart, card, cardMainPrint, carditem, checkAutoConnect, inputApiKey,
          inputEmail, inputEmail2, inputMerchantName, inputPosName, inputServerUrl, inputSetTimer,
          ivCancel, ivConnectionIndicator, ivDisplaytotalImage, ivFail, ivItemImage, ivQrImage,
          ivSuccess, ivWelcomeImage, layoutErrorContainer, lineBill, lineDisplaycancel,
          lineDisplayfail, lineDisplayqr, lineDisplaysuccess, lineDisplaytotal, lineSetting,
          lineSingleItem, lineTitle, lineWelcomeAction, linetop, loginport, loginserver,
          merchantName, msg, msg2, pinfo, posName, progressBar, rvItem, setTimer, sliderTimer,
          spinnerTheme, tvAddress, tvAmount, tvBillNo, tvCashier, tvConnectionStatus, tvCustomerMob,
          tvCustomerName, tvDDisocuntamount, tvDGrandtotal, tvDTaxamount, tvDTotalamount, tvDateTime,
          tvDiscount, tvErrorMessage, tvFooterMessage, tvGst, tvItemCode, tvItemGrandTotal,
          tvItemName, tvItemPrice, tvItemQty, tvItemTotal, tvItemUnit, tvMobile, tvPaymentMethod,
          tvStoreName, tvSubTotal, tvTax, tvTotal, tvWebsite, webServerUrl, wsSetting);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name (package, type and entry), so the message names the view rather than a number. If the
    // id cannot be resolved, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces when inflate or bind is called, so a layout lacking a required view
    // fails at binding time instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
