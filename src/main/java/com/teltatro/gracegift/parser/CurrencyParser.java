/*
 * Builds Currency beans from JSON text whose items sit under the "list" key; ListParser.parseList
 * sends each element through parseItem to parseCurrency. parsePage always throws
 * UnsupportedOperationException, so only the plain list is available.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.Currency;
import com.teltatro.gracegift.bean.DataSet;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyParser extends ListParser {
    public Currency parseCurrency(String polishedCurrency) throws JSONException {
        JSONObject json = new JSONObject(polishedCurrency);
        Currency ret = new Currency();
        // These keys start with capitals, unlike the snake_case keys elsewhere, and lookup is
        // case-sensitive.
        ret.setId(optInt(json, "Id"));
        ret.setName(optString(json, "Currency"));
        ret.setAbbreviation(optString(json, "Abbreviation"));
        return ret;
    }

    @Override
    protected String arrayKey() {
        return "list";
    }

    @Override
    public Object parseItem(String item) throws JSONException {
        return parseCurrency(item);
    }

    @Override
    @Deprecated
    public DataSet<Currency> parsePage(String polishedPage) {
        throw new UnsupportedOperationException();
    }
}
