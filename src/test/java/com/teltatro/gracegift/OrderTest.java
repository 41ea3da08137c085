/*
 * Robolectric tests of the member's order screens: the paged order list, order detail, sub-order
 * detail, the buttons that pay, fill in or cancel, and the refund list. Orders are made either by
 * driving the cart and payment screens or by writing JSON straight into the backend's order store.
 * Every test logs in as member 1001 first. OrderActivity and RefundActivity swap fragments in one
 * container that share view ids, so every lookup goes through screen, which idles the main looper
 * and reads the fragment now shown. Rows are built through the list adapter and clicked with
 * performItemClick, since the ListView is never laid out.
 */
package com.teltatro.gracegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.teltatro.gracegift.activities.CartActivity;
import com.teltatro.gracegift.activities.MemberActivity;
import com.teltatro.gracegift.bean.Currency;
import com.teltatro.gracegift.bean.Order;
import com.teltatro.gracegift.bean.OrderIds;
import com.teltatro.gracegift.util.PrefsStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/** J20 order list and detail, J21 pay or fill in, J22 cancel, J23 sub-order detail, J24 refund list. */
public class OrderTest extends AppTestBase {

    /**
     * Every order test runs as member 1001, whose orders the list and detail screens ask for.
     */
    @Before
    public void logInAmy() {
        logIn("1001", "amy@example.com");
    }

    /**
     * For the rule tests only (many orders, statuses the app can't make): an order put straight into Store.orders
     * in the shape /cart/toOrder keeps: one pre-order sub-order, a product, a gift, a mission.
     */
    private JSONObject addOrder(String memberId, String id, int status, int payType) throws Exception {
        // Worked numbers: two heels at 1200 give product_sum 2400; with a 100 shipping fee and the
        // mission's 200 discount, total_price is 2300. The gift is type 2 at price 0.
        JSONObject products = new JSONObject()
                .put("a", new JSONObject().put("no", "P100-24").put("num", 2).put("price", 1200).put("name", "Red heel")
                        .put("size", "24").put("type", 1).put("image", backend.url("/img/p.png"))
                        .put("mission", new JSONArray().put("Spring sale")))
                .put("b", new JSONObject().put("no", "G1-F").put("num", 1).put("price", 0).put("name", "Silk scarf")
                        .put("size", "F").put("type", 2).put("image", backend.url("/img/g.png")));
        JSONObject sub = new JSONObject().put("sub_order_id", id + "-1").put("status", status).put("is_preorder", 1)
                .put("expect_shipping_date", "2024-07-01").put("product_sum", 2400).put("shipping_fee", 100)
                .put("all_discount", 200).put("total_price", 2300).put("product", products)
                .put("mission", new JSONArray().put(new JSONObject().put("name", "Spring sale").put("desc", "200 off")
                        .put("type", "discount").put("price", 200)));
        // The supportPay, shipping_area and location-code keys are the ones the fill-in test
        // expects to see passed on to the payment form.
        JSONObject order = new JSONObject().put("member_id", memberId).put("order_id", id)
                .put("create_time", "2024-06-01 10:00:00").put("status", status).put("pay_type", payType)
                .put("supportPay", new JSONArray().put(2).put(4)).put("shipping_area", 1)
                .put("reveicer_locationcode", "100").put("receiver_name", "Amy Lin")
                .put("suborderlist", new JSONArray().put(sub));
        backend.store.orders.add(order);
        return order;
    }

    /**
     * An order made through the app: Amy's cart (a pump and a flat) checked out on the cart's screens as CartTest's
     * j18 does (status 1); byCard also pays it by card on the payment form as PaymentTest's j19 does (status 2).
     */
    private JSONObject orderThroughTheApp(boolean byCard) throws Exception {
        // The cart is seeded in the backend; the LinkedHashMap keeps the two lines in insertion
        // order.
        Map<String, Integer> items = new LinkedHashMap<>();
        items.put("P100-RD-23", 1);
        items.put("P300-BK-23", 1);
        backend.store.carts.put("1001", items);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView lines = cart.findViewById(R.id.list_cart);
        waitFor("cart", () -> lines.getAdapter() != null && !lines.getAdapter().isEmpty());
        // The first press opens the check-out step, the second one, once pricing has re-enabled
        // the button, places the order.
        cart.findViewById(R.id.button_check_out).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the check-out screen, pricing (its button off meanwhile)
        waitFor("priced", () -> cart.findViewById(R.id.button_check_out).isEnabled());
        cart.findViewById(R.id.button_check_out).performClick();
        waitFor("payment form", () -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent payment = shadowOf(cart).getNextStartedActivity();
        // The newest order is the last one in the store, the one the check-out just made.
        JSONObject order = backend.store.orders.get(backend.store.orders.size() - 1);
        if (byCard) {
            PaymentActivity form = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
            waitFor("prefill", () -> "Amy Lin".equals(text(form, R.id.edit_purchaser_name)));
            form.findViewById(R.id.button_payment).performClick();
            // The payment type is found by its label in the dialog's list and chosen with
            // CartTest.pick.
            ListAdapter types = dialogOf(form).getListView().getAdapter();
            for (int i = 0; i < types.getCount(); i++) {
                if ("Credit card".equals(types.getItem(i).toString())) {
                    CartTest.pick(form, i);
                }
            }
            ((CheckBox) form.findViewById(R.id.check_same_purchaser_info)).setChecked(true);
            form.findViewById(R.id.button_commit).performClick();
            waitFor("payment page", () -> shadowOf(form).peekNextStartedActivity() != null);
            assertEquals(WebActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
            // Committing the card payment moves the stored order to status 2 and opens the payment
            // page.
            assertEquals(2, order.getInt("status"));
        }
        return order;
    }

    /** Taps a MemberFragment row until member info has loaded and the row starts its screen. */
    private Intent openFromMember(int row) throws Exception {
        FragmentActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(member);
        // Clicks again until an activity starts, since the member rows open their screens only
        // after member info has loaded.
        waitFor("member row to open", () -> {
            member.findViewById(row).performClick();
            return shadow.peekNextStartedActivity() != null;
        });
        return shadow.getNextStartedActivity();
    }

    private OrderActivity openOrders() throws Exception {
        Intent intent = openFromMember(R.id.layout_order_list);
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        waitFor("orders", () -> rows(list(activity)) > 0);
        return activity;
    }

    /** A view of the fragment on screen (the list, detail and sub-order screens share ids). */
    private static View screen(FragmentActivity activity) {
        // Idling first applies any pending fragment transaction, so the view returned is the
        // fragment now on screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.view).getView();
    }

    private static <T extends View> T view(FragmentActivity activity, int id) {
        return screen(activity).findViewById(id);
    }

    private static ListView list(FragmentActivity activity) {
        return view(activity, R.id.list);
    }

    /** Rows without the loading footer. */
    private static int rows(ListView list) {
        // The count leaves out the footer that shows while a page loads; a list with no adapter
        // has 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static View tap(ListView list, int position) {
        // The row is built through the adapter, since the ListView is never laid out and holds no
        // child views to click.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return row;
    }

    private OrderActivity openDetail(String orderId) throws Exception {
        OrderActivity activity = openOrders();
        // Opens the list, finds the order's row by its id and checks that the detail now shows
        // that id.
        tap(list(activity), rowOf(activity, orderId));
        assertEquals(orderId, text(screen(activity), R.id.text_order_id));
        return activity;
    }

    @Test
    public void j20_orderListOpensTheDetailWithItsSubOrders() throws Exception {
        JSONObject made = orderThroughTheApp(false);
        JSONObject sub = made.getJSONArray("suborderlist").getJSONObject(0);
        OrderActivity activity = openOrders();
        ListView list = list(activity);
        // The order made by the app is the only one, and its status 1 reads "Details needed".
        assertEquals(1, rows(list));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(made.getString("order_id"), text(row, R.id.text_order_id));
        // The date column shows the first 10 characters of create_time.
        assertEquals(made.getString("create_time").substring(0, 10), text(row, R.id.text_create_date));
        assertEquals("Details needed", text(row, R.id.text_status));

        tap(list, 0);
        assertEquals(made.getString("order_id"), text(screen(activity), R.id.text_order_id));
        ListView subs = list(activity);
        assertEquals(1, rows(subs));
        View subRow = subs.getAdapter().getView(0, null, subs);
        assertEquals(sub.getString("sub_order_id"), text(subRow, R.id.text_sub_order_id));
        // A sub-order made through the cart is not a pre-order, so its type reads "In stock".
        assertEquals("In stock", text(subRow, R.id.text_order_type));
        assertTrue(text(subRow, R.id.text_total_price).contains(String.valueOf(sub.getInt("total_price"))));
    }

    /** Ten orders a page, the member's own, newest first; the end of the list asks for the next page until the last. */
    @Test
    public void orderListPagesToTheLastOrder() throws Exception {
        // Twelve orders for 1001 and one for 1002, which must not appear; status 3 with pay type 1
        // reads "Processing" and "Cash on delivery".
        for (int i = 1; i <= 12; i++) {
            addOrder("1001", "O" + (100 + i), 3, 1);
        }
        addOrder("1002", "B1", 3, 1);
        OrderActivity activity = openOrders();
        ListView list = list(activity);
        // The first page holds 10 rows, newest first, so O112 is on top.
        assertEquals(10, rows(list));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("O112", text(first, R.id.text_order_id));
        assertEquals("Processing", text(first, R.id.text_status));
        assertEquals("Cash on delivery", text(first, R.id.text_pay_type));

        scrollToEnd(list);
        waitFor("page 2", () -> rows(list) == 12);
        // The second scroll is past the last page; the request log still holds only pages 1 and 2.
        scrollToEnd(list); // past the last page: no further request
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1", "2"), backend.store.requestsTo("/member/listOrder").stream()
                .map(r -> r.params.get("page")).collect(Collectors.toList()));

        // Row 11 is the oldest, O101, whose pre-order sub-order shows the expected shipping date.
        tap(list, 11);
        assertEquals("O101", text(screen(activity), R.id.text_order_id));
        ListView subs = list(activity);
        assertEquals("Pre-order, ships 2024-07-01", text(subs.getAdapter().getView(0, null, subs), R.id.text_order_type));
    }

    @Test
    public void j21_payOpensThePaymentPageAndFillInOpensTheForm() throws Exception {
        // One order paid by card (status 2) and one left at status 1, so both the pay and fill-in
        // buttons can be reached.
        JSONObject paid = orderThroughTheApp(true);
        JSONObject made = orderThroughTheApp(false);
        JSONObject sub = made.getJSONArray("suborderlist").getJSONObject(0);
        OrderActivity activity = openDetail(paid.getString("order_id"));
        ShadowActivity shadow = shadowOf(activity);
        while (shadow.getNextStartedActivityForResult() != null) {
            // the list's own start, recorded for the whole application
        }
        view(activity, R.id.button_pay).performClick();
        waitFor("payment page", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult web = shadow.getNextStartedActivityForResult();
        assertEquals(WebActivity.class.getName(), web.intent.getComponent().getClassName());
        assertEquals(backend.url("/pay/" + paid.getString("order_id")), web.intent.getStringExtra("data"));
        // The support FragmentActivity keeps a fragment's own request code in the low 16 bits, so
        // masking recovers 303.
        assertEquals(303, web.requestCode & 0xffff);
        // The payment URL request sends the sub-order ids as a JSON array string.
        assertEquals(new JSONArray().put(paid.getString("order_id") + "-1").toString(),
                backend.store.requestsTo("/cart/toPayUrl").get(0).params.get("sub_order_id"));

        // Returning RESULT_OK from the payment page reloads the list, so a second listOrder
        // request follows and the screen is back on the list.
        shadow.receiveResult(web.intent, Activity.RESULT_OK, new Intent());
        waitFor("reloaded list", () -> backend.store.requestsTo("/member/listOrder").size() == 2 && rows(list(activity)) == 2);
        // Once back on the list, the pay button is no longer in the fragment on screen.
        assertNull(view(activity, R.id.button_pay));

        tap(list(activity), rowOf(activity, made.getString("order_id"))); // status 1: fill in its details
        view(activity, R.id.button_fill_info).performClick();
        ShadowActivity.IntentForResult form = shadow.getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(303, form.requestCode & 0xffff);
        // The fill-in form receives the sub-order total as text, the order and sub-order ids, the
        // allowed payment types, the shipping area and the receiver location code.
        assertEquals(String.valueOf(sub.getInt("total_price")), form.intent.getStringExtra("text"));
        OrderIds ids = (OrderIds) form.intent.getSerializableExtra("data");
        assertEquals(made.getString("order_id"), ids.getOrderId());
        assertEquals(Arrays.asList(sub.getString("sub_order_id")), ids.getSubOrderIdList());
        assertEquals(made.getJSONArray("supportPay").toString(), new JSONArray(form.intent.getIntArrayExtra("type")).toString());
        assertEquals(made.getInt("shipping_area"), form.intent.getIntExtra("option", 0));
        assertEquals(made.getString("reveicer_locationcode"), form.intent.getStringExtra("message"));
    }

    @Test
    public void j22_cancelAfterConfirmReloadsTheList() throws Exception {
        JSONObject order = orderThroughTheApp(false);
        OrderActivity activity = openDetail(order.getString("order_id"));
        view(activity, R.id.button_cancel_order).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The confirmation is a DialogFragment added under the tag "dialog"; its AlertDialog is
        // taken from the fragment.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("dialog")).getDialog();
        assertEquals("Cancel this order?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("cancel toast", () -> "The order was cancelled.".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming sets the stored order to status 8, shows a toast and reloads the list, where
        // the row reads "Cancelled".
        assertEquals(8, order.getInt("status"));
        waitFor("reloaded list", () -> backend.store.requestsTo("/member/listOrder").size() == 2);
        ListView list = list(activity);
        waitFor("row", () -> rows(list) == 1);
        assertEquals("Cancelled", text(list.getAdapter().getView(0, null, list), R.id.text_status));
    }

    @Test
    public void j23_subOrderDetailShowsProductsMissionsAndTotals() throws Exception {
        JSONObject made = orderThroughTheApp(false);
        JSONObject sub = made.getJSONArray("suborderlist").getJSONObject(0);
        OrderActivity activity = openDetail(made.getString("order_id"));
        tap(list(activity), 0);
        waitFor("sub-order", () -> !text(screen(activity), R.id.text_sub_order_id).isEmpty());
        View root = screen(activity);
        assertEquals(sub.getString("sub_order_id"), text(root, R.id.text_sub_order_id));
        // A status 1 sub-order reads "Awaiting payment details" on the sub-order screen.
        assertEquals("Awaiting payment details", text(root, R.id.text_status));
        assertEquals("In stock", text(root, R.id.text_order_type));
        assertTrue(text(root, R.id.text_total_price).contains(String.valueOf(sub.getInt("total_price"))));
        // The shown discount is the sum of the general, shopping-point and stored-value discounts.
        assertTrue(text(root, R.id.text_total_discount).contains(String.valueOf(sub.getInt("all_discount")
                + sub.getInt("shopping_point_discount") + sub.getInt("stored_value_point_discount"))));
        assertEquals("1001", backend.store.requestsTo("/member/getSuborderInfo").get(0).params.get("member_id"));

        ListView list = list(activity); // the pump, the flat, and the socks the pump's mission gives
        assertEquals(3, rows(list));
        View pump = list.getAdapter().getView(0, null, list);
        assertEquals("Classic Pump", text(pump, R.id.text_name));
        // The mission text joins each mission's label with a space after it, which is why the
        // string ends in a space.
        assertEquals("Buy 2, save 100 Free socks with every pump ", text(pump, R.id.text_mission));
        View last = list.getAdapter().getView(2, null, list);
        // The gift row hides the product layout and shows the gift's name instead.
        assertEquals(View.GONE, last.findViewById(R.id.layout_product).getVisibility());
        assertEquals("Lace Socks", text(last, R.id.text_gift_name));
        // The missions under the last row; a discount keeps its price (it used to be stored as the type).
        ViewGroup missions = last.findViewById(R.id.layout_mission);
        assertEquals(3, missions.getChildCount());
        assertEquals("Buy 2, save 100", text(missions.getChildAt(0), R.id.text_label));
        assertEquals(View.VISIBLE, missions.getChildAt(0).findViewById(R.id.text_price).getVisibility());
        assertTrue(text(missions.getChildAt(0), R.id.text_price).contains("100"));
        // The second mission row describes the gift by name, and the third has its price hidden.
        assertEquals("Lace Socks", text(missions.getChildAt(1), R.id.text_description));
        assertEquals(View.GONE, missions.getChildAt(2).findViewById(R.id.text_price).getVisibility());
    }

    @Test
    public void subOrderDetailGivesTheStoredValueDiscountInNtdBesideTheChosenCurrency() throws Exception {
        JSONObject sub = orderThroughTheApp(false).getJSONArray("suborderlist").getJSONObject(0);
        Currency hkd = new Currency();
        hkd.setId(3);
        hkd.setAbbreviation("HKD");
        // With HKD chosen, the stored-value discount is still shown in NTD, with the amount from
        // the sub-order.
        PrefsStore.saveCurrency(RuntimeEnvironment.getApplication(), hkd);
        // The store holds only the order just made, so its first entry is that order.
        OrderActivity activity = openDetail(backend.store.orders.get(0).getString("order_id"));
        tap(list(activity), 0);
        waitFor("sub-order", () -> !text(screen(activity), R.id.text_sub_order_id).isEmpty());
        assertTrue(sub.getInt("stored_value_point_discount") > 0);
        assertEquals("NTD " + sub.getInt("stored_value_point_discount"), text(screen(activity), R.id.text_ntd_stored_point_discount));
    }

    @Test
    public void j24_refundListShowsTheMembersSeededRefunds() throws Exception {
        Intent intent = openFromMember(R.id.layout_refund_list);
        assertEquals(RefundActivity.class.getName(), intent.getComponent().getClassName());
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        // The refunds are ones the backend already holds for member 1001; the second row is
        // checked field by field.
        waitFor("refunds", () -> rows(list(activity)) > 0);
        ListView list = list(activity);
        assertEquals(2, rows(list));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("S20240220002-1", text(row, R.id.text_sub_order_id));
        assertEquals("2024-02-27", text(row, R.id.text_create_date));
        assertEquals("Exchange", text(row, R.id.text_return_type));
        assertEquals("Exchange in progress", text(row, R.id.text_status));
        assertEquals("Courier will collect the pair", text(row, R.id.text_staff_remark));
    }

    /** Status 1 fills in, status 2 with card or 7-11 pays, statuses 1, 2 and 4 cancel. */
    @Test
    public void statusDecidesTheOrderButtons() throws Exception {
        // Each pair is an order status and a pay type; the matching entry in expected lists the
        // buttons visible for it.
        int[][] cases = {{1, 0}, {2, 2}, {2, 4}, {2, 3}, {4, 1}, {8, 2}};
        String[] expected = {"fill cancel", "pay cancel", "pay cancel", "cancel", "cancel", ""};
        for (int i = 0; i < cases.length; i++) {
            addOrder("1001", "O" + i, cases[i][0], cases[i][1]);
        }
        OrderActivity activity = openOrders();
        for (int i = 0; i < cases.length; i++) {
            tap(list(activity), rowOf(activity, "O" + i));
            String shown = (visible(activity, R.id.button_fill_info, "fill ") + visible(activity, R.id.button_pay, "pay ")
                    + visible(activity, R.id.button_cancel_order, "cancel")).trim();
            assertEquals("O" + i, expected[i], shown);
            // Popping the back stack returns to the list before the next order's row is tapped.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Looks an order up by id in the adapter, ignoring the footer, and fails the test when it is
     * not on the list.
     */
    private static int rowOf(FragmentActivity activity, String id) {
        ListView list = list(activity);
        for (int i = 0; i < rows(list); i++) {
            if (id.equals(((Order) list.getAdapter().getItem(i)).getOrderId())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + id);
    }

    private static String visible(FragmentActivity activity, int id, String word) {
        // The button must exist in the fragment on screen; the word is returned only when it is
        // visible.
        return view(activity, id).getVisibility() == View.VISIBLE ? word : "";
    }
}
