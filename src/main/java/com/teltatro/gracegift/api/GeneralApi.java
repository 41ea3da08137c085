/*
 * Calls that need no member session. listCurrency and listBanners post an empty parameter map.
 * checkVersion reports the installed app version so the server can compare it.
 */
package com.teltatro.gracegift.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.teltatro.gracegift.util.HttpRequester;

import java.util.HashMap;
import java.util.Map;

public class GeneralApi extends ApiParams {

    public static String listCurrency() {
        HashMap<String, String> params = new HashMap<String, String>();
        
        return HttpRequester.post(baseUrl + "/api/listCurrency", params);
    }

    /**
     * The version name is read from the package manager before any request is made, so a
     * NameNotFoundException is thrown from here without contacting the server. type is always
     * "android".
     */
    public static String checkVersion(Context context) throws PackageManager.NameNotFoundException {
        String appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "android");
        params.put("version", appVersion);

        return HttpRequester.post(baseUrl + "/api/checkVersion", params);
    }
    
    public static String listBanners() {
        HashMap<String, String> params = new HashMap<String, String>();
        
        return HttpRequester.post(baseUrl + "/home/listBanners", params);
    }

}
