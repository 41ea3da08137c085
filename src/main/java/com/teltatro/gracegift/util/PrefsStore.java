/*
 * Keeps app state in three SharedPreferences files. The default file holds the product list view,
 * the floating button position, the guide flag, cached banner and shop JSON, and the version check
 * time. A private "cart" file maps product numbers to int counts. A private "account" file holds
 * the member id, token and email as CipherUtil hex, plus the currency as plain values. Every
 * writer uses commit, which writes synchronously; readers fall back to defaults for absent keys,
 * and the account readers wrap any decryption failure in a RuntimeException.
 */
package com.teltatro.gracegift.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Banner;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.bean.Currency;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.Shop;
import com.teltatro.gracegift.parser.BannerParser;
import com.teltatro.gracegift.parser.ShopParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 프리퍼런스 저장소 
 */
public class PrefsStore{
	
	private static final TaggedLogger log = TaggedLogger.forClass(PrefsStore.class);
	
	/**
	 * 상품 보기 옵션 
	 */
	public static int getProductListType(Context context){
		// Returns 0 when no type has been saved.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("product_list_type", 0);
	}

	public static void saveFloatingButtonPosition(Context context, float x, float y, boolean isRight) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = settings.edit();
		
		edit.putFloat("float_x", x);
		edit.putFloat("float_y", y);
		edit.putBoolean("is_right", isRight);
		
		edit.commit();
	}
	
	/**
	 * 상품 리스트 정렬
	 */
	public static String getProductListSort(Context context, String defaultValuePrice){
		// The caller supplies the fallback used when no sort has been saved.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("product_list_sort", defaultValuePrice);
	}
	
	public static void saveProductListPrefs(Context context, int productListType, String productListSorter){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = settings.edit();
		
		edit.putString("product_list_sort", productListSorter);
		edit.putInt("product_list_type", productListType);
		
		edit.commit();
	}
	
	public static boolean isGuideShown(Context context) {
		// Only a stored 1 counts as shown; a missing key reads as 0.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("guide_version", 0) == 1;
	}
	
	public static void markGuideShown(Context context){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = settings.edit();
		edit.putInt("guide_version", 1);
		edit.commit();
	}

	public static void saveBannerJson(Context context, String bannerJson) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = settings.edit();
		edit.putString("banner_json", bannerJson);
		edit.commit();
	}
	
	public static void saveCheckVersionTime(Context context){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = settings.edit();
		// Stores wall-clock milliseconds from System.currentTimeMillis, so a device clock change
		// shifts the value.
		edit.putLong("check_version_time", System.currentTimeMillis());
		edit.commit();
	}
	
	/**
	 * 매장 데이터를 Json 형태로 저장
	 */
	public static void saveShopJson(Context context, String shopJson) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = settings.edit();
		edit.putString("shop_json", shopJson);
		edit.commit();
	}
	
	/**
	 * 장바구니에 상품 담기
	 * 
	 * SharedPreferences로 구현
	 */
	public static boolean addToCart(Context context, String productNo) {
		boolean isSuccess = true;
		SharedPreferences cart = context.getSharedPreferences("cart",
				Context.MODE_PRIVATE);
		// The limit counts distinct product keys, so with 10 stored even a product already in the
		// cart is refused; below the limit, adding an existing product resets its count to 1.
		Map<String, ?> lists = cart.getAll();

		// 장바구니에는 10개의 아이템만 등록이 가능함
		if (lists.size() < 10) {
			SharedPreferences.Editor edit = cart.edit();
			edit.putInt(productNo, 1);
			edit.commit();
		} else {
			isSuccess = false;
		}
		return isSuccess;
	}
	
	public static float getFloatX(Context context){
		// When no position has been saved, x reads as 0, y as -1 and the side as left (false).
		return PreferenceManager.getDefaultSharedPreferences(context).getFloat("float_x", 0);
	}
	
	public static float getFloatY(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getFloat("float_y", -1);
	}
	
	public static boolean isFloatRight(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_right", false);
	}
	
	public static List<Banner> getBanners(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String bannerJson = settings.getString("banner_json", "");
		List<Banner> banners = new ArrayList<Banner>();
		// Empty or missing JSON skips parsing; a parse error is logged and an empty list returned,
		// so callers always get a non-null list.
		if(!TextUtils.isEmpty(bannerJson)){
			try {
				banners.addAll(new BannerParser().parseList(bannerJson));
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
		return banners;
	}
	
	public static List<Shop> getShops(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String shopJson = settings.getString("shop_json", "");
		List<Shop> shops = new ArrayList<Shop>();
		
		// Same handling as getBanners: missing JSON or a parse error yields an empty list.
		if(!TextUtils.isEmpty(shopJson)){
			try {
				shops.addAll(new ShopParser().parseList(shopJson));
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
		return shops;
	}
	
	/**
	 * 장바구니에 담긴 상품 목록 
	 */
	public static List<CartCount> getCartCounts(Context context) {
		SharedPreferences cart = context.getSharedPreferences("cart", Context.MODE_PRIVATE);
		Map<String, ?> lists = cart.getAll();
		
		List<CartCount> countList = new ArrayList<CartCount>();
		
		List<String> keyList = new ArrayList<String>(lists.keySet());
		// Keys sort as strings, so "10" comes before "9"; the order is lexicographic, not numeric.
		Collections.sort(keyList);
		
		for (String param : keyList) 
             { 
                CartCount count = new CartCount();
                count.setProductNo(param);
                // Values written by addToCart are Integers; any other stored type is counted as 1.
                if(lists.get(param) instanceof Integer){
                	count.setCount((Integer)lists.get(param));
                }else{
                	count.setCount(1);
                }
                countList.add(count);  
             } 
		
		
		
		return countList;
	}
	
	public static void clearCart(Context context){
		SharedPreferences cart = context.getSharedPreferences("cart",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = cart.edit();
		// Removes every product key at once.
		edit.clear();
		edit.commit();
	}
	
	public static boolean isDefaultCurrency(Context context){
		// An id of 0, which is read when no currency was saved, and an id of 1 both count as the
		// default currency.
		return getCurrencyId(context) <= 1;
	}

	public static int getCurrencyId(Context context){
		SharedPreferences shredPrefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		return shredPrefs.getInt("currency_id", 0);
	}
	
	public static String getCurrencyName(Context context){
		SharedPreferences shredPrefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);

		return shredPrefs.getString("currency_name", context.getString(R.string.text_default_currency_name));
	}
	
	public static String getCurrencyAbbreviation(Context context){
		SharedPreferences shredPrefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		
		return shredPrefs.getString("currency_abbreviation", context.getString(R.string.text_default_currency_abbreviation));
	}
	
	public static String getEmail(Context context){
		SharedPreferences shredPrefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		
		String encodeEmail = shredPrefs.getString("email", "");
		try {
			// An empty stored value is returned as "" without decryption.
			return !TextUtils.isEmpty(encodeEmail) ? CipherUtil.decrypt(encodeEmail) : encodeEmail;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static MemberToken getMemberToken(Context context) {
		SharedPreferences shredPrefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		String encriptID = shredPrefs.getString("member_id", "");
		String encriptToken = shredPrefs.getString("token", "");

		MemberToken memberToken = null;
		try {
			// A token is built only when both the id and the token are stored; otherwise null is
			// returned.
			if (!TextUtils.isEmpty(encriptID) && !TextUtils.isEmpty(encriptToken)) {
				memberToken = new MemberToken();
				memberToken.setMemberId(CipherUtil.decrypt(encriptID));
				memberToken.setToken(CipherUtil.decrypt(encriptToken));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return memberToken;
	}
	
	public static void saveAccount(Context context, MemberToken memberToken, String email){
		SharedPreferences shredPrefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = shredPrefs.edit();

		// If any encryption throws, commit is never reached and none of the three values is
		// written; a null email also throws, because encrypt calls getBytes on its input.
		try {
			edit.putString("member_id", CipherUtil.encrypt(memberToken.getMemberId()));
			edit.putString("token", CipherUtil.encrypt(memberToken.getToken()));
			edit.putString("email", CipherUtil.encrypt(email));
			edit.commit();
		} catch (Exception e) {
			  throw new RuntimeException(e);
		}
	}
	
	public static void saveCurrency(Context context, Currency currency){
		SharedPreferences shredPrefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = shredPrefs.edit();

			// Currency fields are stored as plain values, unlike the account fields above.
			edit.putInt("currency_id", currency.getId());
			edit.putString("currency_name", currency.getName());
			edit.putString("currency_abbreviation", currency.getAbbreviation());
			edit.commit();
	}
	
	public static void clearAccount(Context context){
		SharedPreferences shredPrefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = shredPrefs.edit();
		// Clearing the whole "account" file also drops the saved currency, so isDefaultCurrency
		// returns true afterwards.
		edit.clear();
		edit.commit();
	}
	
}
