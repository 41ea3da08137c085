/*
 * Builds the account-binding form from the bind_facebook layout: an email field, a password field,
 * a bind button and a progress bar. The constructor prepares two loader callbacks, one yielding a
 * PersonalInfoToken and one yielding a String, and each holds this fragment so it can reach its
 * views and userId. onCreate reads the user id from the arguments before onCreateView wires the
 * text watcher and the click handler.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.PersonalInfoToken;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

public class BindFacebookFragment extends Fragment {

    EditText emailEdit;
    EditText passwordEdit;
    Button bindButton;
    ProgressBar loadingBar;

    public BindFacebookFragment() {
        tokenCallback = new MemberTokenCallback(this);
        bindCallback = new BindFacebookCallback(this);
    }

    String userId;

    ApiLoaderCallbacks<PersonalInfoToken> tokenCallback;
    ApiLoaderCallbacks<String> bindCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null and hold an "id" entry; with no arguments this line
        // throws, and with no such key userId stays null.
        userId = getArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View signInView = inflater.inflate(R.layout.bind_facebook, null);

        emailEdit = (EditText) signInView.findViewById(R.id.edit_email);
        passwordEdit = (EditText) signInView.findViewById(R.id.edit_password);
        bindButton = (Button) signInView.findViewById(R.id.button_bind_account);
        loadingBar = (ProgressBar) signInView.findViewById(R.id.progress_loading);

        ViewUtils.watchTextChanges(bindButton, emailEdit, passwordEdit);
        bindButton.setOnClickListener(new BindClickListener(this));

        return signInView;
    }
}
