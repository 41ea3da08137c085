/*
 * Submits the refund form through RefundInfoSubmit. Creating the loader disables the commit button
 * and shows progress, so the button cannot be tapped again while the submit runs. Finishing
 * restores both, and success opens the form's wait dialog.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.RefundInfoSubmit;
import com.teltatro.gracegift.util.ViewUtils;

class SubmitResultCallback extends ApiLoaderCallbacks<String> {

    final RefundInfoFragment form;

    SubmitResultCallback(RefundInfoFragment form) {
        this.form = form;
    }

    @Override
    protected void onFinished() {
        form.progressBar.setVisibility(View.GONE);
        form.commitButton.setEnabled(true);
    }

    @Override
    protected void onSuccess(String data) {
        form.showWaitDialog();
    }

    @Override
    public Loader<ApiResult<String>> onCreateLoader(int id, Bundle args) {
        form.commitButton.setEnabled(false);
        form.progressBar.setVisibility(View.VISIBLE);

        // Every text field is trimmed, and code and value come from the selected entry for the
        // current mode, which must be non-null. The branch name is sent only when selectedCode is
        // the very selectedBank object, so association mode sends null.
        return new RefundInfoSubmit(form.getActivity(),
                ViewUtils.getTrimmedText(form.nameEdit),
                ViewUtils.getTrimmedText(form.mobileEdit),
                ViewUtils.getTrimmedText(form.locationCodeEdit),
                ViewUtils.getTrimmedText(form.addressEdit),
                ViewUtils.getTrimmedText(form.emailEdit),
                form.selectedCode.getCode(),
                form.selectedCode.getValue(),
                ViewUtils.getTrimmedText(form.accountNumberEdit),
                form.selectedCode == form.selectedBank ? ViewUtils.getTrimmedText(form.branchNameEdit) : null);
    }
}
