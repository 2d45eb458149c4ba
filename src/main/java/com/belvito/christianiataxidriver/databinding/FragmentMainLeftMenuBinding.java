/*
 * Holds typed references to the views of the fragment_main_left_menu layout and provides static
 * factories that inflate that layout or wrap a view already inflated from it. The concrete
 * subclass resolves each view and passes it to the protected constructor, which only assigns the
 * public final fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_main_left_menu, and bind goes through ViewDataBinding's bind with the same id.
 * The type declares no variables, so it exposes views only and holds no data state of its own.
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

public abstract class FragmentMainLeftMenuBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout beforeAcceptLayout;

  @NonNull
  public final LinearLayout broadCastedTrips;

  @NonNull
  public final TextView btnFareCalculator;

  @NonNull
  public final TextView btnShiftReports;

  @NonNull
  public final TextView btnStartTour;

  @NonNull
  public final TextView btnTotalTimeInformation;

  /**
   * Declared as a LinearLayout, not a TextView, so any click handling is attached to the
   * container.
   */
  @NonNull
  public final LinearLayout btnTotalTrips;

  @NonNull
  public final LinearLayout layoutZoneViews;

  /**
   * Typed as a plain View, so only generic View calls are available; the same holds for lineView2
   * and lineView3.
   */
  @NonNull
  public final View lineView1;

  @NonNull
  public final View lineView2;

  @NonNull
  public final View lineView3;

  @NonNull
  public final LinearLayout myAssignedTrips;

  /**
   * Container view typed as LinearLayout; callers hide or show the whole group through it rather
   * than through its children.
   */
  @NonNull
  public final LinearLayout taxiStatusViews;

  @NonNull
  public final LinearLayout totalTimeViews;

  @NonNull
  public final TextView totalTripsBtn;

  @NonNull
  public final TextView tvAssignedBtnCount;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvAvailableTime;

  @NonNull
  public final TextView tvBrodCastedBtn;

  @NonNull
  public final TextView tvBrodCastedBtnCount;

  @NonNull
  public final TextView tvTotalShiftTime;

  @NonNull
  public final TextView tvTotalTripsCount;

  @NonNull
  public final TextView tvZoneMenu;

  @NonNull
  public final TextView tvZoneMenuCount;

  /**
   * Parameter order must match the casts in the concrete subclass, which passes 0 for
   * _localFieldCount because nothing in this layout is observed.
   */
  protected FragmentMainLeftMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout beforeAcceptLayout, LinearLayout broadCastedTrips,
      TextView btnFareCalculator, TextView btnShiftReports, TextView btnStartTour,
      TextView btnTotalTimeInformation, LinearLayout btnTotalTrips, LinearLayout layoutZoneViews,
      View lineView1, View lineView2, View lineView3, LinearLayout myAssignedTrips,
      LinearLayout taxiStatusViews, LinearLayout totalTimeViews, TextView totalTripsBtn,
      TextView tvAssignedBtnCount, TextView tvAvailable, TextView tvAvailableTime,
      TextView tvBrodCastedBtn, TextView tvBrodCastedBtnCount, TextView tvTotalShiftTime,
      TextView tvTotalTripsCount, TextView tvZoneMenu, TextView tvZoneMenuCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beforeAcceptLayout = beforeAcceptLayout;
    this.broadCastedTrips = broadCastedTrips;
    this.btnFareCalculator = btnFareCalculator;
    this.btnShiftReports = btnShiftReports;
    this.btnStartTour = btnStartTour;
    this.btnTotalTimeInformation = btnTotalTimeInformation;
    this.btnTotalTrips = btnTotalTrips;
    this.layoutZoneViews = layoutZoneViews;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
    this.myAssignedTrips = myAssignedTrips;
    this.taxiStatusViews = taxiStatusViews;
    this.totalTimeViews = totalTimeViews;
    this.totalTripsBtn = totalTripsBtn;
    this.tvAssignedBtnCount = tvAssignedBtnCount;
    this.tvAvailable = tvAvailable;
    this.tvAvailableTime = tvAvailableTime;
    this.tvBrodCastedBtn = tvBrodCastedBtn;
    this.tvBrodCastedBtnCount = tvBrodCastedBtnCount;
    this.tvTotalShiftTime = tvTotalShiftTime;
    this.tvTotalTripsCount = tvTotalTripsCount;
    this.tvZoneMenu = tvZoneMenu;
    this.tvZoneMenuCount = tvZoneMenuCount;
  }

  @NonNull
  public static FragmentMainLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentMainLeftMenuBinding>inflateInternal(inflater, R.layout.fragment_main_left_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root view.
    return ViewDataBinding.<FragmentMainLeftMenuBinding>inflateInternal(inflater, R.layout.fragment_main_left_menu, null, false, component);
  }

  public static FragmentMainLeftMenuBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainLeftMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_main_left_menu tree; the cast depends on
    // the layout id given here.
    return (FragmentMainLeftMenuBinding)bind(component, view, R.layout.fragment_main_left_menu);
  }
}
