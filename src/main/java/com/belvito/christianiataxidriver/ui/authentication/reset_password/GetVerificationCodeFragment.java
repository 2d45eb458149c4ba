/*
 * Runs the first step of password reset: the driver enters an email address that the reset code is
 * sent to. onCreateView gets a fragment-scoped ViewModel, inflates the email layout and shows or
 * hides the logo by the build check. It then wires the send button. A tap validates the trimmed
 * input with LoginActivity's email check and only then asks the ViewModel to send the request with
 * the host activity. Otherwise it shows a please_enter_valid_email snackbar.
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
import com.belvito.christianiataxidriver.ui.authentication.reset_password.view_model.GetVCodeViewMode;
import com.belvito.christianiataxidriver.util.BuildUtils;
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil;

public class GetVerificationCodeFragment extends Fragment {

  EditText etUserName;
  Button btnSendEmail;
  GetVCodeViewMode model;
  LoginActivity parent;
  String TAG = "GetVerificationCode";


  public static GetVerificationCodeFragment getInstance() {
    return new GetVerificationCodeFragment();
  }


  public String getClassName() {
    return GetVerificationCodeFragment.class.getSimpleName();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    // The cast requires a LoginActivity host; the reference is handed to the ViewModel on send.
    parent = ((LoginActivity) getActivity());

    model = new ViewModelProvider(this).get(GetVCodeViewMode.class);


    View view = inflater.inflate(R.layout.reset_password_email, container, false);

    final ImageView logoView = view.findViewById(R.id.logo);

    if (BuildUtils.INSTANCE.isCabsoluit() && logoView != null) {
      logoView.setVisibility(View.INVISIBLE);
    } else {
      logoView.setVisibility(View.VISIBLE);
    }


    etUserName = (EditText) view.findViewById(R.id.et_reset_username);
    btnSendEmail = (Button) view.findViewById(R.id.btn_send_email);


    btnSendEmail.setOnClickListener(new ClickListener("", getClassName(), TapStreamEnums.ResetPasswordFlow.GET_VERIFICATION_CODE_BTN_CLICKED.name()) {
      @Override
      public void onClickCallback(View v) {

        // The empty check comes first and short-circuits, so isValidEmail only sees non-empty
        // trimmed text. Both failures show the same message.
        if (etUserName.getText().toString().trim().equals("") || !LoginActivity.Companion.isValidEmail(etUserName.getText().toString().trim())) {
          SnackbarUtil.displaySnackbar(getActivity(), LoginActivity.Companion.getView(), getString(R.string.please_enter_valid_email));
        } else {
          // The address is trimmed again here, so surrounding spaces never reach the request.
          model.sendVerificationEmailRequest(parent, etUserName.getText().toString().trim());
        }
      }
    });
    return view;
  }


}
