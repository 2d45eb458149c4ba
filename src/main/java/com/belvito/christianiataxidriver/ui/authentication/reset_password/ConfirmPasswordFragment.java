/*
 * Runs the last step of password reset inside LoginActivity, where the driver types a new password
 * twice. onCreateView inflates the layout and gets a ViewModel scoped to this fragment. It hides
 * the logo when the build check says so and wires the send button. A tap runs validateFields, and
 * only a passing result hands the trimmed new password and the host activity to the ViewModel.
 * Each failure shows a snackbar on the view that LoginActivity exposes.
 */
package com.belvito.christianiataxidriver.ui.authentication.reset_password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.callbacks.ClickListener;
import com.belvito.christianiataxidriver.enums.TapStreamEnums;
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity;
import com.belvito.christianiataxidriver.ui.authentication.reset_password.view_model.ConfirmPFragmentViewModel;
import com.belvito.christianiataxidriver.util.BuildUtils;
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil;

public class ConfirmPasswordFragment extends Fragment {

  EditText etNewPassword;
  EditText etConfirmPassword;
  Button btnSend;
  ConfirmPFragmentViewModel model;
  LoginActivity parent;
  String TAG = "GetVerificationCode";


  public static ConfirmPasswordFragment getInstance() {
    return new ConfirmPasswordFragment();
  }

  public String getClassName() {
    return ConfirmPasswordFragment.class.getSimpleName();
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // The host must be a LoginActivity, because the cast throws ClassCastException otherwise; the
    // reset request later receives this reference.
    parent = ((LoginActivity)getActivity());

    // Passing this scopes the ViewModel to the fragment, so it is kept across configuration
    // changes of this screen.
    model = new ViewModelProvider(this).get(ConfirmPFragmentViewModel.class);

    View view = inflater.inflate(R.layout.reset_password_confirm, container, false);

    final ImageView logoView = view.findViewById(R.id.logo);

    // The logo is made INVISIBLE, not GONE, so the layout keeps its space.
    if (BuildUtils.INSTANCE.isCabsoluit() && logoView != null) {
      logoView.setVisibility(View.INVISIBLE);
    } else {
      logoView.setVisibility(View.VISIBLE);
    }


    etNewPassword = (EditText) view.findViewById(R.id.et_new_password);
    etConfirmPassword = (EditText) view.findViewById(R.id.et_confirm_password);
    btnSend = (Button) view.findViewById(com.belvito.cabsoluitdriveradv.R.id.btn_login);

    btnSend.setOnClickListener(new ClickListener("", getClassName(), TapStreamEnums.ResetPasswordFlow.BTN_RESET_PASSWORD_CLICKED.name()) {
      @Override
      public void onClickCallback(View v) {
        // The confirm field only gates the request; only the trimmed new-password text is sent.
        if(validateFields())
        model.sendResetPasswordRequest(parent,etNewPassword.getText().toString().trim());
      }
    });
    return view;
  }

  /**
   * Checks run in order, and only the first failure is reported. For example, "abc" and "abd" pass
   * both empty checks and then fail the match with password_n_match. "abc " and "abc" match after
   * trimming, so the method returns true.
   */
  private boolean validateFields() {
    // The value stays false unless every check passes and the final else runs.
    boolean isValid = Boolean.FALSE;

    if(etNewPassword.getText().toString().trim().equals(""))
      SnackbarUtil.displaySnackbar(getActivity(), LoginActivity.Companion.getView(), getString(R.string.field_empty));
    else if(etConfirmPassword.getText().toString().trim().equals(""))
      SnackbarUtil.displaySnackbar(getActivity(), LoginActivity.Companion.getView(), getString(R.string.field_empty));
    else if(!etNewPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim()))
      SnackbarUtil.displaySnackbar(getActivity(), LoginActivity.Companion.getView(), getString(R.string.password_n_match));
    else isValid = Boolean.TRUE;

    return isValid;
  }


}
