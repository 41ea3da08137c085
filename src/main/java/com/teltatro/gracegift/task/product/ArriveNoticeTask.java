/*
 * Sends a back-in-stock notice request for one product and turns the reply into a Boolean.
 * fetchRaw calls ProductApi with the product number, the email and the stored member token. parse
 * passes the reply text to ProductInfoParser.parseNotice.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ProductInfoParser;
import com.teltatro.gracegift.util.PrefsStore;

/**
 * Asks for an email to be sent when the product is in stock again.
 */
public class ArriveNoticeTask extends ApiLoader {

    private String productNo;
    private String email;

    /**
     * One parser for each task, created in the constructor.
     */
    private ProductInfoParser noticeParser;

    public ArriveNoticeTask(Context context, String productNo, String email) {
        super(context);
        this.productNo = productNo;
        this.email = email;
        noticeParser = new ProductInfoParser();
    }

    @Override
    protected Object parse(String raw) {
        return parseNotice(raw);
    }

    /**
     * The result is the notice flag read from the response.
     */
    protected Boolean parseNotice(String jsonStr) {
        return noticeParser.parseNotice(jsonStr);
    }

    /**
     * The constructor's product number and email are sent along with the stored token's member id
     * and token.
     */
    @Override
    protected String fetchRaw() {
        // The token is read on each fetch, not at construction, so a login between the two is
        // used.
        MemberToken token = PrefsStore.getMemberToken(getContext());
        // With no saved token, the id and auth token are sent as null, not skipped.
        String apiMemberId = token == null ? null : token.getMemberId();
        String authToken = token == null ? null : token.getToken();

        return ProductApi.requestArrivalNotice(productNo, email, apiMemberId, authToken);
    }

}
