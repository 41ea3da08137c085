/*
 * Robolectric tests of favourites, covering the heart on the product detail and the paged
 * favourites list, against the test backend. A member's favourites live in the store as a set of
 * size numbers built by Catalog.sizeNo. Tests seed that set directly, drive the screens, and check
 * both the list adapter and the set. Guests are always sent to the log-in prompt before any
 * favourite request is made.
 */
package com.teltatro.gracegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.teltatro.gracegift.activities.CartActivity;
import com.teltatro.gracegift.activities.FavoriteListActivity;
import com.teltatro.gracegift.activities.ProductActivity;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.bean.ProductModel;
import com.teltatro.gracegift.host.Catalog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** J9 favourite from the product detail, J12 the favourites list. */
public class FavoriteTest extends AppTestBase {

    private Set<String> favourites() {
        // Creates the member's set on first use and returns the live set, so seeding and later
        // checks both see the backend's changes.
        return backend.store.favourites.computeIfAbsent("1001", k -> new LinkedHashSet<>());
    }

    /** Every size of the catalogue favourited (ten of them: two pages). */
    private void favourAll() throws Exception {
        // One entry per size of every catalogue product; the list pages load 8, then the remaining
        // 2.
        for (JSONObject p : backend.store.catalog.products()) {
            JSONArray sizes = p.getJSONArray("sizes");
            for (int i = 0; i < sizes.length(); i++) {
                favourites().add(Catalog.sizeNo(p, sizes.getJSONObject(i).getString("size")));
            }
        }
        assertEquals(10, favourites().size());
    }

    private static ListView listOf(FragmentActivity activity) {
        return activity.findViewById(R.id.list_product);
    }

    /** Ticks the row's check box and returns its product_no. */
    private static String choose(ListView list, int row) {
        // Forces the list to lay out its children so getChildAt works. The row index counts from
        // the first child on screen, not from the adapter position; the view's tag holds the
        // Product whose number is returned.
        shadowOf(list).populateItems();
        View view = list.getChildAt(row);
        view.findViewById(R.id.checkbox).performClick();
        return ((Product) view.getTag()).getProductNo();
    }

    @Test
    public void favouriteFromDetailAsksGuestsToLogInAndAddsForMembers() throws Exception {
        Product product = new Product();
        product.setProductModelColorNo("P100-RD");
        ProductModel model = new ProductModel();
        model.setName("Classic Pump");
        product.setModel(model);
        // The product carries a model name; a visible page indicator marks that the detail has
        // loaded.
        ProductActivity detail = Robolectric.buildActivity(ProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("data", product)).setup().get();
        waitFor("product info", () -> detail.findViewById(R.id.page_indicator).getVisibility() == View.VISIBLE);
        View favourite = detail.findViewById(R.id.image_favorite);

        favourite.performClick();
        waitFor("log-in prompt", () -> dialogOf(detail) != null);
        dialogOf(detail).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LogInActivity.class.getName(), login.intent.getComponent().getClassName());
        // The log-in is started for a result, and no favourite request has been sent yet.
        assertEquals(301, login.requestCode & 0xffff); // the support library keeps the fragment's index above
        assertTrue(backend.store.requestsTo("/member/editFavoriteProduct").isEmpty());

        logIn("1001", "amy@example.com");
        detail.findViewById(R.id.button_size).performClick();
        waitFor("size picker", () -> dialogOf(detail) != null && dialogOf(detail).isShowing());
        // After log-in, size item 0 (23) is picked before the favourite is tapped again.
        shadowOf(dialogOf(detail)).clickOnItem(0);
        favourite.performClick();
        waitFor("favourite added", () -> favourites().contains("P100-RD-23"));
        // Waits until the heart is enabled again before checking the toast, then checks that the
        // request used act "add".
        waitFor("button back", favourite::isEnabled);
        assertEquals(detail.getString(R.string.text_foverite_added), ShadowToast.getTextOfLatestToast());
        assertEquals("add", backend.store.requestsTo("/member/editFavoriteProduct").get(0).params.get("act"));
    }

    @Test
    public void favouritesPageRemoveAndMoveToTheCart() throws Exception {
        logIn("1001", "amy@example.com");
        favourAll();
        FavoriteListActivity screen = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        ListView list = listOf(screen);
        waitFor("first page", () -> list.getAdapter().getCount() == 8);
        scrollToEnd(list);
        // Scrolling to the end fetches page "2", bringing the list from 8 to 10.
        waitFor("second page", () -> list.getAdapter().getCount() == 10);
        assertEquals("2", lastRequest("/product/listFavorProduct").params.get("page"));

        // Two ticked rows are removed from the list and from the member's set, leaving 8 in each.
        List<String> removed = new ArrayList<>(List.of(choose(list, 0), choose(list, 1)));
        screen.findViewById(R.id.button_remove_favorite).performClick();
        waitFor("removed", () -> list.getAdapter().getCount() == 8);
        assertEquals(8, favourites().size());
        assertTrue(removed.stream().noneMatch(favourites()::contains));

        String moved = choose(list, 0);
        // Moving one favourite puts it in the server cart with a count of 1 and drops it from the
        // list before the prompt is answered; the positive button opens the cart.
        screen.findViewById(R.id.button_add_to_cart).performClick();
        waitFor("cart prompt", () -> dialogOf(screen) != null);
        assertEquals(Integer.valueOf(1), backend.store.carts.get("1001").get(moved));
        assertEquals(7, list.getAdapter().getCount());
        dialogOf(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningToTheListStartsAgainFromPageOne() throws Exception {
        logIn("1001", "amy@example.com");
        favourAll();
        ActivityController<FavoriteListActivity> controller = Robolectric.buildActivity(FavoriteListActivity.class).setup();
        ListView list = listOf(controller.get());
        waitFor("first page", () -> list.getAdapter().getCount() == 8);
        scrollToEnd(list);
        waitFor("second page", () -> list.getAdapter().getCount() == 10);

        // A full stop and restart reloads from page "1". That is the third list request, after the
        // two pages, and the list falls back to 8 rows.
        controller.pause().stop().restart().start().resume();
        waitFor("reloaded", () -> backend.store.requestsTo("/product/listFavorProduct").size() == 3);
        assertEquals("1", lastRequest("/product/listFavorProduct").params.get("page"));
        waitFor("first page again", () -> list.getAdapter().getCount() == 8);
    }

    @Test
    public void guestsAreAskedToLogInAndLeaveOnCancel() throws Exception {
        FavoriteListActivity screen = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        waitFor("log-in prompt", () -> dialogOf(screen) != null);
        assertEquals(screen.getString(R.string.message_please_lon_in), shadowOf(dialogOf(screen)).getMessage());
        // Cancelling the guest prompt finishes the screen without any list request.
        dialogOf(screen).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(backend.store.requestsTo("/product/listFavorProduct").isEmpty());
    }
}
