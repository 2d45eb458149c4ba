/*
 * Holds typed references to the views of the fragment_send_message layout and provides static
 * factories that inflate that layout or wrap a view already inflated from it. The protected
 * constructor takes views resolved by a concrete subclass and assigns them to public final fields,
 * with no logic of its own. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_send_message, and bind goes through ViewDataBinding's bind with the same id,
 * so the returned binding always matches that layout.
 */
package com.belvito.christianiataxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvito.christianiataxidriver.R;

public abstract class FragmentSendMessageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backArrowMessages;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final LinearLayout etLayout;

  @NonNull
  public final LinearLayout layoutChooseTemp;

  @NonNull
  public final LinearLayout layoutSub;

  @NonNull
  public final LinearLayout layoutVehicle;

  @NonNull
  public final LinearLayout layoutZoneHeader;

  /**
   * One of two editable text fields in this layout; messageEditText is the other, and the code
   * here does not link them.
   */
  @NonNull
  public final EditText messageBody;

  @NonNull
  public final EditText messageEditText;

  /**
   * A TextView, not an EditText, so the user cannot type into it directly.
   */
  @NonNull
  public final TextView messageSubject;

  @NonNull
  public final RelativeLayout rlZoneTableMessages;

  /**
   * One of two spinners; the adapter and selection handling are set by the caller, not here.
   */
  @NonNull
  public final Spinner selectTemplateSpinner;

  @NonNull
  public final Spinner selectVehicle;

  /**
   * Typed as a plain View, so only generic View calls such as visibility changes are available.
   */
  @NonNull
  public final View selectVehicleLine;

  /**
   * One of three ToggleButtons; each keeps its own checked state, and nothing in this class makes
   * them exclusive.
   */
  @NonNull
  public final ToggleButton toggleMessageCentral;

  @NonNull
  public final ToggleButton toggleMessageDriver;

  @NonNull
  public final ToggleButton toggleMessageNextdriver;

  /**
   * A ScrollView despite the tv prefix, so it holds exactly one direct child.
   */
  @NonNull
  public final ScrollView tvLayout;

  /**
   * Parameter order must match the casts in the concrete subclass; _localFieldCount sets how many
   * observable slots ViewDataBinding reserves.
   */
  protected FragmentSendMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowMessages, Button btnSendMessage, LinearLayout etLayout,
      LinearLayout layoutChooseTemp, LinearLayout layoutSub, LinearLayout layoutVehicle,
      LinearLayout layoutZoneHeader, EditText messageBody, EditText messageEditText,
      TextView messageSubject, RelativeLayout rlZoneTableMessages, Spinner selectTemplateSpinner,
      Spinner selectVehicle, View selectVehicleLine, ToggleButton toggleMessageCentral,
      ToggleButton toggleMessageDriver, ToggleButton toggleMessageNextdriver, ScrollView tvLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowMessages = backArrowMessages;
    this.btnSendMessage = btnSendMessage;
    this.etLayout = etLayout;
    this.layoutChooseTemp = layoutChooseTemp;
    this.layoutSub = layoutSub;
    this.layoutVehicle = layoutVehicle;
    this.layoutZoneHeader = layoutZoneHeader;
    this.messageBody = messageBody;
    this.messageEditText = messageEditText;
    this.messageSubject = messageSubject;
    this.rlZoneTableMessages = rlZoneTableMessages;
    this.selectTemplateSpinner = selectTemplateSpinner;
    this.selectVehicle = selectVehicle;
    this.selectVehicleLine = selectVehicleLine;
    this.toggleMessageCentral = toggleMessageCentral;
    this.toggleMessageDriver = toggleMessageDriver;
    this.toggleMessageNextdriver = toggleMessageNextdriver;
    this.tvLayout = tvLayout;
  }

  @NonNull
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentSendMessageBinding>inflateInternal(inflater, R.layout.fragment_send_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentSendMessageBinding>inflateInternal(inflater, R.layout.fragment_send_message, null, false, component);
  }

  public static FragmentSendMessageBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_send_message tree; the cast depends on the
    // layout id given here.
    return (FragmentSendMessageBinding)bind(component, view, R.layout.fragment_send_message);
  }
}
