/*
 * Runs the code-entry step of password reset: the driver types the emailed code into a PinView and
 * taps verify. Here onCreateView only inflates the layout, and all view wiring happens in
 * onViewCreated once the view exists. The click handler rejects input shorter than four characters
 * with a snackbar and a log line. Otherwise it passes the raw PinView text and the host
 * LoginActivity to a fragment-scoped ViewModel.
 */
package com.belvito.christianiataxidriver.ui.authentication.reset_password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.callbacks.ClickListener;
import com.belvito.christianiataxidriver.enums.TapStreamEnums;
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity;
import com.belvito.christianiataxidriver.ui.authentication.reset_password.view_model.VerifyEmailViewModel;
import com.belvito.christianiataxidriver.util.BuildUtils;
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil;
import com.chaos.view.PinView;

import timber.log.Timber;

public class VerifyEmailFragment extends Fragment {

  Button btnVerify;
  PinView pinView;
  String TAG = "VerifyEmail";
  LoginActivity parent;
  VerifyEmailViewModel model;

  public static VerifyEmailFragment getInstance() {
    return new VerifyEmailFragment();
  }

  public String getClassName() {
    return VerifyEmailFragment.class.getSimpleName();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.reset_password_verify, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The logo is made INVISIBLE when the build check holds and visible otherwise, as on the other
    // reset screens.
    final ImageView logoView = view.findViewById(R.id.logo);

    if (BuildUtils.INSTANCE.isCabsoluit() && logoView != null) {
      logoView.setVisibility(View.INVISIBLE);
    } else {
      logoView.setVisibility(View.VISIBLE);
    }

    parent = ((LoginActivity) getActivity());

    model = new ViewModelProvider(this).get(VerifyEmailViewModel.class);

    pinView = view.findViewById(R.id.pinView);

    // The verify button is looked up under the id btn_send_email in this layout.
    btnVerify = view.findViewById(R.id.btn_send_email);

    btnVerify.setOnClickListener(new ClickListener("", getClassName(), TapStreamEnums.ResetPasswordFlow.BTN_VERIFY_CODE.name()) {
      @Override
      public void onClickCallback(View view) {
        // Only a minimum length is checked. "123" (length 3) is rejected, while "1234" or any
        // longer text is sent untrimmed.
        if (pinView.getText().toString().length() < 4) {
          SnackbarUtil.displaySnackbar(getActivity(), LoginActivity.Companion.getView(), getString(R.string.enter_complete_code));
          Timber.e("length is %s", pinView.getText().toString().length());
        } else {
          model.sendVerifyCodeRequest(parent, pinView.getText().toString());
        }

      }
    });
  }

}
