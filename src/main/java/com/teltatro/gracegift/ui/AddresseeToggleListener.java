/*
 * Hides the addressee section and disables each addressee input while the same-as-purchaser box is
 * checked, and shows and enables them again when it is cleared. It works on the fragment's
 * package-visible views, so bind must already have run. While the box is checked,
 * collectPaymentInfo copies the purchaser contact as the addressee.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Hides and disables the addressee inputs while the addressee is the same as the purchaser.
 */
class AddresseeToggleListener implements CompoundButton.OnCheckedChangeListener {

    // ~ Fields
    // ===========================================================================================================================================================

    final PaymentFragment fragment;

    // ~ Constructors
    // ===========================================================================================================================================================

    AddresseeToggleListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    // ~ Methods
    // ===============================================================================================================================

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two branches mirror each other view by view. Any addressee control added to one
        // branch must also go in the other, or it stays disabled after unchecking.
        if (isChecked) {
            // GONE also frees the section's layout space. Typed values are kept, so unchecking
            // shows the earlier entries again.
            fragment.layoutAddressee.setVisibility(View.GONE);

            fragment.addresseeNameInput.setEnabled(false);
            fragment.addresseeGenderGroup.setEnabled(false);
            fragment.addresseeMaleRadio.setEnabled(false);
            fragment.addresseeFemaleRadio.setEnabled(false);
            fragment.addresseeMobileInput.setEnabled(false);
            fragment.addresseeLocationButton.setEnabled(false);
            fragment.addresseeAddressInput.setEnabled(false);

        } else {
            fragment.layoutAddressee.setVisibility(View.VISIBLE);

            fragment.addresseeNameInput.setEnabled(true);
            fragment.addresseeGenderGroup.setEnabled(true);
            fragment.addresseeMaleRadio.setEnabled(true);
            fragment.addresseeFemaleRadio.setEnabled(true);
            fragment.addresseeMobileInput.setEnabled(true);
            fragment.addresseeLocationButton.setEnabled(true);
            fragment.addresseeAddressInput.setEnabled(true);
        }
    }

}
