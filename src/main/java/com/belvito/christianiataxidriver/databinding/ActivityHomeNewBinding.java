/*
 * Holds typed references to the views of the activity_home_new layout and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. The concrete subclass
 * resolves the views and hands them to the protected constructor, which stores them in public
 * final fields for callers to use without findViewById. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_home_new, and both bind overloads go
 * through ViewDataBinding's bind with the same layout id, so the returned object always matches
 * that layout.
 */
package com.belvito.christianiataxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belvito.christianiataxidriver.R;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityHomeNewBinding extends ViewDataBinding {

  @NonNull
  public final LayoutActionBarBinding actionBarCustom;

  @NonNull
  public final ConstraintLayout activityHome;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout appVersionLayout;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final FrameLayout bodyLeftFrame;

  @NonNull
  public final FrameLayout bodyRightFrame;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView tvTourAutoEndingWarning;

  /**
   * Argument order must match the casts in the concrete subclass; _localFieldCount tells
   * ViewDataBinding how many observable slots to reserve, which the subclass sets to 1 for the
   * included binding.
   */
  protected ActivityHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutActionBarBinding actionBarCustom, ConstraintLayout activityHome, TextView appVersion,
      LinearLayout appVersionLayout, LinearLayout body, FrameLayout bodyLeftFrame,
      FrameLayout bodyRightFrame, LinearLayout content, DrawerLayout drawerLayout,
      NavigationView navView, TextView tvTourAutoEndingWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarCustom = actionBarCustom;
    this.activityHome = activityHome;
    this.appVersion = appVersion;
    this.appVersionLayout = appVersionLayout;
    this.body = body;
    this.bodyLeftFrame = bodyLeftFrame;
    this.bodyRightFrame = bodyRightFrame;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.tvTourAutoEndingWarning = tvTourAutoEndingWarning;
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
    // only supplies layout parameters and the tree is not added to it.
    return ViewDataBinding.<ActivityHomeNewBinding>inflateInternal(inflater, R.layout.activity_home_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout_ attributes have no parent to resolve
    // against and the caller attaches the view itself.
    return ViewDataBinding.<ActivityHomeNewBinding>inflateInternal(inflater, R.layout.activity_home_new, null, false, component);
  }

  public static ActivityHomeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_home_new tree; the cast relies on the
    // layout id passed here.
    return (ActivityHomeNewBinding)bind(component, view, R.layout.activity_home_new);
  }
}
