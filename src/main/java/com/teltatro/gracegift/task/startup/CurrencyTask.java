/*
 * Loads the list of available currencies and parses it into Currency objects. Unlike BannerTask
 * and ShopTask, it stores nothing in preferences, so the parsed list is the only result.
 */
package com.teltatro.gracegift.task.startup;

import android.content.Context;

import com.teltatro.gracegift.api.GeneralApi;
import com.teltatro.gracegift.bean.Currency;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.CurrencyParser;

import java.util.List;

public class CurrencyTask extends ApiLoader {

    private CurrencyParser currencyParser;

    public CurrencyTask(Context context) {
        super(context);
        currencyParser = new CurrencyParser();
    }

    @Override
    protected Object parse(String raw) {
        return fetchCurrencies(raw);
    }

    protected List<Currency> fetchCurrencies(String jsonStr) {
        // Each call parses the whole reply again; the task caches no result.
        return currencyParser.parseList(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        return GeneralApi.listCurrency();
    }
}
