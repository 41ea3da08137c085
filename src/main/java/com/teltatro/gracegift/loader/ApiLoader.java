/*
 * Background loader that fetches raw JSON, reads its status, parses the payload only on success,
 * and packs everything into an ApiResult that it returns in place of throwing errors.
 */
package com.teltatro.gracegift.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.AsyncTaskLoader;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.parser.JsonParser;

import org.json.JSONException;

public abstract class ApiLoader<T> extends AsyncTaskLoader<Object> {
    protected JsonParser parser = new JsonParser();

    public ApiLoader(Context context) {
        super(context);
    }

    protected abstract T parse(String rawJson);

    protected abstract String fetchRaw() throws PackageManager.NameNotFoundException, JSONException;

    @Override
    public Object loadInBackground() {
        return fetch();
    }

    /**
     * Any exception from fetchRaw, parseStatus or parse is caught and stored. If parse throws, the
     * result carries both the OK status and the exception.
     */
    public ApiResult<T> fetch() {
        ApiResult<T> result = new ApiResult<T>();
        try {
            String json = fetchRaw();
            result.setStatus(parser.parseStatus(json));

            if (result.getStatus().isOk()) {
                T data = parse(json);
                result.setData(data);
            }
        } catch (Exception e) {
            result.setException(e);
        }
        return result;
    }

    @Override
    protected void onStartLoading() {
        // Always forces a fresh load on start; no earlier result is reused.
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
