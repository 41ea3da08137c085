/*
 * A loader that submits a member's refund payout details. The constructor stores nine strings,
 * contact fields then bank fields. fetchRaw puts the stored member id and token in front and
 * passes all eleven to MemberApi.setRefund. parse forwards the reply to parseString.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.util.PrefsStore;

/**
 * Sends nine strings to MemberApi.setRefund for the member whose token is read from PrefsStore.
 */
public class RefundInfoSubmit extends ApiLoader {
    private String name;
    private String mobile;
    private String locationCode;
    private String address;
    private String email;
    private String bankCode;
    private String bankName;
    private String accountNumber;
    private String branchName;

    /**
     * name to branchName are forwarded by position in the same order. All are String, so a swapped
     * pair at a call site still compiles.
     */
    public RefundInfoSubmit(
            Context context,
            String name,
            String mobile,
            String locationCode,
            String address,
            String email,
            String bankCode,
            String bankName,
            String accountNumber,
            String branchName
    ) {
        super(context);
        this.name = name;
        this.mobile = mobile;
        this.locationCode = locationCode;
        this.address = address;
        this.email = email;
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.accountNumber = accountNumber;
        this.branchName = branchName;
    }

    @Override
    protected Object parse(String data) {
        return parseString(data);
    }

    protected String parseString(String data) {
        return null;
    }

    @Override
    protected String fetchRaw() {
        // The token is read when the request runs, not when the loader is built.
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        // Eleven arguments: member id and token first, then the nine fields in constructor order,
        // so reordering either list means changing both.
        return MemberApi.setRefund(memberToken.getMemberId(), memberToken.getToken(), name, mobile, locationCode, address, email, bankCode, bankName, accountNumber, branchName);
    }
}
