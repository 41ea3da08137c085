/*
 * Serializes cart data and string lists into JSON text with org.json.
 */
package com.teltatro.gracegift.util;

import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.bean.CartProductSize;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {

	public static String cartCountsToJson(List<CartCount> counts) throws JSONException {
		JSONObject obj = new JSONObject();
		for (CartCount cartCount : counts) {
			// Product numbers become keys, so a repeated number keeps only its last count; for
			// example [("A1", 2)] gives {"A1":2}. A null list throws.
			obj.put(cartCount.getProductNo(), cartCount.getCount());
		}
		return obj.toString();
	}

	public static String stringsToJsonArray(List<String> list) {
		JSONArray array = new JSONArray();
		for (String element : list) {
			array.put(element);
		}
		return array.toString();
	}

	public static String cartSizesToJson(Map<String, CartProductSize> sizes) throws JSONException {
		JSONObject obj = new JSONObject();
		// A null map yields "{}"; entries are keyed by getNo, and the map's own keys are not used.
		if (sizes != null) {
			for (CartProductSize size : sizes.values()) {
				obj.put(size.getNo(), size.getSizeCode());
			}
		}
		return obj.toString();
	}

}
