/*
 * Robolectric tests of the member flows against the test backend from AppTestBase. Each test
 * drives real activities by clicking views and typing text, waits with waitFor until the
 * asynchronous replies land, then checks both the screen and the backend's stored member records
 * or request log. Activities started by another are taken from the starting activity's shadow and
 * built in turn through next, so a flow moves screen by screen in the order the app starts them.
 * PrefsStore is the shared state read back to see what the app saved about the signed-in account.
 */
package com.teltatro.gracegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;

import com.teltatro.gracegift.activities.MemberActivity;
import com.teltatro.gracegift.activities.SignUpActivity;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.util.PrefsStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** J26-J33: member screen, log-in (e-mail, Facebook), sign-up, forgot password, personal info, currency, log-out. */
public class MemberTest extends AppTestBase {

    /**
     * The application context, used to read PrefsStore, shared preferences and string resources
     * the app shows in toasts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clears the property after every test so a later test does not take the Facebook log-in path
     * with a leftover token.
     */
    @After
    public void noFacebook() {
        System.clearProperty("facebook.access_token");
    }

    /** Starts the activity the given one started last, checking its class. */
    private static <T extends FragmentActivity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be taken
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Presses a button of an alert dialog; the dialog hands the click on through the main looper. */
    private static void press(AlertDialog dialog, int which) {
        // Idling after the click lets the dialog's posted click reach its listener before the
        // caller checks the result.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the member record straight from the backend's store, so tests can see server-side
     * fields such as codes and passwords.
     */
    private JSONObject member(String account) {
        return backend.store.memberByAccount(account);
    }

    /**
     * Only fills in the fields; the caller presses the log-in button when it is ready.
     */
    private LogInActivity logInScreen(String email, String password) {
        LogInActivity login = start(LogInActivity.class, new Intent());
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_password, password);
        return login;
    }

    @Test
    public void j26_guestIsPromptedToLogIn_memberSeesSummary() throws Exception {
        MemberActivity guest = start(MemberActivity.class, new Intent());
        // A guest sees a dialog at once; its positive button sends them to the log-in screen.
        press(dialogOf(guest), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LogInActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // logIn comes from AppTestBase and gives the app member 1001's account before the screen
        // is opened.
        logIn("1001", "amy@example.com");
        MemberActivity member = start(MemberActivity.class, new Intent());
        waitFor("member info", () -> text(member, R.id.text_name).length() > 0);
        assertEquals("Amy Lin (amy@example.com)", text(member, R.id.text_name));
        assertEquals("NTD 500", text(member, R.id.text_account));
        assertEquals("NTD 120", text(member, R.id.text_shopping_point));
        // With a signed-in member nothing further is started, unlike the guest case above.
        assertNull(shadowOf(member).getNextStartedActivity());
    }

    @Test
    public void j27_logInByEmail_keepsTheAccountEncrypted() throws Exception {
        // The e-mail is typed with spaces around it; the saved e-mail checked below has none, so
        // the app trims it.
        LogInActivity login = logInScreen(" amy@example.com ", "secret123");
        click(login, R.id.button_log_in);
        waitFor("log-in", login::isFinishing);

        // The log-in screen finishes with RESULT_OK and puts the member's PersonalInfo in the
        // "data" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Amy Lin", ((PersonalInfo) shadowOf(login).getResultIntent()
                .getSerializableExtra("data")).getUserName());
        MemberToken saved = PrefsStore.getMemberToken(context);
        assertEquals("1001", saved.getMemberId());
        // The saved token is one the backend issued for member 1001.
        assertEquals("1001", backend.store.tokens.get(saved.getToken()));
        assertEquals("amy@example.com", PrefsStore.getEmail(context));
        // The raw "member_id" entry of the "account" preferences is not the plain id, while
        // PrefsStore still returns 1001, so PrefsStore encodes it on the way in and decodes it on
        // the way out.
        String raw = context.getSharedPreferences("account", Context.MODE_PRIVATE).getString("member_id", "");
        assertNotEquals("1001", raw);
    }

    @Test
    public void logIn_wrongPasswordStays_unverifiedGoesToTheCodeScreen() throws Exception {
        LogInActivity wrong = logInScreen("amy@example.com", "nope");
        click(wrong, R.id.button_log_in);
        // The refusal is shown as a toast that begins with the server's error code, 101 here.
        waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("101 - "));
        assertFalse(wrong.isFinishing());
        assertNull(PrefsStore.getMemberToken(context));

        // Registering through the backend directly leaves the account unverified.
        backend.call("/member/register", Map.of("account", "new@example.com", "password", "pw123456"));
        LogInActivity unverified = logInScreen("new@example.com", "pw123456");
        click(unverified, R.id.button_log_in);
        // An unverified account finishes the log-in screen and starts SignUpActivity on its code
        // step, with the e-mail filled in.
        waitFor("117", unverified::isFinishing);
        SignUpActivity code = next(unverified, SignUpActivity.class);
        assertEquals("new@example.com", text(code, R.id.text_email));
        assertEquals(View.VISIBLE, code.findViewById(R.id.button_verify_code).getVisibility());
    }

    @Test
    public void j28_facebookLogIn_bindsAnExistingAccountThenLogsInDirectly() throws Exception {
        // Setting this property makes the Facebook button log in with the given token.
        System.setProperty("facebook.access_token", "tok-amy");
        ActivityController<LogInActivity> screen =
                Robolectric.buildActivity(LogInActivity.class, new Intent()).setup();
        click(screen.get(), R.id.button_fb_log_in);
        waitFor("bind prompt", () -> dialogOf(screen.get()) != null);
        // The first Facebook log-in sends exactly one fbLogin request and, finding no bound
        // account, asks whether to bind one.
        assertEquals(1, backend.store.requestsTo("/member/fbLogin").size());
        press(dialogOf(screen.get()), DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
        LogInActivity login = screen.recreate().get(); // the phone is turned on the bind form

        type(login, R.id.edit_email, "amy@example.com");
        type(login, R.id.edit_password, "secret123");
        click(login, R.id.button_bind_account);
        // The bind works on the recreated activity, so the bind form's state survives a
        // configuration change.
        waitFor("bind", login::isFinishing);
        // The backend stores the account's facebook_id as the token with "fb-" in front, and the
        // bind request carries the raw token as fb_token.
        assertEquals("fb-tok-amy", member("amy@example.com").getString("facebook_id"));
        assertEquals("tok-amy", backend.store.requestsTo("/member/bindingFacebook").get(0).params.get("fb_token"));

        // With the account cleared, the same token now logs straight in, because the account is
        // bound.
        PrefsStore.clearAccount(context);
        LogInActivity again = start(LogInActivity.class, new Intent());
        click(again, R.id.button_fb_log_in);
        waitFor("linked log-in", again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("1001", PrefsStore.getMemberToken(context).getMemberId());
        assertEquals("amy@example.com", PrefsStore.getEmail(context));
    }

    @Test
    public void j29_signUp_policyRequired_codeVerifiedLogsIn() throws Exception {
        LogInActivity login = start(LogInActivity.class, new Intent());
        click(login, R.id.button_sign_up);
        SignUpActivity signUp = next(login, SignUpActivity.class);
        type(signUp, R.id.edit_email, "cat@example.com");
        type(signUp, R.id.edit_password, "meow1234");
        // Without the policy checkbox ticked, the sign-up is refused with a toast before any
        // register request is sent.
        click(signUp, R.id.button_sign_up);
        assertEquals(context.getString(R.string.message_agree_policy), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.requestsTo("/member/register").isEmpty());

        ((CheckBox) signUp.findViewById(R.id.checkbox_agree_policy)).setChecked(true);
        click(signUp, R.id.button_sign_up);
        // The code step replaces the form inside the same activity, so the test waits for the code
        // field to exist.
        waitFor("code screen", () -> signUp.findViewById(R.id.edit_verification_code) != null);
        assertEquals("cat@example.com", text(signUp, R.id.text_email));
        // The verify button stays disabled while the code field is empty.
        assertFalse(signUp.findViewById(R.id.button_verify_code).isEnabled());
        // The code is read from the backend's member record, as if it came by mail.
        type(signUp, R.id.edit_verification_code, member("cat@example.com").getString("register_code"));
        click(signUp, R.id.button_verify_code);
        waitFor("verified", signUp::isFinishing);
        assertTrue(member("cat@example.com").getBoolean("verified"));
        // Verifying logs the new member in: the saved token is for the id the backend gave the
        // account.
        assertEquals(member("cat@example.com").getString("member_id"), PrefsStore.getMemberToken(context).getMemberId());
    }

    @Test
    public void signUpCode_resendWaitsForTheCountDown() throws Exception {
        backend.call("/member/register", Map.of("account", "dan@example.com", "password", "pw123456"));
        String first = member("dan@example.com").getString("register_code");
        // Opening the screen with an "email" extra shows the code step directly, with the resend
        // button hidden during the countdown.
        SignUpActivity code = start(SignUpActivity.class, new Intent().putExtra("email", "dan@example.com"));
        assertEquals(View.GONE, code.findViewById(R.id.button_resend_verification).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        // Worked example: 65 s in, the countdown reads 03:5x, consistent with a five-minute count;
        // after 5 min 5 s in all, the resend button is shown.
        assertTrue(text(code, R.id.text_countdown).contains("03:5"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(View.VISIBLE, code.findViewById(R.id.button_resend_verification).getVisibility());
        // Resending hides the button again and sends one resendRegisterCode request.
        click(code, R.id.button_resend_verification);
        waitFor("resend", () -> code.findViewById(R.id.button_resend_verification).getVisibility() == View.GONE);
        assertEquals(1, backend.store.requestsTo("/member/resendRegisterCode").size());
        type(code, R.id.edit_verification_code, first);
        click(code, R.id.button_verify_code);
        // The code from before the resend is refused with error 105, and the member stays
        // unverified.
        waitFor("old code refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("105 - "));
        assertFalse(member("dan@example.com").getBoolean("verified"));
    }

    @Test
    public void facebookUserWithoutAccount_signsUpAndIsBound() throws Exception {
        System.setProperty("facebook.access_token", "tok-eve");
        LogInActivity login = start(LogInActivity.class, new Intent());
        click(login, R.id.button_fb_log_in);
        waitFor("bind prompt", () -> dialogOf(login) != null);
        assertEquals(1, backend.store.requestsTo("/member/fbLogin").size());
        // Declining the bind prompt sends the Facebook user to sign-up instead.
        press(dialogOf(login), DialogInterface.BUTTON_NEGATIVE);
        SignUpActivity signUp = next(login, SignUpActivity.class);

        type(signUp, R.id.edit_email, "eve@example.com");
        type(signUp, R.id.edit_password, "eve12345");
        ((CheckBox) signUp.findViewById(R.id.checkbox_agree_policy)).setChecked(true);
        click(signUp, R.id.button_sign_up);
        waitFor("code screen", () -> signUp.findViewById(R.id.edit_verification_code) != null);
        type(signUp, R.id.edit_verification_code, member("eve@example.com").getString("register_code"));
        click(signUp, R.id.button_verify_code);
        // Verifying the new account also binds it to the pending Facebook token.
        waitFor("bound", signUp::isFinishing);
        assertEquals("fb-tok-eve", member("eve@example.com").getString("facebook_id"));
    }

    @Test
    public void duplicateSignUp_leadsToForgotPassword() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class, new Intent());
        type(signUp, R.id.edit_email, "amy@example.com");
        type(signUp, R.id.edit_password, "whatever1");
        ((CheckBox) signUp.findViewById(R.id.checkbox_agree_policy)).setChecked(true);
        // The e-mail already belongs to an account, so the reply swaps in a duplicate step
        // offering the forgotten-password screen.
        click(signUp, R.id.button_sign_up);
        waitFor("duplicate screen", () -> signUp.findViewById(R.id.button_forgot_password) != null);
        assertEquals("amy@example.com", text(signUp, R.id.text_email));
        click(signUp, R.id.button_forgot_password);
        // The forgotten-password screen gets the e-mail already filled in, and its send button is
        // enabled.
        ForgotPasswordActivity forgot = next(signUp, ForgotPasswordActivity.class);
        assertEquals("amy@example.com", text(forgot, R.id.edit_email));
        assertTrue(forgot.findViewById(R.id.button_send_verify_mail).isEnabled());
    }

    @Test
    public void j30_forgotPassword_codeThenNewPasswordLogsIn() throws Exception {
        LogInActivity login = start(LogInActivity.class, new Intent());
        click(login, R.id.button_forgot_password);
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        type(forgot, R.id.edit_email, "amy@example.com");
        click(forgot, R.id.button_send_verify_mail);
        // Each step of the forgotten-password flow is a layout in the same activity, made visible
        // in turn, with the title changed to match.
        waitFor("code step", () -> forgot.findViewById(R.id.layout_code_verification).getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.title_forgot_password_code), text(forgot, R.id.text_title));

        type(forgot, R.id.edit_verification_code, member("amy@example.com").getString("reset_code"));
        click(forgot, R.id.button_verify_code);
        waitFor("reset step", () -> forgot.findViewById(R.id.layout_reset_password).getVisibility() == View.VISIBLE);
        type(forgot, R.id.edit_password, "fresh456");
        type(forgot, R.id.edit_password_confirm, "fresh457");
        click(forgot, R.id.button_reset_password);
        // Mismatched passwords are refused with a toast on the form before any reset request.
        assertEquals(context.getString(R.string.message_password_inconsistent), ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.edit_password_confirm, "fresh456");
        click(forgot, R.id.button_reset_password);
        waitFor("changed", forgot::isFinishing);
        assertEquals("fresh456", member("amy@example.com").getString("password"));
        // A successful reset also logs the member in.
        assertEquals("1001", PrefsStore.getMemberToken(context).getMemberId());
    }

    @Test
    public void j31_incompleteProfileIsFilledIn_birthdaySetOnce() throws Exception {
        // Member 1002's record has gaps, so each commit below stops at the next missing field.
        logIn("1002", "bob@example.com");
        MemberActivity member = start(MemberActivity.class, new Intent());
        waitFor("member info", () -> text(member, R.id.text_name).length() > 0);
        MemberInfoActivity info = next(member, MemberInfoActivity.class);
        waitFor("form", () -> text(info, R.id.edit_name).equals("Bob Chen"));

        click(info, R.id.button_commit);
        // The checks run in a fixed order: address and mobile number, then gender, then birthday,
        // then location code; each toast names only the first gap.
        assertEquals(context.getString(R.string.message_member_info_incomplete), ShadowToast.getTextOfLatestToast());
        type(info, R.id.edit_address, "5 Main St");
        type(info, R.id.edit_mobile_number, "0987654321");
        click(info, R.id.button_commit);
        assertEquals(context.getString(R.string.message_gender_incomplete), ShadowToast.getTextOfLatestToast());
        click(info, R.id.radio_male);
        click(info, R.id.button_commit);
        assertEquals(context.getString(R.string.message_birthday_incomplete), ShadowToast.getTextOfLatestToast());
        click(info, R.id.button_birthday);
        DatePickerDialog picker = (DatePickerDialog) dialogOf(info);
        // DatePickerDialog months count from 0, so month 2 here is stored as birthday_month 3.
        picker.updateDate(1985, 2, 9);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        click(info, R.id.button_commit);
        assertEquals(context.getString(R.string.message_locationcode_incomplete), ShadowToast.getTextOfLatestToast());
        click(info, R.id.button_locationcode);
        // The third location entry fills the button with its code, city and district.
        shadowOf(dialogOf(info)).clickOnItem(2);
        assertEquals("104 台北市 中山區", text(info, R.id.button_locationcode));
        click(info, R.id.button_commit);
        waitFor("saved", info::isFinishing);

        JSONObject bob = member("bob@example.com");
        assertEquals("M", bob.getString("sex"));
        assertEquals("104", bob.getString("locationcode"));
        // The saved address is the chosen city and district put in front of the typed street.
        assertEquals("台北市中山區5 Main St", bob.getString("address"));
        assertEquals(1985, bob.getInt("birthday_year"));
        assertEquals(3, bob.getInt("birthday_month"));
        assertEquals(9, bob.getInt("birthday_day"));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

        MemberInfoActivity again = start(MemberInfoActivity.class, new Intent());
        waitFor("form", () -> text(again, R.id.edit_address).equals("5 Main St"));
        // Once a birthday is stored, the picker button is hidden and the date is shown as text, so
        // it can be set only once.
        assertEquals(View.GONE, again.findViewById(R.id.button_birthday).getVisibility());
        assertTrue(text(again, R.id.text_birthday).contains("1985"));
    }

    @Test
    public void passwordChange_isCheckedByFormAndServer() throws Exception {
        logIn("1001", "amy@example.com");
        MemberInfoActivity info = start(MemberInfoActivity.class, new Intent());
        waitFor("form", () -> text(info, R.id.edit_name).equals("Amy Lin"));
        click(info, R.id.check_reset_password);
        type(info, R.id.edit_password, "secret123");
        // Only the current password is filled in, so the form asks for the new one before sending
        // anything.
        click(info, R.id.button_commit);
        assertEquals(context.getString(R.string.message_password_incomplete), ShadowToast.getTextOfLatestToast());
        type(info, R.id.edit_new_password, "newpass1");
        type(info, R.id.edit_password_confirm, "newpass2");
        click(info, R.id.button_commit);
        assertEquals(context.getString(R.string.message_password_inconsistent), ShadowToast.getTextOfLatestToast());

        // The new password and its confirmation now match but the current password is wrong; this
        // one goes to the server.
        type(info, R.id.edit_password, "wrong");
        type(info, R.id.edit_password_confirm, "newpass1");
        click(info, R.id.button_commit);
        // Waits for both the single update request and the commit button being enabled again after
        // the refusal.
        waitFor("refusal", () -> backend.store.requestsTo("/member/updatePersonalInfo").size() == 1
                && info.findViewById(R.id.button_commit).isEnabled());
        // The server refuses with error 107 and the stored password is unchanged.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("107 - "));
        assertEquals("secret123", member("amy@example.com").getString("password"));

        type(info, R.id.edit_password, "secret123");
        // The new password fields still hold newpass1, so only the current password had to be
        // corrected.
        click(info, R.id.button_commit);
        waitFor("saved", info::isFinishing);
        assertEquals("newpass1", member("amy@example.com").getString("password"));
    }

    @Test
    public void j32_chosenCurrencyIsKeptAndSent() throws Exception {
        logIn("1001", "amy@example.com");
        MemberActivity member = start(MemberActivity.class, new Intent());
        waitFor("info", () -> text(member, R.id.text_name).length() > 0);
        // Clicks the row again until the picker dialog shows, since the picker appears only after
        // the currency list has loaded.
        waitFor("currency picker", () -> {
            click(member, R.id.layout_display_currency);
            return dialogOf(member) != null;
        });
        // Even with repeated clicks, the currency list is fetched only once.
        assertEquals(1, backend.store.requestsTo("/api/listCurrency").size());
        shadowOf(dialogOf(member)).clickOnItem(1);
        assertEquals("US Dollar (USD)", text(member, R.id.text_display_currency));
        // The second entry is saved with currency id 2 and the account is reloaded in it; the
        // reload's request carries currency "2".
        assertEquals(2, PrefsStore.getCurrencyId(context));
        waitFor("reload", () -> text(member, R.id.text_account).equals("USD 16"));
        assertEquals("2", lastRequest("/member/getPersonalInfo").params.get("currency"));
    }

    @Test
    public void j33_logOutClearsTheAccount_error109ForcesIt() throws Exception {
        logIn("1001", "amy@example.com");
        MemberActivity member = start(MemberActivity.class, new Intent());
        waitFor("member info", () -> text(member, R.id.text_name).length() > 0);
        click(member, R.id.button_log_out);
        // Confirming log-out clears the saved token and closes the member screen.
        press(dialogOf(member), DialogInterface.BUTTON_POSITIVE);
        assertNull(PrefsStore.getMemberToken(context));
        assertTrue(member.isFinishing());

        // A token the backend never issued makes getPersonalInfo answer with error 109.
        MemberToken stale = new MemberToken();
        stale.setMemberId("1001");
        stale.setToken("expired");
        PrefsStore.saveAccount(context, stale, "amy@example.com");
        start(MemberActivity.class, new Intent());
        // On 109 the app clears the saved account and starts an activity of its own package from
        // the application.
        waitFor("109", () -> PrefsStore.getMemberToken(context) == null);
        assertEquals("109", lastRequest("/member/getPersonalInfo").reply.getString("err_code"));
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(context.getPackageName(), relaunch.getComponent().getPackageName());
    }
}
