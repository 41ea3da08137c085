/*
 * Robolectric tests that drive the cart screens against the test backend's in-memory store. Each
 * test seeds member 1001's server cart or the guest cart in PrefsStore, builds real activities,
 * clicks their views, drains the main looper so posted work runs, and polls with waitFor until the
 * asynchronous responses reach the UI. Assertions then check the views, dialogs, toasts, started
 * intents, the stored carts and orders, and the parameters of the recorded requests. The private
 * helpers are shared so every test reads rows, dialogs and prices the same way.
 */
package com.teltatro.gracegift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatro.gracegift.activities.CartActivity;
import com.teltatro.gracegift.activities.ProductActivity;
import com.teltatro.gracegift.bean.OrderIds;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.bean.ProductModel;
import com.teltatro.gracegift.dialog.LoginPromptDialog;
import com.teltatro.gracegift.host.Store;
import com.teltatro.gracegift.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** J13 add to cart, J14 cart, J15 shipping area and gift size, J16 modify, J17 check-out prices, J18 the order. */
public class CartTest extends AppTestBase {

    /**
     * Takes alternating product number and count pairs and replaces member 1001's server cart; the
     * casts throw if the pairs are out of order, and an odd-length argument fails on the missing
     * count. LinkedHashMap keeps the pairs in the order given.
     */
    private void serverCart(Object... noAndCount) {
        Map<String, Integer> cart = new LinkedHashMap<>();
        for (int i = 0; i < noAndCount.length; i += 2) {
            cart.put((String) noAndCount[i], (Integer) noAndCount[i + 1]);
        }
        backend.store.carts.put("1001", cart);
    }

    /**
     * Reads the message of the dialog that dialogOf finds on the activity, as a plain string.
     */
    static String message(FragmentActivity activity) {
        return shadowOf(dialogOf(activity)).getMessage().toString();
    }

    /**
     * Clicks an item in the current dialog's list, then idles the main looper so the click's
     * posted handlers have run before the next assertion.
     */
    static void pick(FragmentActivity activity, int item) {
        shadowOf(dialogOf(activity)).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list below its headers. */
    private static View row(ListView list, int i) {
        // Offsets by the header count so that i = 0 is the first data row, and passes no recycled
        // view so the adapter binds a view for that position.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static int rows(ListView list) {
        // Returns 0 while no adapter is set, so waitFor can poll before the first load; header
        // views are not counted as rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /**
     * Only the colour number and an empty model are set, so the screen must fetch the rest; a
     * non-empty price text marks that this load has finished.
     */
    private ProductActivity openProduct(String no) throws Exception {
        Product product = new Product();
        product.setProductModelColorNo(no);
        product.setModel(new ProductModel());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("data", product);
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        waitFor("product info", () -> ((TextView) activity.findViewById(R.id.text_price)).length() > 0);
        return activity;
    }

    /**
     * Polls until the cart list shows exactly expectedRows data rows.
     */
    private CartActivity openCart(int expectedRows) throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor("cart", () -> rows(cart.findViewById(R.id.list_cart)) == expectedRows);
        return cart;
    }

    @Test
    public void j13_addToCartNeedsASizeKeepsGuestsInPrefsAndMembersOnTheServer() throws Exception {
        // Adding with no size chosen is refused with a prompt, and nothing is stored.
        ProductActivity detail = openProduct("P100-RD");
        detail.findViewById(R.id.button_add_to_cart).performClick();
        assertEquals("Please choose a size.", message(detail));
        dialogOf(detail).dismiss();

        detail.findViewById(R.id.button_size).performClick();
        // Item 0 of the size picker is size 23, which makes the product number P100-RD-23.
        pick(detail, 0);
        detail.findViewById(R.id.button_add_to_cart).performClick();
        assertEquals(1, PrefsStore.getCartCounts(detail).size());
        assertEquals("P100-RD-23", PrefsStore.getCartCounts(detail).get(0).getProductNo());
        assertEquals("Added to your cart.", message(detail));
        // The positive button on the confirmation opens the cart screen.
        dialogOf(detail).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, the same add goes to the server cart instead of PrefsStore, sent with
        // clear set to "0".
        logIn("1001", "amy@example.com");
        detail.findViewById(R.id.button_add_to_cart).performClick();
        waitFor("server cart", () -> backend.store.carts.containsKey("1001"));
        assertEquals(Integer.valueOf(1), backend.store.carts.get("1001").get("P100-RD-23"));
        assertEquals("0", lastRequest("/cart/addToCart").params.get("clear"));
    }

    @Test
    public void guestCartStopsAtTenItems() throws Exception {
        // Ten guest adds all succeed; the eleventh, made through the screen, is refused and the
        // stored count stays at 10.
        for (int i = 0; i < 10; i++) {
            assertTrue(PrefsStore.addToCart(RuntimeEnvironment.getApplication(), "X-" + i));
        }
        ProductActivity detail = openProduct("P100-RD");
        detail.findViewById(R.id.button_size).performClick();
        pick(detail, 0);
        detail.findViewById(R.id.button_add_to_cart).performClick();
        assertEquals("Your cart holds at most 10 items before you log in.", message(detail));
        assertEquals(10, PrefsStore.getCartCounts(detail).size());
    }

    @Test
    public void j14_guestLogsInThenTheGuestCartIsUploadedAndShown() throws Exception {
        PrefsStore.addToCart(RuntimeEnvironment.getApplication(), "P100-RD-23");
        PrefsStore.addToCart(RuntimeEnvironment.getApplication(), "P200-BG-22");
        // The controller is kept so the test can pause and resume the screen after logging in.
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // A guest opening the cart gets the log-in prompt under the fragment tag "dialog", and its
        // positive button starts LogInActivity.
        assertTrue(cart.getSupportFragmentManager().findFragmentByTag("dialog") instanceof LoginPromptDialog);
        dialogOf(cart).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LogInActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        logIn("1001", "amy@example.com");
        // Resuming after log-in uploads the guest cart with clear "1" and empties the guest cart
        // in prefs. The two items then show as three rows: the order row counting 2 items, the
        // gift row, and the pre-order row.
        controller.pause().resume();
        ListView list = cart.findViewById(R.id.list_cart);
        waitFor("uploaded cart", () -> rows(list) == 3);
        assertEquals("1", backend.store.requestsTo("/cart/addToCart").get(0).params.get("clear"));
        assertTrue(PrefsStore.getCartCounts(cart).isEmpty());
        assertEquals("NTD 2270", text(cart, R.id.text_total_product_price));
        assertEquals("NTD 0", text(cart, R.id.text_shipping_price));
        assertEquals("Order", text(row(list, 0), R.id.text_label));
        assertEquals("2 items", text(row(list, 0), R.id.text_count));
        assertEquals("Lace Socks", text(row(list, 1), R.id.text_gift_name));
        assertEquals("Pre-order, ships 2026-12-30", text(row(list, 2), R.id.text_label));
        assertTrue(cart.findViewById(R.id.button_check_out).isEnabled());
    }

    @Test
    public void cartAnswers550And501AndWarnsOfShortStock() throws Exception {
        logIn("1001", "amy@example.com");
        // An empty server cart answers 550, shown as a toast; check-out is hidden and the empty
        // layout is shown.
        CartActivity empty = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor("550", () -> "550 - the cart is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, empty.findViewById(R.id.button_check_out).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_empty).getVisibility());

        // A quantity of 4 triggers the short-stock dialog for that product and size, while its two
        // rows still load.
        serverCart("P100-RD-23", 4);
        CartActivity shortOf = openCart(2);
        assertEquals("Classic Pump (23): not enough in stock.", message(shortOf));

        // Blanking the member's mobile number makes the cart answer 501, which sends the user to
        // MemberInfoActivity.
        backend.store.members.get("1001").put("mobile_number", "");
        CartActivity incomplete = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor("501", () -> shadowOf(incomplete).peekNextStartedActivity() != null);
        assertEquals(MemberInfoActivity.class.getName(), shadowOf(incomplete).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j15_shippingAreaAndGiftSizeReprice() throws Exception {
        logIn("1001", "amy@example.com");
        serverCart("P100-RD-23", 1, "P300-BK-23", 1);
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = controller.get();
        ListView list = cart.findViewById(R.id.list_cart);
        waitFor("cart", () -> rows(list) == 3);
        // Default shipping is NTD 80; choosing item 1 (Hong Kong) reloads the cart with area "5"
        // and shipping NTD 300.
        assertEquals("NTD 80", text(cart, R.id.text_shipping_price));

        cart.findViewById(R.id.button_shipping_method).performClick();
        pick(cart, 1);
        waitFor("Hong Kong price", () -> "NTD 300".equals(text(cart, R.id.text_shipping_price)));
        assertEquals("5", lastRequest("/cart/getCart").params.get("area"));
        assertEquals("Hong Kong", text(cart, R.id.button_shipping_method));

        // Row 2 is the gift row; item 1 of its size picker is M.
        row(list, 2).findViewById(R.id.button_gift_size).performClick();
        pick(cart, 1);
        // The request count is taken before the pause and resume so the wait only passes on a
        // fresh load. That load carries the gift choice as a JSON map in the select parameter.
        int loads = backend.store.requestsTo("/cart/getCart").size();
        controller.pause().resume();
        waitFor("reload", () -> backend.store.requestsTo("/cart/getCart").size() > loads && !list.getAdapter().isEmpty());
        assertEquals("{\"GIFT-SOCK-M\":\"M\"}", lastRequest("/cart/getCart").params.get("select"));
        waitFor("gift in M", () -> "M".equals(text(row(list, 2), R.id.button_gift_size)));
    }

    @Test
    public void j16_modifyChangesQuantitySizeAndDeletesThenReprices() throws Exception {
        logIn("1001", "amy@example.com");
        serverCart("P100-RD-23", 1, "P300-BK-23", 1);
        CartActivity cart = openCart(3);
        // In modify mode the list shows only the two product rows.
        cart.findViewById(R.id.button_modify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = cart.findViewById(R.id.list_cart);
        assertEquals(2, rows(list));
        row(list, 0).findViewById(R.id.button_num).performClick();
        // Item 2 of the quantity picker gives 3, and item 2 of the size picker gives 25; row 1 is
        // then deleted.
        pick(cart, 2);
        row(list, 0).findViewById(R.id.button_size).performClick();
        pick(cart, 2);
        row(list, 1).findViewById(R.id.button_delete).performClick();
        assertEquals("3", text(row(list, 0), R.id.button_num));
        assertEquals("25", text(row(list, 0), R.id.button_size));
        // Pressing modify again submits the edited cart with clear "1", leaving only P100-RD-25
        // with a count of 3.
        cart.findViewById(R.id.button_modify).performClick();

        waitFor("modified cart", () -> backend.store.carts.get("1001").size() == 1);
        assertEquals("1", lastRequest("/cart/addToCart").params.get("clear"));
        assertEquals(Integer.valueOf(3), backend.store.carts.get("1001").get("P100-RD-25"));
        // The total view is looked up again on every poll and checked for null before its text is
        // read. The order total of NTD 3740 is 100 below the product total of NTD 3840.
        waitFor("repriced", () -> cart.findViewById(R.id.text_total_product_price) != null
                && "NTD 3840".equals(text(cart, R.id.text_total_product_price)));
        assertEquals("NTD 3740", text(cart, R.id.text_total_order_price));
    }

    @Test
    public void modifyKeepsTheQuantitiesOfRowsNotYetOnScreen() throws Exception {
        logIn("1001", "amy@example.com");
        // Eight lines, enough that some rows sit below the visible part of the list.
        serverCart("P100-RD-23", 2, "P100-RD-25", 1, "P100-BK-23", 1, "P100-BK-24", 3, "P300-BK-23", 1, "P300-BK-24", 2,
                "P400-TN-F", 3, "P200-BG-22", 1);
        // The copy is taken before the screen loads, so the comparison is against the cart exactly
        // as seeded.
        Map<String, Integer> kept = new LinkedHashMap<>(backend.store.carts.get("1001"));
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor("cart", () -> rows(cart.findViewById(R.id.list_cart)) > 8);
        cart.findViewById(R.id.button_modify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = cart.findViewById(R.id.list_cart);
        // Leaving modify mode with no edits, while some rows were never drawn, must send back the
        // same cart.
        assertTrue("rows below the screen", list.getLastVisiblePosition() < list.getAdapter().getCount() - 1);
        cart.findViewById(R.id.button_modify).performClick();
        waitFor("sent", () -> !backend.store.requestsTo("/cart/addToCart").isEmpty());
        assertEquals(kept, backend.store.carts.get("1001"));
    }

    /** Opens check-out for a cart of 2070 with the 100 mission: 1970 + 80 shipping = 2050. */
    private CartActivity checkOut() throws Exception {
        logIn("1001", "amy@example.com");
        serverCart("P100-RD-23", 1, "P300-BK-23", 1);
        CartActivity cart = openCart(3);
        cart.findViewById(R.id.button_check_out).performClick();
        // Check-out triggers a second getCart, the priced one, and the wait ends when the amount
        // to pay reaches NTD 1280.
        waitFor("priced", () -> backend.store.requestsTo("/cart/getCart").size() == 2
                && cart.findViewById(R.id.text_should_price) != null && "NTD 1280".equals(text(cart, R.id.text_should_price)));
        return cart;
    }

    @Test
    public void j17_discountsPointsStoredValueAndCouponRepriceAndARefusedCouponRollsBack() throws Exception {
        CartActivity cart = checkOut();
        Store.Request priced = lastRequest("/cart/getCart");
        // The priced request asks for price only, with discount, shopping points and stored value
        // all applied.
        assertEquals("1", priced.params.get("priceOnly"));
        assertEquals("1", priced.params.get("discount"));
        assertEquals("1", priced.params.get("shopping"));
        assertEquals("1", priced.params.get("account"));
        assertEquals("NTD 2050", text(cart, R.id.text_total_order_price));

        // Unticking stored value sends account "0" and raises the amount to pay by 500, from 1280
        // to 1780.
        cart.findViewById(R.id.checkbox_stored_point).performClick();
        waitFor("without stored value", () -> "NTD 1780".equals(text(cart, R.id.text_should_price)));
        assertEquals("0", lastRequest("/cart/getCart").params.get("account"));

        EditText coupon = cart.findViewById(R.id.edit_coupon);
        // Coupon GG100 takes 100 more off, giving 1680.
        coupon.setText("GG100");
        cart.findViewById(R.id.button_coupon).performClick();
        waitFor("coupon", () -> "NTD 1680".equals(text(cart, R.id.text_should_price)));

        // A refused coupon shows the 560 toast, puts GG100 back in the field, and leaves the price
        // at 1680.
        coupon.setText("NOPE");
        cart.findViewById(R.id.button_coupon).performClick();
        waitFor("refused", () -> "560 - coupon NOPE is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("GG100", coupon.getText().toString());
        assertEquals("NTD 1680", text(cart, R.id.text_should_price));
    }

    @Test
    public void j18_checkOutCreatesTheOrderAndOpensPayment() throws Exception {
        CartActivity cart = checkOut();
        // The second check-out press creates the order, opens PaymentActivity and finishes the
        // cart screen.
        cart.findViewById(R.id.button_check_out).performClick();
        waitFor("payment", () -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent payment = shadowOf(cart).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(cart.isFinishing());
        assertEquals(1, backend.store.orders.size());
        // The payment intent carries the new order's id, the amount 1280 as text, and the expected
        // type, option and message extras.
        String orderId = backend.store.orders.get(0).getString("order_id");
        assertEquals(orderId, ((OrderIds) payment.getSerializableExtra("data")).getOrderId());
        assertEquals("1280", payment.getStringExtra("text"));
        assertArrayEquals(new int[] {1, 2, 3, 4}, payment.getIntArrayExtra("type"));
        assertEquals(1, payment.getIntExtra("option", 0));
        assertEquals("00000", payment.getStringExtra("message"));
        // After the order, member 1001's server cart is gone, the member's shopping points are
        // "0", and the first suborder totals 1280.
        assertTrue(backend.store.carts.get("1001") == null);
        assertEquals("0", backend.store.members.get("1001").getString("shopping_point"));
        assertEquals(1280, backend.store.orders.get(0).getJSONArray("suborderlist").getJSONObject(0).getInt("total_price"));
    }
}
