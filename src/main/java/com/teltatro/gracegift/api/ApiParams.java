/*
 * Shared helpers that the API classes use to fill a form-parameter map before posting it. Every
 * endpoint URL is built on baseUrl. The put helpers leave a key out when its value counts as
 * unset: zero ints, null or empty strings, and null or empty collections. Booleans are the
 * exception and are always sent.
 */
package com.teltatro.gracegift.api;

import android.text.TextUtils;

import com.teltatro.gracegift.constant.AppConstants;

import java.util.Collection;
import java.util.Map;

class ApiParams {
    
    static final String baseUrl = AppConstants.mobileWebUrl;
    
    private static int toInt(boolean flag) {
        return flag ? 1 : 0;
    }
    
    /**
     * Zero means "not set", so a real value of 0 can never reach the server through this helper.
     */
    protected static void putIfNotZero(Map<String, String> params, String key, int intValue) {
        if (intValue != 0) {
            params.put(key, String.valueOf(intValue));
        }
    }
    
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either case leaves the key out.
     */
    protected static void putIfNotEmpty(Map<String, String> params, String key, String strValue) {
        if (!(TextUtils.isEmpty(strValue))) {
            params.put(key, strValue);
        }
    }
    
    // Puts the values as one comma-separated string
    protected static void putJoined(Map<String, String> params, String key, Collection<String> collectionValue) {
        // A null or empty collection leaves the key out. For ["36", "37"] the loop yields "36,37",
        // and a single element gets no comma. Tokens are appended unescaped, and a null token
        // appears as "null".
        if (collectionValue != null && collectionValue.size() > 0) {
            boolean first = true;
            StringBuffer joined = new StringBuffer();
            
            for (String token : collectionValue) {
                if (first) {
                    first = false;
                } else {
                    joined.append(",");
                }
                joined.append(token);
            }
            
            params.put(key, joined.toString());
        }
    }
    
    // Booleans are sent as "1" or "0"
    protected static void putBoolean(Map<String, String> params, String key, boolean boolValue) {
        // Unlike the other helpers this always puts the key, so false is sent as "0" instead of
        // being left out.
        params.put(key, String.valueOf(toInt(boolValue)));
    }

}
