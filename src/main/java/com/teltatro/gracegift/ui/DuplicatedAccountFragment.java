/*
 * Shows the email from the "email" argument and a forgot-password button. The same email is handed
 * to ForgotPasswordClickListener so the next screen receives it.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teltatro.gracegift.R;

public class DuplicatedAccountFragment extends Fragment {

    private TextView emailText;
    private Button forgotPasswordButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.duplicated_account, null);

        emailText = (TextView) view.findViewById(R.id.text_email);
        forgotPasswordButton = (Button) view.findViewById(R.id.button_forgot_password);

        // getArguments() must be set; a missing "email" key yields null, which is both displayed
        // and forwarded.
        String email = getArguments().getString("email");
        emailText.setText(email);
        forgotPasswordButton.setOnClickListener(new ForgotPasswordClickListener(this, email));

        return view;
    }
}
