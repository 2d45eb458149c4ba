/*
 * Declares the typed view fields for the submenu layout and the static entry points that create a
 * binding for it. Each inflate overload uses either the default component or an explicit one and
 * ends in inflateInternal with R.layout.layout_submenu. Each bind overload wraps a view that has
 * already been inflated. The constructor only stores view references that a subclass pulls out of
 * the mapped view tree, so every field is final and fixed for the binding's life.
 */
package com.belvito.christianiataxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvito.christianiataxidriver.R;

public abstract class LayoutSubmenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCancelTour;

  @NonNull
  public final LinearLayout layoutChangeFaretype;

  @NonNull
  public final LinearLayout layoutEndTripExplicit;

  @NonNull
  public final LinearLayout layoutExtras;

  @NonNull
  public final LinearLayout layoutReached;

  @NonNull
  public final LinearLayout layoutSendTrackLink;

  /**
   * Holds the layout's root view rather than a child.
   */
  @NonNull
  public final LinearLayout layoutSubmenu;

  @NonNull
  public final LinearLayout layoutWastedTour;

  @NonNull
  public final LinearLayout llNissyTourId;

  @NonNull
  public final TextView sendTrackLink;

  @NonNull
  public final TextView tvCancelTour;

  @NonNull
  public final TextView tvChangeFare;

  @NonNull
  public final TextView tvEndTripExplicit;

  @NonNull
  public final TextView tvExtras;

  @NonNull
  public final TextView tvNissyTourId;

  @NonNull
  public final TextView tvReachedMenu;

  @NonNull
  public final TextView tvWastedTour;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view parameters
   * are stored in the order they are declared, so a subclass must pass its views in exactly this
   * order.
   */
  protected LayoutSubmenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutCancelTour, LinearLayout layoutChangeFaretype,
      LinearLayout layoutEndTripExplicit, LinearLayout layoutExtras, LinearLayout layoutReached,
      LinearLayout layoutSendTrackLink, LinearLayout layoutSubmenu, LinearLayout layoutWastedTour,
      LinearLayout llNissyTourId, TextView sendTrackLink, TextView tvCancelTour,
      TextView tvChangeFare, TextView tvEndTripExplicit, TextView tvExtras, TextView tvNissyTourId,
      TextView tvReachedMenu, TextView tvWastedTour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCancelTour = layoutCancelTour;
    this.layoutChangeFaretype = layoutChangeFaretype;
    this.layoutEndTripExplicit = layoutEndTripExplicit;
    this.layoutExtras = layoutExtras;
    this.layoutReached = layoutReached;
    this.layoutSendTrackLink = layoutSendTrackLink;
    this.layoutSubmenu = layoutSubmenu;
    this.layoutWastedTour = layoutWastedTour;
    this.llNissyTourId = llNissyTourId;
    this.sendTrackLink = sendTrackLink;
    this.tvCancelTour = tvCancelTour;
    this.tvChangeFare = tvChangeFare;
    this.tvEndTripExplicit = tvEndTripExplicit;
    this.tvExtras = tvExtras;
    this.tvNissyTourId = tvNissyTourId;
    this.tvReachedMenu = tvReachedMenu;
    this.tvWastedTour = tvWastedTour;
  }

  @NonNull
  public static LayoutSubmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_submenu, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutSubmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutSubmenuBinding>inflateInternal(inflater, R.layout.layout_submenu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSubmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_submenu, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutSubmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the returned root is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<LayoutSubmenuBinding>inflateInternal(inflater, R.layout.layout_submenu, null, false, component);
  }

  @NonNull
  public static LayoutSubmenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutSubmenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class with this layout's id and casts the generic result to this type.
    return (LayoutSubmenuBinding)bind(component, view, R.layout.layout_submenu);
  }
}
