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
    private String part1;
    private String part2;
    private String part3;
    private String part4;
    private String part5;
    private String part6;
    private String part7;
    private String part8;
    private String part9;

    /**
     * part1 to part9 are forwarded by position in the same order. All are String, so a swapped
     * pair at a call site still compiles.
     */
    public RefundInfoSubmit(
            Context context,
            String part1,
            String part2,
            String part3,
            String part4,
            String part5,
            String part6,
            String part7,
            String part8,
            String part9
    ) {
        super(context);
        this.part1 = part1;
        this.part2 = part2;
        this.part3 = part3;
        this.part4 = part4;
        this.part5 = part5;
        this.part6 = part6;
        this.part7 = part7;
        this.part8 = part8;
        this.part9 = part9;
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
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        return MemberApi.setRefund(memberToken.getMemberId(), memberToken.getToken(), part1, part2, part3, part4, part5, part6, part7, part8, part9);
    }
}
