/*
 * Collects the personal details and the refund account for a refund. The personal details are
 * pre-filled from the PersonalInfo passed in the "data" argument. The user picks a bank or an
 * association code from lists read from raw resources and shown in a ListDialog.
 * RefundCommitClickListener checks the choice, then starts refundLoaderCallback. showWaitDialog
 * shows the final dialog, whose callback is ActivityFinishListener. onCreate has to load the code
 * lists and personal info before onCreateView fills the form and before the pick methods build
 * their dialogs.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.CodeData;
import com.teltatro.gracegift.bean.CodeDataList;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.dialog.ListDialog;
import com.teltatro.gracegift.dialog.RefundSuccessDialog;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.ResourceTexts;
import com.teltatro.gracegift.util.ViewUtils;

public class RefundInfoFragment extends Fragment {
	
	EditText nameEdit;
	
	EditText mobileEdit;
	
	EditText locationCodeEdit;
	
	EditText addressEdit;
	
	EditText emailEdit;
	
	private RadioGroup refundGroup;
	
	RadioButton bankRadio;
	
	RadioButton associationRadio;
	
	View bankLayout;
	
	View branchLayout;
	
	View associationLayout;
	
	Button bankButton;
	
	EditText branchNameEdit;
	
	Button associationButton;
	
	EditText accountNumberEdit;
	
	Button commitButton;
	
	private PersonalInfo personalInfo;
	
	ProgressBar progressBar;
	
	/**
	 * The bank codes read from a raw resource. Their order is the order of the rows in the pick
	 * dialog.
	 */
	CodeDataList bankCodes;
	
	CodeData selectedBank;
	
	CodeDataList associationCodes;
	
	CodeData selectedAssociation;
	
	/**
	 * Whichever code is currently chosen for the refund. RefundCommitClickListener compares it by
	 * identity with selectedBank to decide whether a branch name is required.
	 */
	CodeData selectedCode;
	
	/**
	 * The submit callback is created once with this fragment, so every commit reuses the same
	 * callback instance.
	 */
	ApiLoaderCallbacks<String> refundLoaderCallback = new SubmitResultCallback(this);
	
	private void fillPersonalInfo() {
		// The email field is filled from getAccount.
		nameEdit.setText(personalInfo.getUserName());
		locationCodeEdit.setText(personalInfo.getLocationcode());
		addressEdit.setText(personalInfo.getAddress());
		mobileEdit.setText(personalInfo.getMobileNumber());
		emailEdit.setText(personalInfo.getAccount());
	}
	
	/**
	 * Dialog rows follow bankCodes order, so a picked row index is also the index in bankCodes.
	 * BankCodeDialogListener receives the pick.
	 */
	final void pickBank() {
		// The array is sized to the code list, so an empty list gives a dialog with no rows.
		String[] items = new String[bankCodes.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = bankCodes.getDisplayAt(i);
		}
		// The Intent only carries the row labels as the "data" extra, which FragmentNavigator
		// hands to the dialog.
		Intent arguments = new Intent();
		arguments.putExtra("data", items);
		ListDialog dialog = new ListDialog();
		dialog.setItemListener(new BankCodeDialogListener(this));
		FragmentNavigator.showDialogFragment(getActivity(), dialog, arguments);
	}
	
	/**
	 * Dialog rows follow associationCodes order, so a picked row index is also the index in
	 * associationCodes. AssociationCodeDialogListener receives the pick.
	 */
	final void pickAssociation() {
		// The array is sized to the code list, so an empty list gives a dialog with no rows.
		String[] items = new String[associationCodes.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = associationCodes.getDisplayAt(i);
		}
		Intent arguments = new Intent();
		arguments.putExtra("data", items);
		ListDialog dialog = new ListDialog();
		dialog.setItemListener(new AssociationCodeDialogListener(this));
		FragmentNavigator.showDialogFragment(getActivity(), dialog, arguments);
	}
	
	final void showWaitDialog() {
		RefundSuccessDialog dialog = new RefundSuccessDialog();
		dialog.setCallback(new ActivityFinishListener(this));
		// Posting to the main looper shows the dialog on the UI thread in a later message, not
		// during the current call.
		new Handler(Looper.getMainLooper()).post(new ShowRefundSuccessDialogRunnable(this, dialog));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This requires arguments containing a PersonalInfo under "data". A fragment created
		// without arguments fails here.
		personalInfo = (PersonalInfo) getArguments().get("data");
		// Both code lists are read once for each fragment instance and kept across view rebuilds.
		bankCodes = ResourceTexts.readCodeDataList(getActivity(), R.raw.bank_code);
		associationCodes = ResourceTexts.readCodeDataList(getActivity(), R.raw.association_code);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.refund_info, null);
		nameEdit = (EditText) layout.findViewById(R.id.edit_name);
		mobileEdit = (EditText) layout.findViewById(R.id.edit_mobile_number);
		locationCodeEdit = (EditText) layout.findViewById(R.id.edit_locationcode);
		addressEdit = (EditText) layout.findViewById(R.id.edit_address);
		emailEdit = (EditText) layout.findViewById(R.id.edit_email);
		refundGroup = (RadioGroup) layout.findViewById(R.id.radiogroup_refund);
		bankRadio = (RadioButton) layout.findViewById(R.id.radio_refund_bank);
		associationRadio = (RadioButton) layout.findViewById(R.id.radio_refund_association);
		bankLayout = layout.findViewById(R.id.layout_bank);
		branchLayout = layout.findViewById(R.id.layout_branch);
		associationLayout = layout.findViewById(R.id.layout_association);
		bankButton = (Button) layout.findViewById(R.id.button_bank);
		branchNameEdit = (EditText) layout.findViewById(R.id.edit_branch_name);
		associationButton = (Button) layout.findViewById(R.id.button_association);
		accountNumberEdit = (EditText) layout.findViewById(R.id.edit_account_number);
		commitButton = (Button) layout.findViewById(R.id.button_commit);
		progressBar = (ProgressBar) layout.findViewById(R.id.progress_loading);
		
		// commitButton is passed to ViewUtils.watchTextChanges together with the six text fields.
		// The branch name field is left out of this call and is checked at commit time instead.
		ViewUtils.watchTextChanges(commitButton, nameEdit, mobileEdit, locationCodeEdit,
				addressEdit, emailEdit, accountNumberEdit);
		commitButton.setOnClickListener(new RefundCommitClickListener(this));
		// ModeCheckListener reacts when the user switches between the bank and association radio
		// buttons.
		refundGroup.setOnCheckedChangeListener(new ModeCheckListener(this));
		bankButton.setOnClickListener(new BankClickListener(this));
		associationButton.setOnClickListener(new AssociationClickListener(this));
		
		// Auto-fill personal info
		fillPersonalInfo();
		
		return layout;
	}

}
