/*
 * Maps member API responses to token, personal-detail and Facebook-detail beans. Personal details
 * sit under a "member" key and Facebook details under "facebook_info"; each is read as text and
 * parsed again. The two token methods combine that nested data with a top-level "token", and
 * parseFBPersonalInfoToken uses linked_gracegift to pick which nested block to read. Every method
 * except parseFacebookInfo rethrows JSONException unchecked through sneakyThrow.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.FBPersonalInfoToken;
import com.teltatro.gracegift.bean.FacebookInfo;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.bean.PersonalInfoToken;
import com.teltatro.gracegift.constant.YesNo;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberParser extends JsonParser {
    public String parsePasswordToken(String polishedPasswordToken) {
        try {
            JSONObject json = new JSONObject(polishedPasswordToken);
            // Returns null when password_token is absent or JSON null.
            return optString(json, "password_token");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * member_id and token are both kept as text, and either is null when absent.
     */
    public MemberToken parseMemberToken(String polishMemberToken) {
        try {
            JSONObject json = new JSONObject(polishMemberToken);
            MemberToken memberToken = new MemberToken();
            memberToken.setMemberId(optString(json, "member_id"));
            memberToken.setToken(optString(json, "token"));
            return memberToken;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads only the member block; a top-level token is ignored here and is picked up by the token
     * methods.
     */
    public PersonalInfo parsePersonalInfo(String polishPersonalInfo) {
        try {
            JSONObject json = new JSONObject(polishPersonalInfo);
            // The member value is taken as text and parsed again as its own object, so every field
            // below is read from inside member, not from the top level.
            json = new JSONObject(optString(json, "member"));
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.setMemberId(optString(json, "member_id"));
            personalInfo.setUserName(optString(json, "user_name"));
            personalInfo.setNickName(optString(json, "nick_name"));
            personalInfo.setAccount(optString(json, "account"));
            personalInfo.setFacebookId(optString(json, "facebook_id"));
            personalInfo.setFacebookEmail(optString(json, "facebook_email"));
            personalInfo.setDeviceToken(optString(json, "device_token"));
            personalInfo.setLocationcode(optString(json, "locationcode"));
            personalInfo.setAddress(optString(json, "address"));
            // Birthday parts and the count fields are read as ints, so a missing value becomes 0;
            // points and spending stay as the text sent.
            personalInfo.setBirthdayYear(optInt(json, "birthday_year"));
            personalInfo.setBirthdayMonth(optInt(json, "birthday_month"));
            personalInfo.setBirthdayDay(optInt(json, "birthday_day"));
            personalInfo.setMobileNumber(optString(json, "mobile_number"));
            personalInfo.setMemberTypeId(optInt(json, "member_type_id"));
            personalInfo.setPreviousMemberTypeId(optInt(json, "previous_member_type_id"));
            personalInfo.setVipDueDate(optString(json, "vip_due_date"));
            personalInfo.setMemberStatus(optInt(json, "member_status"));
            personalInfo.setSex(optString(json, "sex"));
            personalInfo.setSignDate(optString(json, "sign_date"));
            personalInfo.setLastLoginTime(optString(json, "last_login_time"));
            personalInfo.setLastBuyTime(optString(json, "last_buy_time"));
            personalInfo.setShoppingPoint(optString(json, "shopping_point"));
            personalInfo.setWaitShoppingPoint(optString(json, "wait_shopping_point"));
            personalInfo.setStoredValuePoint(optString(json, "stored_value_point"));
            personalInfo.setTotalSpending(optString(json, "total_spending"));
            personalInfo.setCountSpending(optInt(json, "count_spending"));
            personalInfo.setCountReturn(optInt(json, "count_return"));
            personalInfo.setCountChange(optInt(json, "count_change"));
            personalInfo.setCountNopay(optInt(json, "count_nopay"));
            personalInfo.setWrongpwTimes(optInt(json, "wrongpw_times"));
            personalInfo.setCreateTime(optString(json, "create_time"));
            personalInfo.setUpdateTime(optString(json, "update_time"));
            personalInfo.setBirthdayEdit(optString(json, "birthday_edit"));
            personalInfo.setEpaper(optString(json, "epaper"));
            personalInfo.setRegistationStatus(optInt(json, "registation_status"));
            personalInfo.setNtdShoppingPoint(optString(json, "ntd_shopping_point"));
            personalInfo.setNtdWaitShoppingPoint(optString(json, "ntd_wait_shopping_point"));
            personalInfo.setNtdStoredValuePoint(optString(json, "ntd_stored_value_point"));
            personalInfo.setNtdTotalSpending(optString(json, "ntd_total_spending"));
            personalInfo.setDataComplete(optString(json, "data_complete"));
            return personalInfo;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public FacebookInfo parseFacebookInfo(String polishFacebookInfo) throws JSONException {
        JSONObject json = new JSONObject(polishFacebookInfo);
        // Facebook details are nested in facebook_info; as with member, the value is read as text
        // and parsed again.
        json = new JSONObject(optString(json, "facebook_info"));
        FacebookInfo facebookInfo = new FacebookInfo();
        facebookInfo.setId(optString(json, "id"));
        facebookInfo.setName(optString(json, "name"));
        facebookInfo.setSex(optString(json, "sex"));
        facebookInfo.setEmail(optString(json, "email"));
        return facebookInfo;
    }

    public PersonalInfoToken parsePersonalInfoToken(String polishedPersonalInfoToken) {
        try {
            // The top-level json supplies only token; parsePersonalInfo re-reads the same text to
            // reach the nested member block.
            JSONObject json = new JSONObject(polishedPersonalInfoToken);
            PersonalInfoToken personalInfoToken = new PersonalInfoToken();
            personalInfoToken.setPersonalInfo(parsePersonalInfo(polishedPersonalInfoToken));
            personalInfoToken.setToken(optString(json, "token"));
            return personalInfoToken;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public FBPersonalInfoToken parseFBPersonalInfoToken(String polishFBPersonalInfoToken) {
        try {
            JSONObject json = new JSONObject(polishFBPersonalInfoToken);
            FBPersonalInfoToken fbPersonalInfoToken = new FBPersonalInfoToken();
            // The linked flag is stored first and then read back for the branch, which compares it
            // with the value of YesNo.YES.
            fbPersonalInfoToken.setLinkedGracegift(optString(json, "linked_gracegift"));
            // equals is called on the YES value, so an absent flag (null) takes the else branch. A
            // linked account fills personal info and token; otherwise only Facebook info is set,
            // and the other two stay unset.
            if (YesNo.YES.getValue().equals(fbPersonalInfoToken.getLinkedGracegift())) {
                fbPersonalInfoToken.setPersonalInfo(parsePersonalInfo(polishFBPersonalInfoToken));
                fbPersonalInfoToken.setToken(optString(json, "token"));
            } else {
                fbPersonalInfoToken.setFacebookInfo(parseFacebookInfo(polishFBPersonalInfoToken));
            }
            return fbPersonalInfoToken;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows the given exception unchanged, without having to declare it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the original exception is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (E) thrown;
    }
}
