/*
 * Validates the checkout form and turns it into a new PayInfo in collectPaymentInfo. onClick
 * starts the payment-URL loader only when that method returns true, and every rejection shows a
 * toast or a dialog instead. Purchaser data comes from PersonalInfo, either already set or loaded
 * in init, and fillPersonalInfo copies it into the inputs. The four nearby shipping areas
 * (Singapore, Malaysia, Hong Kong, Macao) both hide the same-as-purchaser box and limit payment to
 * credit card. The presenter and package-visible views are shared with the small listener classes,
 * which toggle the addressee views and forward radio changes.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.CodeData;
import com.teltatro.gracegift.bean.CodeDataList;
import com.teltatro.gracegift.bean.OrderIds;
import com.teltatro.gracegift.bean.PayInfo;
import com.teltatro.gracegift.bean.PaymentUrl;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.constant.Gender;
import com.teltatro.gracegift.constant.InvoicePaperType;
import com.teltatro.gracegift.constant.PayType;
import com.teltatro.gracegift.constant.ShippingArea;
import com.teltatro.gracegift.constant.YesNo;
import com.teltatro.gracegift.dialog.BaseAlertDialog;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFormFragment;
import com.teltatro.gracegift.ui2.ListenerAttachable;
import com.teltatro.gracegift.util.CodeValidator;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.ResourceTexts;
import com.teltatro.gracegift.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkout form that gathers purchaser, addressee, invoice and tax ID details into a PayInfo and
 * requests a payment URL with it. Argument fields are read in onCreate, views are looked up in
 * bind, and listeners are attached in attachListeners.
 */
public class PaymentFragment extends BaseFormFragment implements View.OnClickListener, ListenerAttachable {

    // ~ Fields
    // ===========================================================================================================================================================

    CheckoutFormUi presenter;

    /**
     * 檢核金額.
     */
    private String priceText;

    /**
     * 訂單編號.
     */
    OrderIds orderIds;

    /**
     * 付款方式.
     */
    List<PayType> payTypes;

    /**
     * 處理地區清單.
     */
    CodeDataList locationCodes;

    /**
     * 處理地區清單: 國內.
     */
    CodeDataList internalLocationCodes;

    /**
     * 處理地區清單: 國外.
     */
    CodeDataList abroadLocationCodes;

    /**
     * 買家地區碼.
     */
    CodeData purchaserLocation;

    /**
     * Addressee's chosen location, null until set. It is re-read from addresseeLocationButton's
     * tag in collectPaymentInfo, or set by fillPersonalInfo when receiverLocationCode matches a
     * listed code.
     */
    private CodeData addresseeLocation;

    CodeDataList pendingLocationCodes;

    /**
     * 地區碼按鈕.
     */
    Button locationCodeButton;

    /**
     * Set from the int "option" argument; it is 0 when the bundle has no such key.
     */
    int shippingArea;

    /**
     * Receiver location code from the "message" argument. It decides whether the addressee
     * location button gets a click listener, which addressee location fillPersonalInfo preselects,
     * and whether the same-as-purchaser box is shown. A null value counts as not nearby.
     */
    private String receiverLocationCode;

    /**
     * 確認、提交結帳申請.
     */
    Button commitButton;

    private TextView totalPriceView;

    /**
     * Opens the pay type picker through the presenter. payType starts null, and collectPaymentInfo
     * refuses to go on while it is null.
     */
    Button paymentButton;

    ProgressBar loadingProgress;

    ScrollView scrollView;

    private EditText purchaserNameInput;

    private RadioGroup purchaserGenderGroup;

    private RadioButton purchaserMaleRadio;

    private RadioButton purchaserFemaleRadio;

    private EditText purchaserMobileInput;

    private Button purchaserLocationButton;

    private EditText purchaserAddressInput;

    /**
     * Addressee section. AddresseeToggleListener sets it GONE while sameAsPurchaserCheck is
     * checked and VISIBLE otherwise.
     */
    View layoutAddressee;

    View layoutAddresseeTitle;

    /**
     * Checked means the addressee is the purchaser. updateSameInfoVisibility unchecks and hides it
     * when either side is in a nearby area.
     */
    CheckBox sameAsPurchaserCheck;

    EditText addresseeNameInput;

    RadioGroup addresseeGenderGroup;

    RadioButton addresseeMaleRadio;

    RadioButton addresseeFemaleRadio;

    EditText addresseeMobileInput;

    Button addresseeLocationButton;

    EditText addresseeAddressInput;

    private EditText noteInput;

    TextView payNoteText;

    TextView foreignShippingFeeHint;

    TableRow noteContentRow;

    private RadioGroup donateInvoiceGroup;

    RadioButton donateInvoiceYesRadio;

    View layoutPreserve;

    private EditText preserveCodeInput;

    View layoutElectronicInvoice;

    RadioGroup invoiceTypeGroup;

    RadioButton paperInvoiceRadio;

    RadioButton mobileInvoiceRadio;

    View layoutInvoiceMobile;

    private EditText mobileCodeInput;

    private TextView whatsThisText;

    RadioButton naturalInvoiceRadio;

    View layoutInvoiceNatural;

    private EditText naturalCodeInput;

    View layoutCompanyTaxId;

    RadioGroup companyTaxIdGroup;

    RadioButton companyTaxIdYesRadio;

    RadioButton companyTaxIdNoRadio;

    View companyTaxIdFormContent;

    private EditText companyTaxIdTitleInput;

    private EditText companyTaxIdCodeInput;

    /**
     * 結帳資料.
     */
    PayInfo payInfo;

    /**
     * 選擇的付款方式.
     */
    PayType payType;

    /**
     * 個人資料.
     */
    PersonalInfo personalInfo;

    // ~ Callbacks
    // ===============================================================================================================================

    /**
     * 取得使用者個人資料之callbacks.
     */
    private ApiLoaderCallbacks<PersonalInfo> personalInfoCallback = new PersonalInfoPrefillCallback(this);

    /**
     * 線上結帳之callbacks.
     */
    private ApiLoaderCallbacks<PaymentUrl> paymentUrlCallback = new PaymentLoaderCallback(this);

    // ~ Methods
    // ===============================================================================================================================

    private boolean isNearbyShippingArea(String locationCode) {
        // The four nearby codes are rebuilt on each call. The result is true when locationCode
        // equals any of them.
        String[] nearbyAreas = new String[] { ShippingArea.SINGAPORE.getLocationCode(), ShippingArea.MALAYSIA.getLocationCode(),
                ShippingArea.HONG_KONG.getLocationCode(), ShippingArea.MACAO.getLocationCode() };
        boolean nearby = false;

        // The loop does not stop at the first hit, but the result is the same. A null locationCode
        // never matches because equals(null) is false, so it yields false.
        for (String nearbyArea : nearbyAreas) {
            if (nearbyArea.equals(locationCode)) {
                nearby = true;
            }
        }

        return nearby;
    }

    private void readArguments() {
        // Requires the arguments bundle to be set. "text" is the price text shown as the total,
        // "data" the order ids, "option" the shipping area, and "message" the receiver location code.
        priceText = getArguments().getString("text");
        // The cast needs the "data" entry to be an OrderIds; any other Serializable throws
        // ClassCastException, and a missing entry leaves orderIds null.
        orderIds = (OrderIds) getArguments().getSerializable("data");
        shippingArea = getArguments().getInt("option");
        receiverLocationCode = getArguments().getString("message");
        logger.debug("receiverLocationCode: " + receiverLocationCode);
    }

    private void initLocationCodesAndPayTypes() {
        // Pay types arrive as int values in the "type" argument and are mapped back with
        // PayType.fromValue. A missing array yields an empty list rather than null.
        int[] payTypeIntArray = getArguments().getIntArray("type");

        // locationCodes is the list that fillPersonalInfo searches for both the purchaser and the
        // receiver codes.
        locationCodes = ResourceTexts.readCodeDataList(getActivity(), R.raw.location_code);
        internalLocationCodes = ResourceTexts.readCodeDataList(getActivity(), R.raw.location_internal_code);
        abroadLocationCodes = ResourceTexts.readCodeDataList(getActivity(), R.raw.location_abroad_code);

        payTypes = new ArrayList<PayType>();

        // recover pay types
        if (payTypeIntArray != null) {
            for (int typeId : payTypeIntArray) {
                logger.debug("payType: " + typeId);
                PayType payType = PayType.fromValue(typeId);

                // VIRTUAL_ATM is dropped here, so it never appears in payTypes. For example, an
                // array holding the values of CREDIT_CARD and VIRTUAL_ATM gives a list with
                // CREDIT_CARD only.
                if (payType != PayType.VIRTUAL_ATM) {
                    payTypes.add(payType);
                }
            }
        }
    }

    private void initPresenter() {
        // Created last in onCreate, after the argument fields and location lists are set.
        presenter = new CheckoutFormUi(this);
    }

    /**
     * 將目前的資訊收集為結帳資料.
     * @return 是否順利收集到資訊.
     */
    private boolean collectPaymentInfo() {
        // A fresh PayInfo is made on every call. A rejected attempt leaves a partly filled object,
        // which the next commit replaces.
        payInfo = new PayInfo();

        // success stays false on the incomplete-purchaser path, which returns through the final
        // line; the other rejections return false directly. It becomes true only in the region
        // check on pay type, and the later invoice and tax ID checks can still return false.
        boolean success = false;

        if (payType == null) {
            ViewUtils.showToast(getActivity(), R.string.message_pay_type_incomplete);
        } else {
            // payment method
            payInfo.setPayment(payType.getValue());

            // purchaser information
            purchaserLocation = (CodeData) purchaserLocationButton.getTag();

            // The purchaser needs name, mobile and address filled and a location picked on the
            // button, whose tag holds the CodeData. Otherwise a toast is shown and the method
            // falls through to return false.
            if (ViewUtils.areAllFilled(new EditText[] { purchaserNameInput, purchaserMobileInput, purchaserAddressInput }) && purchaserLocation != null) {
                // Nearby purchaser locations skip the mobile length check. Both branches then
                // build the same Contact.
                if (purchaserLocation.getCode().equals(ShippingArea.HONG_KONG.getLocationCode())
                        || purchaserLocation.getCode().equals(ShippingArea.MACAO.getLocationCode())
                        || purchaserLocation.getCode().equals(ShippingArea.MALAYSIA.getLocationCode())
                        || purchaserLocation.getCode().equals(ShippingArea.SINGAPORE.getLocationCode())) {
                    PayInfo.Contact purchaser = new PayInfo.Contact();
                    purchaser.setName(ViewUtils.getTrimmedText(purchaserNameInput));
                    // Gender is male only when the male radio is checked. Any other state,
                    // including nothing checked, is stored as female.
                    purchaser.setGender(purchaserGenderGroup.getCheckedRadioButtonId() == purchaserMaleRadio.getId() ? Gender.MALE.getValue() : Gender.FEMALE
                            .getValue());
                    purchaser.setMobile(ViewUtils.getTrimmedText(purchaserMobileInput));
                    purchaser.setCode(purchaserLocation.getCode());
                    // The stored address is the location's value followed by the typed address;
                    // for example, value "A" and input "B 1" give "AB 1". fillPersonalInfo strips
                    // this prefix again.
                    purchaser.setAddress(purchaserLocation.getValue() + ViewUtils.getTrimmedText(purchaserAddressInput));
                    payInfo.setPurchaser(purchaser);

                } else {
                    // Outside the nearby areas the trimmed mobile may have at most 10 characters.
                    // A 10-digit number passes, while an 11-digit one shows a toast and ends the
                    // method.
                    if (ViewUtils.getTrimmedText(purchaserMobileInput).length() > 10) {
                        ViewUtils.showToast(getActivity(), R.string.message_purchaser_mobile_limitation);
                        return false;
                    } else {
                        PayInfo.Contact purchaser = new PayInfo.Contact();
                        purchaser.setName(ViewUtils.getTrimmedText(purchaserNameInput));
                        purchaser.setGender(purchaserGenderGroup.getCheckedRadioButtonId() == purchaserMaleRadio.getId() ? Gender.MALE.getValue() : Gender.FEMALE
                                .getValue());
                        purchaser.setMobile(ViewUtils.getTrimmedText(purchaserMobileInput));
                        purchaser.setCode(purchaserLocation.getCode());
                        purchaser.setAddress(purchaserLocation.getValue() + ViewUtils.getTrimmedText(purchaserAddressInput));
                        payInfo.setPurchaser(purchaser);
                    }
                }

                // Re-read from the button tag on every call, even when no separate addressee is
                // used.
                addresseeLocation = (CodeData) addresseeLocationButton.getTag();

                // 收件人資料同購買人
                if (sameAsPurchaserCheck.isChecked()) {
                    // This is the same object as the purchaser contact, so both roles share one
                    // Contact in the request.
                    payInfo.setAddressee(payInfo.getPurchaser());

                } else if (PayType.SEVEN_ELEVEN.getValue() != payInfo.getPayment()) { // 7-11付款方式不允許填寫送達人

                    // This branch runs only for pay types other than SEVEN_ELEVEN. With
                    // SEVEN_ELEVEN and the box unchecked, no addressee is set and
                    // payInfo.getAddressee() stays null, which the region check below tests for.
                    // Here the addressee must be complete with a location, or a toast ends the
                    // method.
                    if (!ViewUtils.areAllFilled(new EditText[] { addresseeNameInput, addresseeMobileInput, addresseeAddressInput }) || addresseeLocation == null) {
                        ViewUtils.showToast(getActivity(), R.string.message_addressee_info_incomplete);
                        return false;

                    } else { // 收件人與買件人不一樣時，收件人的資訊需完全填寫完畢

                        // The same rules apply as for the purchaser. Nearby locations skip the
                        // 10-character mobile limit, and other locations refuse longer numbers.
                        if (addresseeLocation.getCode().equals(ShippingArea.HONG_KONG.getLocationCode())
                                || addresseeLocation.getCode().equals(ShippingArea.MACAO.getLocationCode())
                                || addresseeLocation.getCode().equals(ShippingArea.MALAYSIA.getLocationCode())
                                || addresseeLocation.getCode().equals(ShippingArea.SINGAPORE.getLocationCode())) {
                            PayInfo.Contact addressee = new PayInfo.Contact();
                            addressee.setName(ViewUtils.getTrimmedText(addresseeNameInput));
                            addressee.setGender(addresseeGenderGroup.getCheckedRadioButtonId() == addresseeMaleRadio.getId() ? Gender.MALE.getValue() : Gender.FEMALE
                                    .getValue());
                            addressee.setMobile(ViewUtils.getTrimmedText(addresseeMobileInput));
                            addressee.setCode(addresseeLocation.getCode());
                            addressee.setAddress(addresseeLocation.getValue() + ViewUtils.getTrimmedText(addresseeAddressInput));
                            payInfo.setAddressee(addressee);
                        } else {

                            if (ViewUtils.getTrimmedText(addresseeMobileInput).length() > 10) {
                                ViewUtils.showToast(getActivity(), R.string.message_purchaser_mobile_limitation);
                                return false;
                            } else {
                                PayInfo.Contact addressee = new PayInfo.Contact();
                                addressee.setName(ViewUtils.getTrimmedText(addresseeNameInput));
                                addressee.setGender(addresseeGenderGroup.getCheckedRadioButtonId() == addresseeMaleRadio.getId() ? Gender.MALE.getValue()
                                        : Gender.FEMALE.getValue());
                                addressee.setMobile(ViewUtils.getTrimmedText(addresseeMobileInput));
                                addressee.setCode(addresseeLocation.getCode());
                                addressee.setAddress(addresseeLocation.getValue() + ViewUtils.getTrimmedText(addresseeAddressInput));
                                payInfo.setAddressee(addressee);
                            }
                        }
                    }
                }

                // настройка возможностей платежей по странам на client side
                if (purchaserLocation.getCode().equals(ShippingArea.HONG_KONG.getLocationCode())
                        || purchaserLocation.getCode().equals(ShippingArea.MACAO.getLocationCode())
                        || purchaserLocation.getCode().equals(ShippingArea.MALAYSIA.getLocationCode())
                        || purchaserLocation.getCode().equals(ShippingArea.SINGAPORE.getLocationCode())) {
                    // The purchaser is in a nearby area, so only CREDIT_CARD passes.
                    if (PayType.CREDIT_CARD.getValue() == payInfo.getPayment()) {
                        success = true;

                    } else {
                        // The dialog's text and positive button label travel as the Intent extras
                        // "message" and "positive". The dialog cannot be cancelled and its
                        // callback does nothing, so it only informs and the form stays as filled.
                        Intent intent = new Intent();
                        intent.putExtra("message", getString(R.string.message_payment_method_limitation));
                        intent.putExtra("positive", getString(R.string.action_yes));
                        FragmentNavigator.showDialogFragment(getActivity(), createLimitationDialog(), intent);
                        return false;
                    }
                } else if (payInfo.getAddressee() != null
                        && (payInfo.getAddressee().getCode().equals(ShippingArea.HONG_KONG.getLocationCode())
                                || payInfo.getAddressee().getCode().equals(ShippingArea.MACAO.getLocationCode())
                                || payInfo.getAddressee().getCode().equals(ShippingArea.MALAYSIA.getLocationCode())
                                || payInfo.getAddressee().getCode().equals(ShippingArea.SINGAPORE.getLocationCode()))) {

                    // Reached only when the purchaser is outside the nearby areas but a set
                    // addressee is inside them, for example a purchaser elsewhere sending to Hong
                    // Kong; the same credit-card rule applies.
                    if (PayType.CREDIT_CARD.getValue() == payInfo.getPayment()) {
                        success = true;

                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("message", getString(R.string.message_payment_method_limitation));
                        intent.putExtra("positive", getString(R.string.action_yes));
                        FragmentNavigator.showDialogFragment(getActivity(), createLimitationDialog(), intent);
                        return false;
                    }
                } else {
                    // Neither contact is in a nearby area, so any pay type is accepted, though
                    // later checks may still reject the form.
                    success = true;
                }

                // 備註
                String remark = ViewUtils.getTrimmedText(noteInput);
                // The remark is stored even when empty.
                payInfo.setRemark(remark);

                // invoice donation
                if (donateInvoiceGroup.getCheckedRadioButtonId() == donateInvoiceYesRadio.getId()) {
                    // Donation takes precedence: when yes is checked, the invoice type radios are
                    // ignored and no InvoicePaper value is set.
                    payInfo.setDonateInvoiceRadio(YesNo.YES.getValue());

                    String preserveCode = ViewUtils.getTrimmedText(preserveCodeInput);

                    // An empty preserve code falls back to a default string resource. One or two
                    // characters are refused, so "12" shows a toast while "123" is kept.
                    if (TextUtils.isEmpty(preserveCode)) {
                        payInfo.setPreserveCode(getString(R.string.text_default_preserve_code));

                    } else if (preserveCode.length() < 3) {
                        ViewUtils.showToast(getActivity(), R.string.message_invoice_donate_incomplete);
                        return false;

                    } else {
                        payInfo.setPreserveCode(preserveCode);
                    }
                } else if (invoiceTypeGroup.getCheckedRadioButtonId() == paperInvoiceRadio.getId()) {
                    // With no donation and none of the three invoice radios checked, no invoice
                    // fields are set and the form can still pass.
                    payInfo.setInvoicePaper(InvoicePaperType.PAPER.getValue());

                } else if (invoiceTypeGroup.getCheckedRadioButtonId() == mobileInvoiceRadio.getId()) {
                    // A mobile invoice needs a non-empty trimmed mobile code; its format is not
                    // checked here.
                    String mobileCode = ViewUtils.getTrimmedText(mobileCodeInput);

                    if (TextUtils.isEmpty(mobileCode)) {
                        ViewUtils.showToast(getActivity(), R.string.message_invoice_mobile_incomplete);
                        return false;
                    }

                    payInfo.setInvoicePaper(InvoicePaperType.MOBILE.getValue());
                    payInfo.setMobileCode(mobileCode);

                } else if (invoiceTypeGroup.getCheckedRadioButtonId() == naturalInvoiceRadio.getId()) {
                    // A natural invoice needs a non-empty code that
                    // CodeValidator.isValidOrderNumber accepts. Empty and invalid codes get
                    // different toasts.
                    String naturalCode = ViewUtils.getTrimmedText(naturalCodeInput);

                    if (TextUtils.isEmpty(naturalCode)) {
                        ViewUtils.showToast(getActivity(), R.string.message_invoice_natural_incomplete);
                        return false;
                    } else if (!CodeValidator.isValidOrderNumber(naturalCode)) {

                        ViewUtils.showToast(getActivity(), R.string.message_invoice_natural_format_error);
                        return false;
                    }

                    payInfo.setInvoicePaper(InvoicePaperType.NATURAL.getValue());
                    payInfo.setNaturalCode(naturalCode);
                }

                // company tax ID
                if (companyTaxIdGroup.getCheckedRadioButtonId() == companyTaxIdYesRadio.getId()) {
                    // When a company tax ID is requested, both code and title must be filled. The
                    // invoice type is then set to 1, or to 2 when no tax ID is requested.
                    if (!ViewUtils.areAllFilled(new EditText[] { companyTaxIdCodeInput, companyTaxIdTitleInput })) {
                        ViewUtils.showToast(getActivity(), R.string.message_company_code_incomplete);
                        return false;
                    }

                    payInfo.setCompanyCodeRadio(YesNo.YES.getValue());
                    payInfo.setCompanyCode(ViewUtils.getTrimmedText(companyTaxIdCodeInput));
                    payInfo.setCompanyTitle(ViewUtils.getTrimmedText(companyTaxIdTitleInput));

                    payInfo.setInvoiceType(1);

                } else {
                    payInfo.setCompanyCodeRadio(YesNo.NO.getValue());

                    payInfo.setInvoiceType(2);
                }

            } else {
                // Reached when a purchaser input is empty or no purchaser location is set; success
                // is still false here.
                ViewUtils.showToast(getActivity(), R.string.message_purchaser_info_incomplete);
            }
        }

        return success;
    }

    /**
     * Copies personalInfo into the purchaser inputs, so personalInfo must be set and the views
     * bound. Both location loops keep the last matching entry, since they do not break.
     */
    final void fillPersonalInfo() {
        // 填入姓名
        purchaserNameInput.setText(personalInfo.getUserName());

        // 填入性別
        if (Gender.MALE.getValue().equals(personalInfo.getSex())) {
            purchaserMaleRadio.setChecked(true);

        } else if (Gender.FEMALE.getValue().equals(personalInfo.getSex())) {
            purchaserFemaleRadio.setChecked(true);
        }

        // 填入地區
        for (int i = 0; i < locationCodes.size(); i++) {
            // The button's tag is what collectPaymentInfo later reads back as purchaserLocation.
            if (locationCodes.getCodeAt(i).equals(personalInfo.getLocationcode())) {
                purchaserLocation = locationCodes.get(i);
                purchaserLocationButton.setTag(purchaserLocation);
                purchaserLocationButton.setText(purchaserLocation.getDisplay());
            }
        }

        // 填入地區
        for (int i = 0; i < locationCodes.size(); i++) {
            // Preselects the addressee location from receiverLocationCode. When it matches
            // nothing, the addressee button keeps its previous tag and text.
            if (locationCodes.getCodeAt(i).equals(receiverLocationCode)) {
                addresseeLocation = locationCodes.get(i);
                addresseeLocationButton.setTag(addresseeLocation);
                addresseeLocationButton.setText(addresseeLocation.getDisplay());
            }
        }

        // Runs after the purchaser loop because updateSameInfoVisibility reads
        // purchaserLocation.getCode().
        updateSameInfoVisibility();

        // 填入地址
        if (!TextUtils.isEmpty(personalInfo.getAddress())) {
            // Undoes the prefix that collectPaymentInfo adds: with location value "A" and stored
            // address "AB 1", the input shows "B 1". An address without that prefix is shown
            // whole.
            if (personalInfo.getAddress().startsWith(purchaserLocation.getValue())) {
                purchaserAddressInput.setText(personalInfo.getAddress().substring(purchaserLocation.getValue().length()));
            } else {
                purchaserAddressInput.setText(personalInfo.getAddress());
            }
        }

        // 填入手機號碼
        purchaserMobileInput.setText(personalInfo.getMobileNumber());

        // 填入寄件區域選項
        presenter.updateShippingAreaViews();
    }

    /**
     * Builds the non-cancelable alert that is shown when a nearby area requires credit card. Its
     * NoOpDialogListener leaves the form unchanged on either button.
     */
    private DialogFragment createLimitationDialog() {
        BaseAlertDialog dialog = new BaseAlertDialog();
        dialog.setCallback(new NoOpDialogListener(this));
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * When either side is in a nearby area, the box is unchecked before it is hidden, so the
     * addressee is never copied from the purchaser while the box is hidden. If the state changes,
     * unchecking fires AddresseeToggleListener, which shows and enables the addressee inputs.
     * Otherwise the box is only made visible and keeps its checked state.
     */
    final void updateSameInfoVisibility() {
        boolean receiverNearby = isNearbyShippingArea(receiverLocationCode);
        boolean purchaserNearby = isNearbyShippingArea(purchaserLocation.getCode());
        if (receiverNearby || purchaserNearby) {
            sameAsPurchaserCheck.setChecked(false);
            sameAsPurchaserCheck.setVisibility(View.GONE);

        } else {
            sameAsPurchaserCheck.setVisibility(View.VISIBLE);
        }
    }

    // ~ Override
    // =============================================================================================================================

    @Override
    public int getLayoutId() {
        return R.layout.payment;
    }

    @Override
    public void bind(View view) {
        // Each lookup casts to the widget type the field expects. A view of another type under
        // that id throws ClassCastException, and a missing id leaves the field null.
        commitButton = (Button) view.findViewById(R.id.button_commit);
        totalPriceView = (TextView) view.findViewById(R.id.text_total_price);
        paymentButton = (Button) view.findViewById(R.id.button_payment);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView_payment);

        purchaserNameInput = (EditText) view.findViewById(R.id.edit_purchaser_name);
        purchaserGenderGroup = (RadioGroup) view.findViewById(R.id.radiogroup_purchaser_gender);
        purchaserMaleRadio = (RadioButton) view.findViewById(R.id.radio_purchaser_male);
        purchaserFemaleRadio = (RadioButton) view.findViewById(R.id.radio_purchaser_female);
        purchaserMobileInput = (EditText) view.findViewById(R.id.edit_purchaser_mobile_number);
        purchaserLocationButton = (Button) view.findViewById(R.id.button_purchaser_locationcode);
        purchaserAddressInput = (EditText) view.findViewById(R.id.edit_purchaser_address);

        layoutAddressee = view.findViewById(R.id.layout_addressee);
        layoutAddresseeTitle = view.findViewById(R.id.layout_addressee_title);
        sameAsPurchaserCheck = (CheckBox) view.findViewById(R.id.check_same_purchaser_info);
        addresseeNameInput = (EditText) view.findViewById(R.id.edit_addressee_name);
        addresseeGenderGroup = (RadioGroup) view.findViewById(R.id.radiogroup_addressee_gender);
        addresseeMaleRadio = (RadioButton) view.findViewById(R.id.radio_addressee_male);
        addresseeFemaleRadio = (RadioButton) view.findViewById(R.id.radio_addressee_female);
        addresseeMobileInput = (EditText) view.findViewById(R.id.edit_addressee_mobile_number);
        addresseeLocationButton = (Button) view.findViewById(R.id.button_addressee_locationcode);
        addresseeAddressInput = (EditText) view.findViewById(R.id.edit_addressee_address);

        noteInput = (EditText) view.findViewById(R.id.edit_text_note);
        payNoteText = (TextView) view.findViewById(R.id.text_pay_note);
        foreignShippingFeeHint = (TextView) view.findViewById(R.id.text_payment_foreign_shipping_fee_hint);
        noteContentRow = (TableRow) view.findViewById(R.id.table_row_note_content);

        donateInvoiceGroup = (RadioGroup) view.findViewById(R.id.radiogroup_donate_invoice);
        donateInvoiceYesRadio = (RadioButton) view.findViewById(R.id.radio_donate_invoice_yes);

        layoutPreserve = view.findViewById(R.id.layout_preserve);
        preserveCodeInput = (EditText) view.findViewById(R.id.edit_preserve);

        layoutElectronicInvoice = view.findViewById(R.id.layout_electronic_invoice);
        invoiceTypeGroup = (RadioGroup) view.findViewById(R.id.radiogroup_invoice);
        paperInvoiceRadio = (RadioButton) view.findViewById(R.id.radio_invoice_paper);

        mobileInvoiceRadio = (RadioButton) view.findViewById(R.id.radio_invoice_mobile);
        layoutInvoiceMobile = view.findViewById(R.id.layout_invoice_mobile);
        mobileCodeInput = (EditText) view.findViewById(R.id.edit_mobile_code);
        whatsThisText = (TextView) view.findViewById(R.id.text_whats_this);

        naturalInvoiceRadio = (RadioButton) view.findViewById(R.id.radio_invoice_natural);
        layoutInvoiceNatural = view.findViewById(R.id.layout_invoice_natural);
        naturalCodeInput = (EditText) view.findViewById(R.id.edit_natural_code);

        layoutCompanyTaxId = view.findViewById(R.id.layout_need_company_tax_id);
        companyTaxIdGroup = (RadioGroup) view.findViewById(R.id.radiogroup_need_company_tax_id);
        companyTaxIdYesRadio = (RadioButton) view.findViewById(R.id.radio_need_company_tax_id_yes);
        companyTaxIdNoRadio = (RadioButton) view.findViewById(R.id.radio_need_company_tax_id_no);
        companyTaxIdFormContent = view.findViewById(R.id.layout_company_tax_id_form_content);
        companyTaxIdTitleInput = (EditText) view.findViewById(R.id.edittext_company_tax_id_title);
        companyTaxIdCodeInput = (EditText) view.findViewById(R.id.edittext_company_tax_id_code);

        loadingProgress = (ProgressBar) view.findViewById(R.id.progress_loading);
    }

    @Override
    public void init() {
        // Shows priceText from the "text" argument as the total through CurrencyFormatter.
        CurrencyFormatter.setDefaultCurrencyText(getActivity(), totalPriceView, priceText);
        ViewUtils.applyUnderline(whatsThisText);

        // hide foreign shipping fee
        foreignShippingFeeHint.setVisibility(View.GONE);

        // Without personalInfo, the personal-info loader is started with
        // PersonalInfoPrefillCallback. When personalInfo is already set, the form is filled at
        // once.
        if (personalInfo == null) {
            ApiLoaderCallbacks.load(getActivity(), personalInfoCallback);
        } else {
            fillPersonalInfo();
        }
    }

    @Override
    public void attachListeners() {
        commitButton.setOnClickListener(this);
        paymentButton.setOnClickListener(this);
        purchaserLocationButton.setOnClickListener(this);

        // The addressee location button becomes clickable only when the receiver code equals
        // Taiwan's. For other receivers it keeps whatever fillPersonalInfo preselected.
        if (ShippingArea.TAIWAN.getLocationCode().equals(receiverLocationCode)) {
            addresseeLocationButton.setOnClickListener(this);
        }

        whatsThisText.setOnClickListener(this);

        // The addressee toggle and the three radio listeners each hold this fragment and use its
        // package-visible views and presenter.
        sameAsPurchaserCheck.setOnCheckedChangeListener(new AddresseeToggleListener(this));
        donateInvoiceGroup.setOnCheckedChangeListener(new DonateInvoiceListener(this));
        invoiceTypeGroup.setOnCheckedChangeListener(new InvoiceTypeListener(this));
        companyTaxIdGroup.setOnCheckedChangeListener(new CompanyTaxIdListener(this));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids not listed fall to default and do nothing.
        switch (v.getId()) {
        case R.id.button_commit:
            // The keyboard is hidden and the request started only after collectPaymentInfo accepts
            // the form. On rejection nothing is sent.
            if (collectPaymentInfo()) {
                ViewUtils.hideKeyboard(getActivity());
                ApiLoaderCallbacks.load(getActivity(), paymentUrlCallback);
            }
            break;

        case R.id.button_payment:
            presenter.showPayTypePicker();
            break;

        case R.id.button_purchaser_locationcode:
            // Both location buttons share this path. locationCodeButton records which one was
            // tapped before the picker opens, and the id is passed on to the presenter.
            locationCodeButton = (Button) v;
            presenter.showLocationPicker(v.getId());
            break;

        case R.id.button_addressee_locationcode:
            locationCodeButton = (Button) v;
            presenter.showLocationPicker(v.getId());
            break;

        case R.id.text_whats_this:
            presenter.showMobileInvoiceNotice();
            break;

        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListenerAttachable(this);

        // Order matters here. The argument fields and lists are read before initPresenter creates
        // the presenter, and all of it runs before the fragment's views exist, so none of these
        // steps may touch views.
        readArguments();
        initLocationCodesAndPayTypes();
        initPresenter();
    }
}
