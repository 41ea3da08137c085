/*
 * Robolectric tests of the member's money screens, run against the replacement back-end. Each test
 * logs a member in and follows the member screen's row into the account or shopping-point screen.
 * The tests then check rendered rows, paging, the parameters of every request, and the back-end
 * state after a refund. Lists load on a background thread, so every check that depends on a reply
 * waits through waitFor.
 */
package com.teltatro.gracegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatro.gracegift.activities.MemberActivity;
import com.teltatro.gracegift.host.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** J34 stored-value account list, J25 refund payout form, J35 shopping points and their changes. */
public class AccountTest extends AppTestBase {

    /** The member screen, once its info has loaded; a click on the row gives the intent it starts. */
    private Intent clickMemberRow(int rowId) throws Exception {
        // setup() takes the activity through create, start and resume, so its first request is
        // already sent.
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // Waits for both the request and the filled name, so the row click happens on a loaded
        // screen.
        waitFor("member info", () -> backend.store.requestsTo("/member/getPersonalInfo").size() > 0
                && ((TextView) member.findViewById(R.id.text_name)).getText().length() > 0);
        member.findViewById(rowId).performClick();
        // The intent is returned rather than started, so callers choose which screen class to
        // build from it.
        return shadowOf(member).getNextStartedActivity();
    }

    private static ListView list(FragmentActivity activity) {
        return activity.findViewById(R.id.list);
    }

    /** Rows of the list, footer left out. */
    private static int rows(ListView list) {
        // The adapter count includes footer views, so this subtraction gives data rows only.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private List<Store.Request> requests(String path) {
        return backend.store.requestsTo(path);
    }

    private AccountActivity openAccount() throws Exception {
        // Member 1001 is the back-end record that has stored value and entries for two pages.
        logIn("1001", "amy@example.com");
        AccountActivity activity = start(AccountActivity.class, clickMemberRow(R.id.layout_account));
        // Ten rows is a full first page. The later waits for 12 rows show that the second page
        // adds two.
        waitFor("first account page", () -> rows(list(activity)) == 10);
        return activity;
    }

    /** Refund button -> confirm -> the payout form. */
    private void openRefundForm(AccountActivity activity) throws Exception {
        Button refund = activity.findViewById(R.id.button_refund);
        // The refund button must be enabled for this member before the flow can go on.
        assertTrue(refund.isEnabled());
        refund.performClick();
        // Lets the confirm dialog fragment commit, so dialogOf can find it.
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button confirms the refund and opens the payout form.
        dialogOf(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("payout form", () -> activity.findViewById(R.id.button_commit) != null);
    }

    /**
     * Opens the chooser dialog behind a form button and picks an item. Idling after each click
     * lets the dialog appear and then lets its choice reach the form.
     */
    private static void pick(FragmentActivity activity, int button, int index) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(dialogOf(activity)).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountListShowsEntriesNewestFirstAndPagesToTheEnd() throws Exception {
        AccountActivity activity = openAccount();
        ListView list = list(activity);
        // Read from the decor view because the balance sits outside the list.
        assertEquals("NTD 500", text(activity.getWindow().getDecorView(), R.id.text_account_point));

        // A fresh row view from the adapter shows how position 0 renders without scrolling.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("2024-01-03", text(first, R.id.text_create_date));
        assertEquals("O1011", text(first, R.id.text_order_id));
        assertEquals("Used", text(first, R.id.text_reason));
        // A spending entry shows zero income and its amount as expense.
        assertEquals("NTD 0", text(first, R.id.text_income));
        assertEquals("NTD 50", text(first, R.id.text_expend));
        assertEquals("NTD 500", text(first, R.id.text_total_available_point));
        View refund = list.getAdapter().getView(1, null, list);
        assertEquals("Refund", text(refund, R.id.text_reason));
        assertEquals("NTD 250", text(refund, R.id.text_income));

        scrollToEnd(list);
        waitFor("second page", () -> rows(list) == 12);
        // get(1) is the second request to this path, the one scrolling to the end triggered.
        assertEquals("2", requests("/member/listMyAccount").get(1).params.get("page"));
        assertEquals("NTD 300", text(list.getAdapter().getView(11, null, list), R.id.text_income));
        scrollToEnd(list);
        // A single idle instead of waitFor, because the expected outcome is that nothing is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no page past the last", 2, requests("/member/listMyAccount").size());
    }

    @Test
    public void refundPayoutFormSendsTheBankAccountAndCashesOut() throws Exception {
        AccountActivity activity = openAccount();
        openRefundForm(activity);
        // Name and email arrive prefilled from the member's data.
        assertEquals("Amy Lin", ((EditText) activity.findViewById(R.id.edit_name)).getText().toString());
        assertEquals("amy@example.com", ((EditText) activity.findViewById(R.id.edit_email)).getText().toString());

        // Item 0 of the bank chooser; its label combines a bank code and a bank name.
        pick(activity, R.id.button_bank, 0);
        assertEquals("004 Bank of Taiwan", ((Button) activity.findViewById(R.id.button_bank)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_branch_name)).setText("Xinyi");
        ((EditText) activity.findViewById(R.id.edit_account_number)).setText("123456789");
        activity.findViewById(R.id.button_commit).performClick();
        // Both the request and a showing result dialog are awaited before any assertion.
        waitFor("refund sent", () -> requests("/member/setRefund").size() == 1
                && dialogOf(activity) != null && dialogOf(activity).isShowing());

        Map<String, String> sent = requests("/member/setRefund").get(0).params;
        assertEquals("Amy Lin", sent.get("name"));
        // The mobile number is sent though the test never typed it, so it comes from the member's
        // data.
        assertEquals("0912345678", sent.get("mobile"));
        // The chosen bank label is split into a code and a name for the request.
        assertEquals("004", sent.get("bank_code"));
        assertEquals("Bank of Taiwan", sent.get("bank_name"));
        assertEquals("Xinyi", sent.get("branch_name"));
        assertEquals("123456789", sent.get("account_number"));
        // The back-end empties the member's stored value and keeps the account details.
        assertEquals("0", backend.store.members.get("1001").getString("stored_value_point"));
        assertEquals("123456789", backend.store.members.get("1001").getJSONObject("refund_account").getString("account_number"));

        // Confirming the result dialog closes the account screen.
        dialogOf(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payoutFormChecksTheChosenModeBeforeSending() throws Exception {
        AccountActivity activity = openAccount();
        openRefundForm(activity);
        View commit = activity.findViewById(R.id.button_commit);
        EditText accountNumber = activity.findViewById(R.id.edit_account_number);
        // The form's watched fields are not all filled yet, so commit starts disabled.
        assertFalse("all fields needed", commit.isEnabled());
        accountNumber.setText("987654");
        // With the prefilled fields, the account number is the last one the button waits for; the
        // branch is not watched.
        assertTrue(commit.isEnabled());

        // An enabled button does not mean a valid form: with no bank chosen, the click only shows
        // a toast.
        commit.performClick();
        assertEquals(activity.getString(R.string.message_account_incomplete), ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.button_bank, 1);
        commit.performClick();
        // The count of toasts shown tells each rejection apart: two after a bank with no branch,
        // three after the next one.
        assertEquals("bank without a branch", 2, ShadowToast.shownToastCount());

        // Switching the payout mode to an association hides the branch field and shows the
        // association chooser.
        activity.findViewById(R.id.radio_refund_association).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_branch).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_association).getVisibility());
        commit.performClick();
        assertEquals("association not chosen", 3, ShadowToast.shownToastCount());
        pick(activity, R.id.button_association, 0);
        commit.performClick();
        waitFor("refund sent", () -> requests("/member/setRefund").size() == 1);
        Map<String, String> sent = requests("/member/setRefund").get(0).params;
        // In this mode the association's code and name go in the bank fields, and no branch is
        // sent.
        assertEquals("600", sent.get("bank_code"));
        assertEquals("Farmers Association", sent.get("bank_name"));
        assertTrue(sent.getOrDefault("branch_name", "").isEmpty());
    }

    @Test
    public void refundIsOffWithoutStoredValueAndAnEmptyLogSaysSo() throws Exception {
        // Member 1002 is a record with no stored value and an empty log.
        logIn("1002", "bob@example.com");
        AccountActivity activity = start(AccountActivity.class, clickMemberRow(R.id.layout_account));
        // Waits for exactly one request, so one empty page stops any further paging.
        waitFor("empty page", () -> requests("/member/listMyAccount").size() == 1
                && activity.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        // Refund is off when there is nothing to refund.
        assertFalse(activity.findViewById(R.id.button_refund).isEnabled());
        assertEquals(0, rows(list(activity)));
    }

    @Test
    public void shoppingPointsPageAndATappedPointShowsItsOwnChanges() throws Exception {
        logIn("1001", "amy@example.com");
        // Shopping points open from their own member row, on a screen separate from the account
        // screen.
        ShoppingPointActivity activity = start(ShoppingPointActivity.class, clickMemberRow(R.id.layout_shopping_point));
        ListView points = list(activity);
        waitFor("first points page", () -> rows(points) == 10);
        View first = points.getAdapter().getView(0, null, points);
        assertEquals("Birthday", text(first, R.id.text_market_event_name));
        // The status text reflects each point entry's state in the reply.
        assertEquals("Pending", text(first, R.id.text_status));
        scrollToEnd(points);
        waitFor("second points page", () -> rows(points) == 12);

        // SP010 "New year" is the third newest.
        points.performItemClick(points.getAdapter().getView(2, null, points), 2, 2);
        // The change history opens in the same activity and reuses R.id.list, so list(activity) is
        // read again rather than kept.
        waitFor("change history", () -> activity.findViewById(R.id.text_effective_date) != null
                && requests("/member/listShoppingChange").size() == 1 && rows(list(activity)) == 10);
        assertEquals("New year", text(activity.getWindow().getDecorView(), R.id.text_description));
        // The tapped entry's id is what selects its changes.
        assertEquals("SP010", requests("/member/listShoppingChange").get(0).params.get("shopping_point_obtain_id"));
        ListView changes = list(activity);
        View change = changes.getAdapter().getView(0, null, changes);
        assertEquals("Spent", text(change, R.id.text_type));
        assertEquals("NTD 1", text(change, R.id.text_point));

        scrollToEnd(changes);
        waitFor("second change page", () -> rows(changes) == 12);
        Store.Request second = requests("/member/listShoppingChange").get(1);
        // Paging the changes keeps sending the same point id together with the next page number.
        assertEquals("SP010", second.params.get("shopping_point_obtain_id"));
        assertEquals("2", second.params.get("page"));
        assertEquals("Earned", text(changes.getAdapter().getView(11, null, changes), R.id.text_type));
        scrollToEnd(changes);
        shadowOf(Looper.getMainLooper()).idle();
        // As with the account list, nothing is requested past the last page.
        assertEquals(2, requests("/member/listShoppingChange").size());
    }
}
