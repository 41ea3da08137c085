/*
 * Builds and posts the member account requests: registration and its verification code, login
 * through password or Facebook, password recovery, profile updates, orders, refunds, point lists
 * and favorites. Each method fills a fresh map and returns the raw response from HttpRequester.
 * Calls made before login identify the user by account. The other calls carry member_id and token.
 * Paged lists always send page, and they send currency only when it is non-zero.
 */
package com.teltatro.gracegift.api;

import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.util.HttpRequester;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberApi extends ApiParams {

    /**
     * Only the account is sent; the code itself is produced and delivered by the server.
     */
    public static String resendRegisterCode(String account) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);

        return HttpRequester.post(baseUrl + "/member/resendRegisterCode", params);
    }

    /**
     * Credentials are posted as plain form fields exactly as given.
     */
    public static String login(String account, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        params.put("password", password);

        return HttpRequester.post(baseUrl + "/member/login", params);
    }

    /**
     * currencyId 0 leaves the currency key out.
     */
    public static String getPersonalInfo(String memberId, String token, int currencyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        putIfNotZero(params, "currency", currencyId);

        return HttpRequester.post(baseUrl + "/member/getPersonalInfo", params);
    }

    /**
     * page is always sent, even when it is 0, because it bypasses the zero-filter helper.
     */
    public static String listShoppingObtain(String memberId, String token, int page, int currencyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("page", String.valueOf(page));
        putIfNotZero(params, "currency", currencyId);

        return HttpRequester.post(baseUrl + "/member/listShoppingObtain", params);
    }
    
    /**
     * info must be non-null. Its profile fields are put unconditionally, so a null getter value
     * goes into the map as a null value. The password keys are sent only when non-empty, so a
     * profile-only update with empty passwords leaves both out.
     */
    public static String updatePersonalInfo(String memberId, String token, PersonalInfo info, String currentPwd, String newPwd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("user_name", info.getUserName());
        params.put("sex", info.getSex());
        params.put("epaper", info.getEpaper());
        params.put("locationcode", info.getLocationcode());
        params.put("address", info.getAddress());
        params.put("mobile_number", info.getMobileNumber());
        // Birthday parts are converted with String.valueOf, so they are always present in the
        // request.
        params.put("birthday_year", String.valueOf(info.getBirthdayYear()));
        params.put("birthday_month", String.valueOf(info.getBirthdayMonth()));
        params.put("birthday_day", String.valueOf(info.getBirthdayDay()));
        putIfNotEmpty(params, "current_password", currentPwd);
        putIfNotEmpty(params, "new_password", newPwd);

        return HttpRequester.post(baseUrl + "/member/updatePersonalInfo", params);
    }

    /**
     * The Facebook token is sent under "fb_token" together with the session pair.
     */
    public static String bindFacebook(String memberId, String token, String fb_token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("fb_token", fb_token);

        return HttpRequester.post(baseUrl + "/member/bindingFacebook", params);
    }

    /**
     * subOrderId is put even when null; only currency is filtered, and it is left out at 0.
     */
    public static String getSuborderInfo(String memberId, String token, String subOrderId, int currencyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("sub_order_id", subOrderId);
        putIfNotZero(params, "currency", currencyId);

        return HttpRequester.post(baseUrl + "/member/getSuborderInfo", params);
    }

    /**
     * page is always sent and currency only when non-zero; the obtain id is passed through
     * unchanged.
     */
    public static String listShoppingChange(String memberId, String token, String shoppingPointObtainId, int page, int currencyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("shopping_point_obtain_id", shoppingPointObtainId);
        params.put("page", String.valueOf(page));
        putIfNotZero(params, "currency", currencyId);

        return HttpRequester.post(baseUrl + "/member/listShoppingChange", params);
    }

    /**
     * All eleven values, from the member id to the branch name, are put without filtering, so the
     * caller must supply every one.
     */
    public static String setRefund(String memberId, String token, String name, String mobile, String locationcode
                                    , String address, String email, String bankCode, String bankName, String accountNumber, String branchName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("locationcode", locationcode);
        params.put("address", address);
        
        params.put("email", email);
        params.put("bank_code", bankCode);
        params.put("bank_name", bankName);
        params.put("account_number", accountNumber);
        params.put("branch_name", branchName);

        return HttpRequester.post(baseUrl + "/member/setRefund", params);
    }
    
    /**
     * For productNos ["A1", "B2"] with add false, this sends product_no="A1,B2" and act="del". A
     * null or empty list leaves product_no out but still sends act.
     */
    public static String editFavoriteProduct(String memberId, String token, List<String> productNos, boolean add) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        putJoined(params, "product_no", productNos);
        params.put("act", add ? "add" : "del");

        return HttpRequester.post(baseUrl + "/member/editFavoriteProduct", params);
    }

    /**
     * Takes no member id or token: the Facebook token alone identifies the user.
     */
    public static String fbLogin(String fb_token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fb_token", fb_token);

        return HttpRequester.post(baseUrl + "/member/fbLogin", params);
    }
    
    /**
     * Same two fields as login, sent to the register path.
     */
    public static String register(String account, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        params.put("password", password);

        return HttpRequester.post(baseUrl + "/member/register", params);
    }
    
    /**
     * Paged like the other lists: page always, currency only when non-zero.
     */
    public static String listRefund(String memberId, String token, int page, int currencyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("page", String.valueOf(page));
        putIfNotZero(params, "currency", currencyId);

        return HttpRequester.post(baseUrl + "/member/listRefund", params);
    }
    
    /**
     * password_token is the token that lets the password be reset without the current password; it
     * is passed through unchanged.
     */
    public static String forgetPasswordChangePassword(String account, String passwordToken, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        params.put("password_token", passwordToken);
        params.put("password", password);

        return HttpRequester.post(baseUrl + "/member/forgetPasswordChangePassword", params);
    }
    
    /**
     * Only the account is sent to start recovery.
     */
    public static String forgetPassword(String account) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);

        return HttpRequester.post(baseUrl + "/member/forgetPassword", params);
    }
    
    /**
     * The entered code goes under the key "code".
     */
    public static String verifyRegisterCode(String account, String authCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        params.put("code", authCode);

        return HttpRequester.post(baseUrl + "/member/verifyRegisterCode", params);
    }

    /**
     * page is always sent, and currency is left out at 0.
     */
    public static String listMyAccount(String memberId, String token, int page, int currencyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("page", String.valueOf(page));
        putIfNotZero(params, "currency", currencyId);

        return HttpRequester.post(baseUrl + "/member/listMyAccount", params);
    }
    
    /**
     * The whole order is named by order_id alone, without a sub-order id.
     */
    public static String removeOrder(String memberId, String token, String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("order_id", orderId);

        return HttpRequester.post(baseUrl + "/member/removeOrder", params);
    }
    
    /**
     * The entered code goes under "code", and the path is used exactly as spelled.
     */
    public static String verifyForgetPasswordCode(String account, String authCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        params.put("code", authCode);

        return HttpRequester.post(baseUrl + "/member/verfiyForgetPasswordCode", params);
    }
    
    /**
     * page is always sent, and currency is left out at 0.
     */
    public static String listOrder(String memberId, String token, int page, int currencyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("page", String.valueOf(page));
        putIfNotZero(params, "currency", currencyId);

        return HttpRequester.post(baseUrl + "/member/listOrder", params);
    }
    
}
