/*
 * Holds the single place-name TextView of an address item layout and provides factories that
 * either inflate item_address_point or attach to a view that is already inflated. Overloads
 * without a component fetch DataBindingUtil's default component and forward to the overloads that
 * take one. Those end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * item_address_point layout id.
 */
package com.belvito.christianiataxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvito.christianiataxidriver.R;

public abstract class ItemAddressPointBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPlaceName;

  /**
   * A subclass passes in the TextView it found in the layout, and the constructor stores it once
   * in a final field.
   */
  protected ItemAddressPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPlaceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPlaceName = tvPlaceName;
  }

  @NonNull
  public static ItemAddressPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!
   */
  @Deprecated
  @NonNull
  public static ItemAddressPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddressPointBinding>inflateInternal(inflater, R.layout.item_address_point, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddressPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!
   */
  @Deprecated
  @NonNull
  public static ItemAddressPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddressPointBinding>inflateInternal(inflater, R.layout.item_address_point, null, false, component);
  }

  public static ItemAddressPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it carefully!
   */
  @Deprecated
  public static ItemAddressPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_address_point. Otherwise the lookup does
    // not yield this binding type.
    return (ItemAddressPointBinding)bind(component, view, R.layout.item_address_point);
  }
}
