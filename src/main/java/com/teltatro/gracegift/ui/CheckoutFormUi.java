package com.teltatro.gracegift.ui;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.constant.PayType;
import com.teltatro.gracegift.constant.ShippingArea;
import com.teltatro.gracegift.dialog.BaseAlertDialog;
import com.teltatro.gracegift.dialog.ListDialog;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.ResourceTexts;

/**
 * Refer to {@link PaymentFragment}.
 *
 */
class CheckoutFormUi {

    final PaymentFragment fragment;

    CheckoutFormUi(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Updates visibility of views which include shipping area text,
     * pay info text, and pay info hint.
     */
    void updateShippingAreaViews() {

        // Any area code greater than TAIWAN's counts as foreign. Only then are the note row, pay
        // note and foreign shipping fee hint shown.
        final boolean foreign = fragment.shippingArea > ShippingArea.TAIWAN.getArea();
        fragment.noteContentRow.setVisibility(foreign ? VISIBLE : GONE);
        fragment.payNoteText.setVisibility(foreign ? VISIBLE : GONE);
        fragment.foreignShippingFeeHint.setVisibility(foreign ? VISIBLE : GONE);
    }

    /**
     * Creates a dialog with candidate {@link PayType} and shows it on the fragment's activity.
     * Once one item is chosen, changes view visibility of recipient views based on selected
     * {@code PayType} and sets current {@code PayType} to {@link #fragment}.
     */
    void showPayTypePicker() {

        fragment.logger.debug("this.payTypeList.size(): " + fragment.payTypes.size());

        // Labels are built in payTypes order, so the dialog index maps straight back to
        // payTypes.get(which).
        final String[] items = new String[fragment.payTypes.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = ResourceTexts.getPayTypeText(fragment.getActivity(), fragment.payTypes.get(i));
        }

        Intent data = new Intent();
        data.putExtra("data", items);

        ListDialog dialog = new ListDialog();
        dialog.setItemListener(new PayTypeDialogListener(this, items));

        FragmentNavigator.showDialogFragment(fragment.getActivity(), dialog, data);
    }

    /**
     * Chooses the code list by button id. The purchaser button gets the purchaser list. The
     * addressee button gets the domestic list when shippingArea equals TAIWAN, otherwise the abroad
     * list.
     */
    void showLocationPicker(final int id) {
        String[] items = null;
        if (id == R.id.button_purchaser_locationcode) {
            items = new String[fragment.locationCodes.size()];
            // pendingLocationCodes records which list the dialog indexes refer to.
            // LocationCodeDialogListener reads the chosen entry from it.
            fragment.pendingLocationCodes = fragment.locationCodes;
        } else if (id == R.id.button_addressee_locationcode) {
            if (fragment.shippingArea == ShippingArea.TAIWAN.getArea()) {
                items = new String[fragment.internalLocationCodes.size()];
                fragment.pendingLocationCodes = fragment.internalLocationCodes;
            } else {
                items = new String[fragment.abroadLocationCodes.size()];
                fragment.pendingLocationCodes = fragment.abroadLocationCodes;
            }
        }

        // For any other id, items stays null and pendingLocationCodes keeps its previous list.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                items[i] = fragment.pendingLocationCodes.getDisplayAt(i);
            }
        }

        Intent data = new Intent();
        data.putExtra("data", items);

        ListDialog dialog = new ListDialog();
        dialog.setItemListener(new LocationCodeDialogListener(this));

        FragmentNavigator.showDialogFragment(fragment.getActivity(), dialog, data);
    }

    /**
     * Shows a dialog with the order complete message and an "OK" button.
     */
    void showOrderCompleteDialog() {

        BaseAlertDialog dialog = new BaseAlertDialog();
        // Not cancelable, so the user must choose a button, and both buttons leave this activity.
        dialog.setCancelable(false);
        dialog.setCallback(new ToOrderDialogListener(this));

        Intent data = new Intent();
        data.putExtra("message", fragment.getString(R.string.message_deal_completed));
        data.putExtra("positive", fragment.getString(R.string.action_ok));
        // Posting to the main looper shows the dialog on the main thread, after the current
        // message has finished.
        new Handler(Looper.getMainLooper()).post(new ShowDialogRunnable(this, dialog, data));
    }

    /**
     * Updates visibility of related views based on {@code type}.
     *
     * @param type - the id of the checked donate-invoice radio button.
     */
    void onInvoiceTypeChanged(int type) {

        // Only the donate radio hides the electronic invoice options and the tax id form. Any
        // other id is treated as electronic.
        if (type == fragment.donateInvoiceYesRadio.getId()) {
            fragment.logger.debug("InvoiceType >> Donate");

            fragment.layoutPreserve.setVisibility(VISIBLE);
            setTopViewVisibility(GONE);
            setInvoiceFormVisibility(GONE);

        } else {
            fragment.logger.debug("InvoiceType >> Electronic");

            fragment.layoutPreserve.setVisibility(GONE);
            setTopViewVisibility(VISIBLE);

            // Reapplies the currently checked method, so the sub-layouts match it when switching
            // back from donate.
            int method = fragment.invoiceTypeGroup.getCheckedRadioButtonId();
            onInvoiceMethodChanged(method);
            scrollToBottom();
        }
    }

    /**
     * Informational dialog about mobile invoices. It stays cancelable and its buttons do nothing.
     */
    void showMobileInvoiceNotice() {

        BaseAlertDialog dialog = new BaseAlertDialog();
        dialog.setCallback(new EmptyDialogListener(this));

        Intent data = new Intent();
        data.putExtra("message", fragment.getString(R.string.message_invoice_mobile_explan));
        data.putExtra("positive", fragment.getString(R.string.action_ok));

        FragmentNavigator.showDialogFragment(fragment.getActivity(), dialog, data);
    }

    /**
     * Updates visibility of related views based on {@code method}.
     *
     * @param method - the invoice method.
     */
    void onInvoiceMethodChanged(int method) {

        // An id matching none of the three radios leaves every layout unchanged.
        if (method == fragment.paperInvoiceRadio.getId()) {
            fragment.logger.debug("Electronic Invoice >> Paper");
            fragment.layoutInvoiceMobile.setVisibility(GONE);
            fragment.layoutInvoiceNatural.setVisibility(GONE);
            setInvoiceFormVisibility(VISIBLE);

        } else if (method == fragment.mobileInvoiceRadio.getId()) {
            fragment.logger.debug("Electronic Invoice >> Mobile");
            fragment.layoutInvoiceMobile.setVisibility(VISIBLE);
            fragment.layoutInvoiceNatural.setVisibility(GONE);
            setInvoiceFormVisibility(GONE);
            scrollToBottom();

        } else if (method == fragment.naturalInvoiceRadio.getId()) {
            fragment.logger.debug("Electronic Invoice >> Natural");
            fragment.layoutInvoiceMobile.setVisibility(GONE);
            fragment.layoutInvoiceNatural.setVisibility(VISIBLE);
            setInvoiceFormVisibility(GONE);
            scrollToBottom();
        }
    }

    /**
     * Scrolls to the bottom of the form.
     */
    private void scrollToBottom() {
        // Posted on the scroll view so the scroll runs later on the UI thread, after the
        // visibility changes just made.
        fragment.scrollView.post(new ScrollToBottomRunnable(this));
    }

    /**
     * Sets top layout of invoice form visible or gone.
     *
     * @param visibility - visibility of top layout.
     */
    private void setTopViewVisibility(int visibility) {
        fragment.layoutElectronicInvoice.setVisibility(visibility);
    }

    /**
     * Sets layout of invoice form visible or gone.
     *
     * @param visibility - visibility of invoice form.
     */
    private void setInvoiceFormVisibility(int visibility) {

        fragment.layoutCompanyTaxId.setVisibility(visibility);
        if (visibility == GONE) {
            // Hiding the form also resets the choice to "no tax id", so a hidden form never keeps
            // a "yes" selection.
            fragment.companyTaxIdGroup.check(fragment.companyTaxIdNoRadio.getId());
        }
    }

    void onCompanyTaxIdChanged(int companyTaxId) {

        if (companyTaxId == fragment.companyTaxIdYesRadio.getId()) {
            fragment.logger.debug("Electronic Invoice :: CompanyTaxID form >> Using");

            fragment.companyTaxIdFormContent.setVisibility(VISIBLE);
            scrollToBottom();

        } else {
            fragment.logger.debug("Electronic Invoice :: CompanyTaxID form >> Without");
            fragment.companyTaxIdFormContent.setVisibility(GONE);
        }
    }
}
