/*
 * Shows and edits the member's personal details. onCreate reads the location code list from a raw
 * resource. onCreateView binds the form widgets, attaches listener objects that hold a reference
 * back to this fragment and read or write its package-private fields, and starts the PersonalInfo
 * fetch. The load callback stores the result in info and calls populateForm; the submit listener
 * validates the form and starts the update callback, which copies the fields back into info. The
 * form, the pickers and the update share three pieces of state: birthday, selectedLocationCode and
 * locationCodes.
 */
package com.teltatro.gracegift.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.CodeData;
import com.teltatro.gracegift.bean.CodeDataList;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.constant.Gender;
import com.teltatro.gracegift.constant.YesNo;
import com.teltatro.gracegift.dialog.ListDialog;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.ResourceTexts;
import com.teltatro.gracegift.util.ViewUtils;

import java.util.Calendar;

/**
 * Update personal information.
 */
public class MemberInfoFragment extends Fragment {

    ViewGroup memberInfoLayout;

    EditText nameField;
    RadioGroup genderGroup;
    RadioButton maleButton,
            femaleButton;
    CheckBox subscribeCheckBox;

    Button locationCodeButton;
    EditText addressField;

    TextView birthdayText;
    private Button birthdayButton;
    EditText mobileField;

    private CheckBox resetPasswordCheck;
    ViewGroup resetPasswordLayout;
    EditText passwordField,
            newPasswordField,
            confirmPasswordField;

    Button commitButton;
    ProgressBar progressBar;

    /**
     * The record being edited. The fetched copy replaces it on load success, and the update
     * callback changes it in place before sending it.
     */
    PersonalInfo info;
    /**
     * Null until the loaded info has a nonzero date or the user picks one; submit stops with a
     * toast while it is null.
     */
    Calendar birthday;

    /**
     * Parsed from the raw location_code resource in onCreate; its order is also the order of the
     * picker items.
     */
    CodeDataList locationCodes;
    /**
     * Set by populateForm when the loaded code matches, or by the location picker; its value is
     * the address prefix kept out of the address field.
     */
    CodeData selectedLocationCode;

    private ApiLoaderCallbacks<PersonalInfo> loadCallback =
            new PersonalInfoLoadCallback(this);

    /**
     * Package-private so SubmitClickListener can start the update once the form passes its checks.
     */
    ApiLoaderCallbacks<PersonalInfo> updateCallback =
            new PersonalInfoUpdateCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A PersonalInfo passed under "data" is only a starting value; on success, the fetch
        // started in onCreateView replaces it.
        if (getArguments() != null) {
            info = (PersonalInfo) getArguments().get("data");
        }
        locationCodes = ResourceTexts.readCodeDataList(
                getActivity(), R.raw.location_code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.member_info, null);

        memberInfoLayout = (ViewGroup)
                root.findViewById(R.id.layout_member_info);

        nameField = (EditText)
                root.findViewById(R.id.edit_name);
        genderGroup = (RadioGroup)
                root.findViewById(R.id.radiogroup_gender);
        maleButton = (RadioButton)
                root.findViewById(R.id.radio_male);
        femaleButton = (RadioButton)
                root.findViewById(R.id.radio_female);
        subscribeCheckBox = (CheckBox)
                root.findViewById(R.id.checkbox_subscribe_epaper);

        locationCodeButton = (Button)
                root.findViewById(R.id.button_locationcode);
        addressField = (EditText)
                root.findViewById(R.id.edit_address);

        birthdayText = (TextView)
                root.findViewById(R.id.text_birthday);
        birthdayButton = (Button)
                root.findViewById(R.id.button_birthday);

        mobileField = (EditText)
                root.findViewById(R.id.edit_mobile_number);

        resetPasswordCheck = (CheckBox)
                root.findViewById(R.id.check_reset_password);
        resetPasswordLayout = (ViewGroup)
                root.findViewById(R.id.layout_reset_password);
        passwordField = (EditText)
                root.findViewById(R.id.edit_password);
        newPasswordField = (EditText)
                root.findViewById(R.id.edit_new_password);
        confirmPasswordField = (EditText)
                root.findViewById(R.id.edit_password_confirm);

        commitButton = (Button)
                root.findViewById(R.id.button_commit);

        progressBar = (ProgressBar)
                root.findViewById(R.id.progress_loading);

        // Checking the box reveals the password fields. Submit and update test the visibility of
        // that layout, not the checkbox, to decide whether passwords are involved.
        resetPasswordCheck.setOnCheckedChangeListener(
                new PasswordToggleListener(this));

        birthdayButton.setOnClickListener(
                new BirthdayClickListener(this));

        locationCodeButton.setOnClickListener(
                new LocationClickListener(this));

        commitButton.setOnClickListener(
                new SubmitClickListener(this));

        // The fetch starts only after every widget field is bound, because its callbacks touch
        // progressBar, memberInfoLayout and the form fields.
        ApiLoaderCallbacks.load(getActivity(), loadCallback);
        return root;
    }

    /**
     * Copies info into the form, so it must run after the widgets are bound and info is set. A sex
     * code that is neither male nor female leaves both radios unchecked, and the epaper flag can
     * only check the box, not clear it.
     */
    final void populateForm() {

        nameField.setText(info.getUserName());

        if (Gender.MALE.getCode().equals(info.getSex())) {
            maleButton.setChecked(true);
        }
        else if (Gender.FEMALE.getCode().equals(info.getSex())) {
            femaleButton.setChecked(true);
        }

        if (YesNo.YES.getCode().equals(info.getEpaper())) {
            subscribeCheckBox.setChecked(true);
        }

        // The loop does not break, so if several codes match, the last match sets
        // selectedLocationCode and the button text.
        for (int i = 0; i < locationCodes.size(); i++) {
            if (locationCodes.getCodeAt(i).equals(info.getLocationcode())) {
                selectedLocationCode = locationCodes.get(i);
                locationCodeButton.setText(selectedLocationCode.getDisplay());
            }
        }

        // Stored addresses begin with the location's value, because the update writes value plus
        // field text. That prefix is stripped here: with value "AB" and address "AB12 Main St",
        // the field shows "12 Main St".
        if (!TextUtils.isEmpty(info.getAddress())) {
            if (selectedLocationCode != null &&
            info.getAddress().startsWith(selectedLocationCode.getValue())) {
                addressField.setText(info.getAddress()
                        .substring(selectedLocationCode.getValue().length()));
            }
            else {
                addressField.setText(info.getAddress());
            }
        }

        // Year, month and day all zero mean no birthday on record: birthday stays null and the
        // button stays visible for picking one. A known birthday is shown as text and the button
        // is hidden.
        if (info.getBirthdayYear() == 0 && info.getBirthdayMonth() == 0 && info.getBirthdayDay() == 0) {
            birthdayButton.setVisibility(View.VISIBLE);
        }
        else {
            birthday = Calendar.getInstance();
            // Record months are 1-based and Calendar months 0-based, hence the -1; for example,
            // month 3 becomes Calendar.MARCH (2).
            birthday.set(info.getBirthdayYear(), info.getBirthdayMonth() - 1, info.getBirthdayDay());
            ViewUtils.setDateText(birthdayText, birthday);
            birthdayButton.setVisibility(View.GONE);
        }

        mobileField.setText(info.getMobileNumber());
    }

    /**
     * Passed by BirthdayClickListener to every date picker it opens; it writes the chosen date
     * into birthday and the birthday text.
     */
    DatePickerDialog.OnDateSetListener dateSetListener =
            new DateSetListener(this);

    /**
     * Builds display labels in locationCodes order and hands them to ListDialog under "data";
     * LocationSelectListener relies on that order to map the chosen index back to a code.
     */
    final void showLocationPicker() {

        String[] items = new String[locationCodes.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = locationCodes.getDisplayAt(i);
        }

        Intent data = new Intent();
        data.putExtra("data", items);

        ListDialog dialog = new ListDialog();
        dialog.setItemListener(new LocationSelectListener(this));
        FragmentNavigator.showDialogFragment(getActivity(), dialog, data);
    }
}
