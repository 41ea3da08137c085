package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one or more values with the enabled flag to MemberApi.editFavoriteProduct, for the member
 * read from PrefsStore.
 */
public class FavoriteEdit extends ApiLoader {
    private List<String> values;
    private boolean enabled;

    /**
     * The single-value form wraps value in a new one-element list, so both constructors send a
     * list.
     */
    public FavoriteEdit(Context context, String value, boolean enabled) {
        super(context);
        values = new ArrayList<>();
        values.add(value);
        this.enabled = enabled;
    }

    /**
     * The list is held by reference, not copied.
     */
    public FavoriteEdit(Context context, List<String> values, boolean enabled) {
        super(context);
        this.values = values;
        this.enabled = enabled;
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
        return MemberApi.editFavoriteProduct(memberToken.getMemberId(), memberToken.getToken(), values, enabled);
    }
}
