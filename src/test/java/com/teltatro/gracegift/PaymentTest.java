/*
 * Drives the payment form end to end against the in-process backend: openForm turns a one-item
 * cart into an order through /cart/toOrder and starts PaymentActivity with the extras that
 * check-out passes, then each test picks a pay type, fills or checks fields and presses commit.
 * Results are read from three places: the toast or dialog the form shows, the /cart/toPay request
 * the store recorded, and the order object held in the order field. The order field is only set by
 * openForm, so anything that reads it must run after openForm.
 */
package com.teltatro.gracegift;

import static com.teltatro.gracegift.CartTest.message;
import static com.teltatro.gracegift.CartTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.teltatro.gracegift.bean.OrderIds;
import com.teltatro.gracegift.host.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** J19: the payment form, its checks, /cart/toPay, the payment web page and the order-complete dialog. */
public class PaymentTest extends AppTestBase {

    /**
     * The stored order created by openForm; the same object shows status 2 and later 3, so tests
     * see backend changes on it without fetching it again.
     */
    private JSONObject order;

    /** Amy's cart made into an order by /cart/toOrder, and the form opened with the extras check-out gives it. */
    private PaymentActivity openForm() throws Exception {
        // Passes the same location code that /cart/toOrder is sent.
        return openForm("00000");
    }

    /**
     * receiverLocation only travels as the "message" extra, so callers change only what the form
     * gets, not what /cart/toOrder receives.
     */
    private PaymentActivity openForm(String receiverLocation) throws Exception {
        logIn("1001", "amy@example.com");
        Map<String, Integer> cart = new LinkedHashMap<>();
        cart.put("P300-BK-23", 1);
        // One unit of one product in member 1001's cart, so the order total matches the "870" text
        // extra.
        backend.store.carts.put("1001", cart);
        Map<String, String> params = new HashMap<>();
        params.put("member_id", "1001");
        params.put("token", backend.store.issueToken("1001"));
        params.put("reveicer_locationcode", "00000");
        JSONObject reply = backend.call("/cart/toOrder", params);
        // Takes the first stored order, which is the one just made only while the store held no
        // order before this call.
        order = backend.store.orders.get(0);
        OrderIds ids = new OrderIds();
        ids.setOrderId(reply.getString("order_id"));
        // getString(0) takes the first sub-order id from the reply as the single entry of the
        // list.
        ids.setSubOrderIdList(Collections.singletonList(reply.getJSONArray("sub_order_id").getString(0)));
        // The addressee location code rides in the "message" extra, and the total text is shown by
        // the form as "NTD 870".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("text", "870")
                .putExtra("data", ids).putExtra("type", new int[] {1, 2, 3, 4}).putExtra("option", 1).putExtra("message", receiverLocation);
        PaymentActivity form = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // The purchaser name fills in asynchronously, so the form is returned only after it
        // appears, and later checks on prefilled fields rely on this wait.
        waitFor("prefill", () -> "Amy Lin".equals(text(form, R.id.edit_purchaser_name)));
        assertEquals("NTD 870", text(form, R.id.text_total_price));
        return form;
    }

    /** Picks the pay type with this label. */
    private static void payBy(PaymentActivity form, String label) {
        form.findViewById(R.id.button_payment).performClick();
        pickLabel(form, label);
    }

    private static void pickLabel(PaymentActivity form, String label) {
        ListAdapter items = dialogOf(form).getListView().getAdapter();
        // Compares each item's toString with the label exactly and picks the first match by its
        // position; no match fails the test and names the missing label.
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).toString().equals(label)) {
                pick(form, i);
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    private static void commitShows(PaymentActivity form, String toast) {
        // The newest toast is how the form reports the first check that failed.
        form.findViewById(R.id.button_commit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void check(PaymentActivity form, int id) {
        form.findViewById(id).performClick();
        // Idling the main looper lets the change listeners run, so visibility checks right after
        // see the updated layout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Store.Request toPay() {
        // Each test makes at most one /cart/toPay call, so the first recorded request is the one
        // under test.
        return backend.store.requestsTo("/cart/toPay").get(0);
    }

    @Test
    public void j19_cardPaymentGoesThroughTheWebPageBackToTheOrders() throws Exception {
        PaymentActivity form = openForm();
        payBy(form, "Credit card");
        ((CheckBox) form.findViewById(R.id.check_same_purchaser_info)).setChecked(true);
        form.findViewById(R.id.button_commit).performClick();
        // The web page opens only after the /cart/toPay reply, so the wait covers that round trip.
        waitFor("web page", () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent web = shadowOf(form).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = backend.url("/pay/" + order.getString("order_id"));
        assertEquals(url, web.getStringExtra("data"));
        Store.Request pay = toPay();
        assertEquals("2", pay.params.get("payment"));
        // The sent address joins the location's city and district text directly to the street
        // address.
        assertEquals("台北市中正區1 Park Road", pay.params.get("purchaserAddress"));
        assertEquals("Amy Lin", pay.params.get("addresseeName"));
        assertEquals("2", pay.params.get("invoice_type"));
        assertEquals("0", pay.params.get("invoicePaper"));
        // After /cart/toPay a card order stays at status 2; it reaches 3 only when the pay page's
        // /yes URL is fetched.
        assertEquals(2, order.getInt("status"));
        assertEquals("Amy Lin", order.getString("buyer_name"));

        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView view = page.findViewById(R.id.web_content);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        try (InputStream in = new URL(url + "/yes").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("gg://yes"));
        }
        assertEquals(3, order.getInt("status"));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "gg://yes");
        Intent orders = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue((orders.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void j19_cashPaymentShowsTheOrderCompleteDialogLeadingToTheOrders() throws Exception {
        PaymentActivity form = openForm();
        payBy(form, "Cash on delivery");
        ((CheckBox) form.findViewById(R.id.check_same_purchaser_info)).setChecked(true);
        // No charity code is typed, yet preserveCode 8585 is sent, so the form fills that code in
        // itself when donating.
        check(form, R.id.radio_donate_invoice_yes);
        form.findViewById(R.id.button_commit).performClick();
        waitFor("order complete", () -> dialogOf(form) != null);
        assertEquals("Your order is placed.", message(form));
        assertEquals("8585", toPay().params.get("preserveCode"));
        // A cash order reaches status 3 at commit, with no web page in between.
        assertEquals(3, order.getInt("status"));
        assertEquals("Donated, charity code 8585", order.getString("invoice"));
        // The positive button of the order-complete dialog opens the orders screen once the looper
        // runs.
        dialogOf(form).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addresseeLocationFromCheckOutLeavesThePurchasersAddressAlone() throws Exception {
        // The saved address starts with the city and district, which the form splits off into the
        // purchaser location button.
        backend.store.members.get("1001").put("address", "台北市中正區1 Park Road");
        PaymentActivity form = openForm("00852");
        // The "message" extra sets only the addressee location; the purchaser location still comes
        // from the saved address.
        assertEquals("Hong Kong", text(form, R.id.button_addressee_locationcode));
        assertEquals("100 台北市 中正區", text(form, R.id.button_purchaser_locationcode));
        assertEquals("1 Park Road", text(form, R.id.edit_purchaser_address));
    }

    @Test
    public void paymentFormChecksEachPartAndLimitsAbroadToCards() throws Exception {
        PaymentActivity form = openForm();
        // The toasts follow the order of the form's checks: pay type, then addressee details, then
        // mobile length, then invoice options.
        commitShows(form, "Please choose how to pay.");
        payBy(form, "Cash on delivery");
        commitShows(form, "Please fill in the addressee's name, mobile, location and address.");
        ((CheckBox) form.findViewById(R.id.check_same_purchaser_info)).setChecked(true);
        // Eleven digits fail and the ten typed next pass, so 10 is the upper bound.
        type(form, R.id.edit_purchaser_mobile_number, "09123456789");
        commitShows(form, "The mobile number has at most 10 digits.");
        type(form, R.id.edit_purchaser_mobile_number, "0912345678");

        check(form, R.id.radio_donate_invoice_yes);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_preserve).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.layout_electronic_invoice).getVisibility());
        // Two characters fall below the charity-code minimum of 3.
        type(form, R.id.edit_preserve, "12");
        commitShows(form, "The charity code has at least 3 characters.");
        check(form, R.id.radio_donate_invoice_no);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_electronic_invoice).getVisibility());
        check(form, R.id.radio_invoice_mobile);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_invoice_mobile).getVisibility());
        // A mobile barcode is required once that invoice kind is chosen.
        commitShows(form, "Please enter the mobile barcode.");
        check(form, R.id.radio_invoice_natural);
        type(form, R.id.edit_natural_code, "AB123");
        commitShows(form, "The citizen certificate code is not valid.");
        check(form, R.id.radio_invoice_paper);
        check(form, R.id.radio_need_company_tax_id_yes);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_company_tax_id_form_content).getVisibility());
        commitShows(form, "Please enter the company name and tax ID number.");
        // Dropping the tax-ID option leaves nothing for the toast checks to reject, so the next
        // failure comes from the location rule.
        check(form, R.id.radio_need_company_tax_id_no);

        // A purchaser location of Hong Kong hides the same-as-purchaser box, so the addressee
        // fields have to be typed in.
        form.findViewById(R.id.button_purchaser_locationcode).performClick();
        pickLabel(form, "Hong Kong");
        assertEquals(View.GONE, form.findViewById(R.id.check_same_purchaser_info).getVisibility());
        type(form, R.id.edit_addressee_name, "Ben Lin");
        type(form, R.id.edit_addressee_mobile_number, "0987654321");
        type(form, R.id.edit_addressee_address, "2 Lake Road");
        form.findViewById(R.id.button_addressee_locationcode).performClick();
        // Picks the first addressee location in the list.
        pick(form, 0);
        form.findViewById(R.id.button_commit).performClick();
        // The abroad rule is reported in a dialog rather than a toast, and it stops the form
        // before /cart/toPay is sent.
        assertEquals("Orders to Hong Kong, Macao, Malaysia and Singapore are paid by credit card only.", message(form));
        assertTrue(backend.store.requestsTo("/cart/toPay").isEmpty());
    }
}
