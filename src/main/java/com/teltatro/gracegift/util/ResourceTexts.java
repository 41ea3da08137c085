/*
 * Turns numeric codes, enum values and exceptions into user-facing strings. Most of the mapping
 * lives in SparseIntArray tables, filled once in static blocks, that map a code to a string
 * resource id. The public getters go through lookupText, which resolves the id against the
 * caller's Context and gives an empty string for codes with no entry. The preorder texts resolve
 * through the application singleton instead, so they need no Context but do need the application
 * instance to exist. The class also has order-status predicates, a reader that turns a
 * comma-separated raw resource into a CodeDataList, and a debug helper that logs
 * signing-certificate hashes.
 */
package com.teltatro.gracegift.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseIntArray;

import com.teltatro.gracegift.GraceGiftApplication;
import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.CodeData;
import com.teltatro.gracegift.bean.CodeDataList;
import com.teltatro.gracegift.bean.Order;
import com.teltatro.gracegift.bean.SubOrderInfo;
import com.teltatro.gracegift.constant.AccountReason;
import com.teltatro.gracegift.constant.PayType;
import com.teltatro.gracegift.constant.ReturnType;
import com.teltatro.gracegift.constant.ShippingArea;
import com.teltatro.gracegift.constant.ShoppingChangeType;
import com.teltatro.gracegift.exception.HttpStatusException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;

import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * 文字顯示常數類別。
 */
public class ResourceTexts {
	private static final TaggedLogger log = TaggedLogger.forClass(ResourceTexts.class);

	/**
	 * Keys are ReturnType values. Each table below is read only through lookupText, so a code
	 * missing from its table shows as an empty string rather than failing.
	 */
	private static final SparseIntArray returnTypeNames = new SparseIntArray();
	static {
		returnTypeNames.append(ReturnType.RETURN.getValue(), R.string.const_return_type_return);
		returnTypeNames.append(ReturnType.EXCHANGE.getValue(), R.string.const_return_type_exchange);
	}

	private static final SparseIntArray accountReasonNames = new SparseIntArray();
	static {
		accountReasonNames.append(AccountReason.USED.getValue(), R.string.const_account_reason_used);
		accountReasonNames.append(AccountReason.CASH.getValue(), R.string.const_account_reason_cash);
		accountReasonNames.append(AccountReason.RETURN.getValue(), R.string.const_account_reason_return);
		accountReasonNames.append(AccountReason.BACK.getValue(), R.string.const_account_reason_back);
	}

	/**
	 * Also backs getPayTypeNameById, which takes a raw id rather than a PayType.
	 */
	private static final SparseIntArray payTypeNames = new SparseIntArray();
	static {
		payTypeNames.append(PayType.CASH.getValue(), R.string.const_paytype_cash);
		payTypeNames.append(PayType.CREDIT_CARD.getValue(), R.string.const_paytype_credit_card);
		payTypeNames.append(PayType.VIRTUAL_ATM.getValue(), R.string.const_paytype_virtual_atm);
		payTypeNames.append(PayType.SEVEN_ELEVEN.getValue(), R.string.const_paytype_seven_eleven);
		payTypeNames.append(PayType.EMPTY.getValue(), R.string.const_paytype_empty);
	}

	private static final SparseIntArray shoppingChangeNames = new SparseIntArray();
	static {
		shoppingChangeNames.append(ShoppingChangeType.INCOME.getValue(), R.string.const_shopping_change_type_income);
		shoppingChangeNames.append(ShoppingChangeType.EXPEND.getValue(), R.string.const_shopping_change_type_expend);
	}

	/**
	 * Keyed by ShippingArea.getArea() rather than getValue(), so callers of getShippingAreaText
	 * must pass that area number.
	 */
	private static final SparseIntArray shippingAreaNames = new SparseIntArray();
	static {
		shippingAreaNames.append(ShippingArea.TAIWAN.getArea(), R.string.const_shipping_area_taiwan);
		shippingAreaNames.append(ShippingArea.HONG_KONG.getArea(), R.string.const_shipping_area_hong_kong);
		shippingAreaNames.append(ShippingArea.MACAO.getArea(), R.string.const_shipping_area_macao);
		shippingAreaNames.append(ShippingArea.MALAYSIA.getArea(), R.string.const_shipping_area_malayisa);
		shippingAreaNames.append(ShippingArea.SINGAPORE.getArea(), R.string.const_shipping_area_singapore);
	}

	/**
	 * Any positive shippingType counts as preorder, and zero or a negative value takes the
	 * non-preorder text. A preorder with an expected date puts that date into a format string; one
	 * without a date uses the plain preorder text.
	 */
	private static String preorderShippingText(int shippingType, String exceptShippingDate) {
		String s;
		
		if(shippingType > 0) {
			// TextUtils.isEmpty treats both null and "" as having no date.
			if(TextUtils.isEmpty(exceptShippingDate)) {
				s = getStringById(R.string.const_shipping_type_is_preorder);
			} else {
				s = formatString(R.string.const_shipping_type_is_preorder_with_date, exceptShippingDate);
			}
		} else {
			s = getStringById(R.string.const_shipping_type_not_preorder);
		}
		
		return s;
	}

	/**
	 * Resolves against the application singleton rather than a passed Context, and the varargs
	 * fill the resource's format placeholders.
	 */
	private static String formatString(int resId, Object... objects) {
		return GraceGiftApplication.getInstance().getString(resId, objects);
	}

	public static String getReturnTypeText(Context ctx, int returnType) {
		return lookupText(ctx, returnTypeNames, returnType);
	}

	private static String lookupText(Context ctx, SparseIntArray textMapping, int key) {
		// 0 serves as the not-found default because no valid resource id is 0, so a missing key
		// maps to "" instead of reaching getString.
		int id = textMapping.get(key, 0);
		return (id == 0) ? "" : ctx.getString(id);
	}

	public static String getPayTypeText(Context ctx, PayType payType) {
		// payType must be non-null, since its value is read before the lookup.
		return lookupText(ctx, payTypeNames, payType.getValue());
	}

	public static String getErrorText(Context context, Exception exception) {
		// Stays the result for any exception not matched below, including an HttpStatusException
		// whose status is not one of the five listed, such as 503.
		int errorId = R.string.error_unknown;
		if (exception instanceof HttpStatusException) {
			int status = ((HttpStatusException) exception).getStatus();
			switch (status) {
			case HttpStatus.SC_BAD_REQUEST:
				errorId = R.string.error_http_bad_request;
				break;
			case HttpStatus.SC_UNAUTHORIZED:
				errorId = R.string.error_http_unauthorized;
				break;
			case HttpStatus.SC_FORBIDDEN:
				errorId = R.string.error_http_forbidden;
				break;
			case HttpStatus.SC_NOT_FOUND:
				errorId = R.string.error_http_not_found;
				break;
			case HttpStatus.SC_INTERNAL_SERVER_ERROR:
				errorId = R.string.error_http_internal_error;
				break;
			}
		} else if (exception instanceof UnknownHostException || exception instanceof SocketException
				|| exception instanceof ConnectTimeoutException) {
			errorId = R.string.error_unknown_host;
		} else if (exception instanceof SocketTimeoutException) {
			errorId = R.string.error_socket_timeout;
		} else if (exception instanceof JSONException) {
			errorId = R.string.error_json_error;
		}

		return context.getString(errorId);
	}

	public static String getOrderPreorderText(Order.SubOrder subOrder) {
		return preorderShippingText(subOrder.getOrderType(), subOrder.getExceptShippingDate());
	}

	public static String getSubOrderPreorderText(SubOrderInfo subOrder) {
		return preorderShippingText(subOrder.getOrderType(), subOrder.getExceptShippingDate());
	}

	/**
	 * Logs a base64 "SHA" digest of each certificate that a fixed package name is signed with, not
	 * necessarily ctx's own package. Any failure is only logged, never thrown.
	 */
	public static void logKeyHash(Context ctx) {
		try {
			PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo("com.teltatro.gracegift",
					PackageManager.GET_SIGNATURES);
			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// Base64.DEFAULT ends each logged hash with a newline.
				String keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
				log.debug("hash key: " + keyHash);
			}
		} catch (PackageManager.NameNotFoundException e) {
			log.debug("name not found" + e.toString());
		} catch (Exception e) {
			log.debug("exception" + e.toString());
		}
	}

	public static boolean isDetailsNeeded(int orderStatus) {
		return orderStatus == 1;
	}

	/**
	 * True only when orderStatus is 2 and payment is by credit card or the convenience-store option.
	 */
	public static boolean isCardOrStorePayment(int orderStatus, int payType) {
		return orderStatus == 2
				&& (payType == PayType.CREDIT_CARD.getValue() || payType == PayType.SEVEN_ELEVEN.getValue());
	}

	/**
	 * 檢查文字內容為空，或是零
	 */
	public static boolean isEmptyOrZero(String text) {
		// Only the exact string "0" counts as zero, so "0.0" or " 0" return false.
		return TextUtils.isEmpty(text) || "0".equals(text);
	}

	public static String getAccountReasonText(Context ctx, int accountReason) {
		return lookupText(ctx, accountReasonNames, accountReason);
	}

	public static boolean isCancellable(int orderStatus) {
		return orderStatus == 1 || orderStatus == 2 || orderStatus == 4;
	}

	private static String getStringById(int id) {
		return GraceGiftApplication.getInstance().getString(id);
	}

	public static String getPayTypeNameById(Context ctx, int payTypeId) {
		return lookupText(ctx, payTypeNames, payTypeId);
	}

	public static String getOrderStatusText(Context ctx, int orderStatus) {
		// Stays 0 for any status with no case, which gives an empty string, as lookupText does.
		int rid = 0;
		switch(orderStatus) {
		case 1:
			rid = R.string.const_order_status_no_info;
			break;
		case 2:
			rid = R.string.const_order_status_unpaid;
			break;
		// Statuses 3 to 7, 11 to 15 and 19 all share the in-processing text, and 16 and 17 share
		// the completed text.
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 19:
			rid = R.string.const_order_status_on_processing;
			break;
		case 8:
			rid = R.string.const_order_status_order_cancel;
			break;
		case 9:
			rid = R.string.const_order_status_order_expired;
			break;
		case 10:
			rid = R.string.const_order_status_abnormal;
			break;
		case 16:
		case 17:
			rid = R.string.const_order_status_completed;
			break;
		case 18:
			rid = R.string.const_order_status_declined;
			break;
		case 20:
			rid = R.string.const_order_status_return;
			break;
		case 21:
			rid = R.string.const_order_status_replacement;
			break;
		}
		
		return rid == 0 ? "" : ctx.getString(rid);
	}

	public static String getShoppingChangeText(Context ctx, int shoppingChangeType) {
		return lookupText(ctx, shoppingChangeNames, shoppingChangeType);
	}

	public static String getShippingAreaText(Context ctx, int shippingAreaId) {
		return lookupText(ctx, shippingAreaNames, shippingAreaId);
	}

	/**
	 * Reads the raw resource line by line, treating each line as code,value,display. Fields past
	 * the third are ignored and lines with fewer than three are skipped. Returns a list that may
	 * be empty but is never null: any failure is logged and the entries read so far are kept.
	 */
	public static CodeDataList readCodeDataList(Context ctx, int resourceId) {
		CodeDataList codeDataList = new CodeDataList();
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new InputStreamReader(ctx.getResources().openRawResource(resourceId)));

			String line;
			while ((line = reader.readLine()) != null) {
				// split drops trailing empty fields, so "A,1," gives two parts and is skipped,
				// while "A,,x" keeps an empty value.
				String[] codeDataStr = line.split(",");
				if (codeDataStr.length >= 3) {
					CodeData codeData = new CodeData();
					codeData.setCode(codeDataStr[0]);
					codeData.setValue(codeDataStr[1]);
					codeData.setDisplay(codeDataStr[2]);
					codeDataList.add(codeData);
				}
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		} finally {
			// The finally block closes the resource stream on both the normal and the failing
			// path.
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException ex) {
				log.error(ex.getMessage(), ex);
			}
		}

		return codeDataList;
	}
}
