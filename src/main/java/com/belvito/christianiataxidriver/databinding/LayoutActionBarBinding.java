/*
 * Exposes the views of the layout_action_bar layout as final typed fields: images, text labels, a
 * text clock, frames and containers. Static factories either inflate the layout or bind a view
 * that is already inflated. Overloads without a component use DataBindingUtil's default component
 * and forward to the deprecated overloads, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. A subclass fills every field once through the protected
 * constructor, so the references never change after that.
 */
package com.belvito.christianiataxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvito.christianiataxidriver.R;

/**
 * Abstract so that a layout-specific subclass supplies the located views. Callers depend only on
 * these fields and the static factories.
 */
public abstract class LayoutActionBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionbar;

  @NonNull
  public final ImageView bluetoothStatus;

  @NonNull
  public final FrameLayout bodyVideoFrame;

  @NonNull
  public final RelativeLayout btnDrawer;

  @NonNull
  public final LinearLayout clockLayout;

  @NonNull
  public final TextView driverId;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView inboxCount;

  @NonNull
  public final ImageView internetStatus;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final ImageView locationStatus;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final ImageView menuOptions;

  @NonNull
  public final ConstraintLayout messagesScreenRedirection;

  @NonNull
  public final ImageView profileImage;

  /**
   * Declared as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View statusInternet;

  /**
   * TextClock shows the current time by itself. Nothing in this binding sets its text.
   */
  @NonNull
  public final TextClock textclock;

  @NonNull
  public final ImageView tvCalculatePrice;

  @NonNull
  public final FrameLayout tvInbox;

  @NonNull
  public final ImageView tvMessageCompose;

  @NonNull
  public final TextView tvNewMsgCount;

  @NonNull
  public final TextView tvNotificationDrawer;

  @NonNull
  public final ImageView tvSpotCustomer;

  @NonNull
  public final TextView tvTotalBrodcasted;

  @NonNull
  public final TextView tvTotalCompleted;

  /**
   * Parameters follow the case-insensitive alphabetical order of the field names (for example
   * statusInternet, then textclock, then tvCalculatePrice). A subclass must match this order,
   * because neighbouring parameters often share a type and a swap would still compile.
   */
  protected LayoutActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actionbar, ImageView bluetoothStatus, FrameLayout bodyVideoFrame,
      RelativeLayout btnDrawer, LinearLayout clockLayout, TextView driverId, TextView driverName,
      TextView inboxCount, ImageView internetStatus, ImageView ivImageView,
      ImageView locationStatus, ImageView logoImg, ImageView menuOptions,
      ConstraintLayout messagesScreenRedirection, ImageView profileImage, View statusInternet,
      TextClock textclock, ImageView tvCalculatePrice, FrameLayout tvInbox,
      ImageView tvMessageCompose, TextView tvNewMsgCount, TextView tvNotificationDrawer,
      ImageView tvSpotCustomer, TextView tvTotalBrodcasted, TextView tvTotalCompleted) {
    // Stores the base binding state before the fields are assigned. _localFieldCount is the number
    // of observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    this.bluetoothStatus = bluetoothStatus;
    this.bodyVideoFrame = bodyVideoFrame;
    this.btnDrawer = btnDrawer;
    this.clockLayout = clockLayout;
    this.driverId = driverId;
    this.driverName = driverName;
    this.inboxCount = inboxCount;
    this.internetStatus = internetStatus;
    this.ivImageView = ivImageView;
    this.locationStatus = locationStatus;
    this.logoImg = logoImg;
    this.menuOptions = menuOptions;
    this.messagesScreenRedirection = messagesScreenRedirection;
    this.profileImage = profileImage;
    this.statusInternet = statusInternet;
    this.textclock = textclock;
    this.tvCalculatePrice = tvCalculatePrice;
    this.tvInbox = tvInbox;
    this.tvMessageCompose = tvMessageCompose;
    this.tvNewMsgCount = tvNewMsgCount;
    this.tvNotificationDrawer = tvNotificationDrawer;
    this.tvSpotCustomer = tvSpotCustomer;
    this.tvTotalBrodcasted = tvTotalBrodcasted;
    this.tvTotalCompleted = tvTotalCompleted;
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated bar is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!
   */
  @Deprecated
  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_action_bar and returns the binding tied to its root view.
    return ViewDataBinding.<LayoutActionBarBinding>inflateInternal(inflater, R.layout.layout_action_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!
   */
  @Deprecated
  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutActionBarBinding>inflateInternal(inflater, R.layout.layout_action_bar, null, false, component);
  }

  public static LayoutActionBarBinding bind(@NonNull View view) {
    // For a view inflated from layout_action_bar by other means, for example as part of a larger
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!
   */
  @Deprecated
  public static LayoutActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id on the view. The cast assumes
    // the view came from layout_action_bar.
    return (LayoutActionBarBinding)bind(component, view, R.layout.layout_action_bar);
  }
}
