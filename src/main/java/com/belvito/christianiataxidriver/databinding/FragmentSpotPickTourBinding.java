/*
 * Holds typed references to the views of the spot-pick tour layout and provides static ways to
 * inflate that layout or attach to an existing view. Each inflate overload without a component
 * fetches DataBindingUtil's default component and forwards to the overload that takes one. That
 * overload calls ViewDataBinding.inflateInternal with R.layout.fragment_spot_pick_tour. The bind
 * pair does the same through ViewDataBinding.bind on a view that is already inflated. A concrete
 * subclass finds the views and passes them to the protected constructor, which stores each in a
 * final field, so no field changes after construction.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belvito.christianiataxidriver.R;

/**
 * Abstract because a layout-specific subclass decides how the views are located. Callers use only
 * the fields and the static factories declared here.
 */
public abstract class FragmentSpotPickTourBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAddEditWayPoint;

  @NonNull
  public final TextView btnContinueTrip;

  @NonNull
  public final TextView btnMultiCustomerAction;

  @NonNull
  public final TextView btnReachPick;

  @NonNull
  public final TextView btnStopTourSpot;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final LinearLayout layoutBookingMultiCustomer;

  @NonNull
  public final LinearLayout layoutSplitTour;

  @NonNull
  public final LinearLayout layoutTimeDistanceSpot;

  @NonNull
  public final LinearLayout layoutTourSpot;

  @NonNull
  public final LinearLayout llBookingOfferedLayout;

  @NonNull
  public final LinearLayout llStreetPick;

  /**
   * Only a reference is kept here. Nothing in this class attaches an adapter or a layout manager
   * to either RecyclerView.
   */
  @NonNull
  public final RecyclerView rvListOfWayPoints;

  @NonNull
  public final RecyclerView rvMultiCustomersDistinctList;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDistanceSpot;

  @NonNull
  public final TextView tvDropAddress;

  @NonNull
  public final TextView tvFareTypeSpot;

  @NonNull
  public final TextView tvMinPriceSpot;

  @NonNull
  public final TextView tvPhoneNo;

  @NonNull
  public final TextView tvPickAddress;

  @NonNull
  public final TextView tvPriceSpot;

  @NonNull
  public final TextView tvStreetPickDropAddress;

  @NonNull
  public final TextView tvStreetPickPickAddress;

  @NonNull
  public final TextView tvTimeTourSpot;

  @NonNull
  public final TextView tvTourIdMeterScreen;

  @NonNull
  public final TextView tvTourMessageInfo;

  @NonNull
  public final TextView tvTripInfo;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must pass its
   * views in exactly this order. Long runs share the same type (TextView or LinearLayout), so a
   * swapped argument still compiles but ends up in the wrong field.
   */
  protected FragmentSpotPickTourBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnAddEditWayPoint, TextView btnContinueTrip,
      TextView btnMultiCustomerAction, TextView btnReachPick, TextView btnStopTourSpot,
      TextView currencyText, LinearLayout layoutBookingMultiCustomer,
      LinearLayout layoutSplitTour, LinearLayout layoutTimeDistanceSpot,
      LinearLayout layoutTourSpot, LinearLayout llBookingOfferedLayout, LinearLayout llStreetPick,
      RecyclerView rvListOfWayPoints, RecyclerView rvMultiCustomersDistinctList,
      TextView tvCustomerName, TextView tvDistanceSpot, TextView tvDropAddress,
      TextView tvFareTypeSpot, TextView tvMinPriceSpot, TextView tvPhoneNo, TextView tvPickAddress,
      TextView tvPriceSpot, TextView tvStreetPickDropAddress, TextView tvStreetPickPickAddress,
      TextView tvTimeTourSpot, TextView tvTourIdMeterScreen, TextView tvTourMessageInfo,
      TextView tvTripInfo) {
    // _localFieldCount tells the base class how many observable fields to track. The subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddEditWayPoint = btnAddEditWayPoint;
    this.btnContinueTrip = btnContinueTrip;
    this.btnMultiCustomerAction = btnMultiCustomerAction;
    this.btnReachPick = btnReachPick;
    this.btnStopTourSpot = btnStopTourSpot;
    this.currencyText = currencyText;
    this.layoutBookingMultiCustomer = layoutBookingMultiCustomer;
    this.layoutSplitTour = layoutSplitTour;
    this.layoutTimeDistanceSpot = layoutTimeDistanceSpot;
    this.layoutTourSpot = layoutTourSpot;
    this.llBookingOfferedLayout = llBookingOfferedLayout;
    this.llStreetPick = llStreetPick;
    this.rvListOfWayPoints = rvListOfWayPoints;
    this.rvMultiCustomersDistinctList = rvMultiCustomersDistinctList;
    this.tvCustomerName = tvCustomerName;
    this.tvDistanceSpot = tvDistanceSpot;
    this.tvDropAddress = tvDropAddress;
    this.tvFareTypeSpot = tvFareTypeSpot;
    this.tvMinPriceSpot = tvMinPriceSpot;
    this.tvPhoneNo = tvPhoneNo;
    this.tvPickAddress = tvPickAddress;
    this.tvPriceSpot = tvPriceSpot;
    this.tvStreetPickDropAddress = tvStreetPickDropAddress;
    this.tvStreetPickPickAddress = tvStreetPickPickAddress;
    this.tvTimeTourSpot = tvTimeTourSpot;
    this.tvTourIdMeterScreen = tvTourIdMeterScreen;
    this.tvTourMessageInfo = tvTourMessageInfo;
    this.tvTripInfo = tvTripInfo;
  }

  @NonNull
  public static FragmentSpotPickTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!
   */
  @Deprecated
  @NonNull
  public static FragmentSpotPickTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_spot_pick_tour and returns the binding tied to its root.
    // The type argument fixes the result type, so the layout id must be one whose binding is this
    // class.
    return ViewDataBinding.<FragmentSpotPickTourBinding>inflateInternal(inflater, R.layout.fragment_spot_pick_tour, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpotPickTourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!
   */
  @Deprecated
  @NonNull
  public static FragmentSpotPickTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpotPickTourBinding>inflateInternal(inflater, R.layout.fragment_spot_pick_tour, null, false, component);
  }

  public static FragmentSpotPickTourBinding bind(@NonNull View view) {
    // Useful when the view was inflated by a plain LayoutInflater rather than through this class's
    // inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!
   */
  @Deprecated
  public static FragmentSpotPickTourBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id on the given view. The cast
    // assumes the view was inflated from fragment_spot_pick_tour.
    return (FragmentSpotPickTourBinding)bind(component, view, R.layout.fragment_spot_pick_tour);
  }
}
