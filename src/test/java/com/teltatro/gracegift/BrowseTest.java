/*
 * Robolectric tests that browse the shop against the replacement back-end. They cover banners, the
 * shop and category menu, product lists with paging, sorting, views and filters, keyword search,
 * the product detail with prices, sharing, size choice and arrive notices, matches, specs, and
 * view history. Screens are built from the intents that earlier screens start, so each hand-over
 * is checked as well. Every result that depends on the back-end is awaited with waitFor before it
 * is read.
 */
package com.teltatro.gracegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltatro.gracegift.activities.HistoryActivity;
import com.teltatro.gracegift.activities.ProductActivity;
import com.teltatro.gracegift.bean.Currency;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.bean.ProductModel;
import com.teltatro.gracegift.bean.ViewHistory;
import com.teltatro.gracegift.constant.ListType;
import com.teltatro.gracegift.host.Store;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.viewhistory.ViewHistoryDao;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** J3 banner tap, J5 menu, J6 product list, J7 detail, J8 arrive notice, J11 view history. */
public class BrowseTest extends AppTestBase {

    /**
     * A fresh row view from the adapter, and the adapter's own item id, give the click listener
     * the same values a real tap would.
     */
    private static void clickRow(AbsListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Fails fast if the click started a different screen than expected.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The three extras openList also sets: the title text, the id and the list type.
     */
    private static void assertList(Intent list, String text, String id, ListType type) {
        assertEquals(text, list.getStringExtra("text"));
        assertEquals(id, list.getStringExtra("id"));
        assertEquals(type, list.getSerializableExtra("type"));
    }

    /**
     * The colour number of each adapter item in order. Every item must be a Product for the cast
     * to succeed.
     */
    private static List<String> shown(AbsListView list) {
        List<String> nos = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            nos.add(((Product) list.getAdapter().getItem(i)).getProductModelColorNo());
        }
        return nos;
    }

    /** Scrolls the list to its last row and lets it settle there, as a fling to the end does. */
    private static void scrollToEnd(AbsListView list) {
        // Reads the listener field directly, so the listener of any AbsListView is reached.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        int count = list.getAdapter().getCount();
        // Every entry reported visible from 0, so 0 + count meets the total and the idle state
        // asks for more.
        listener.onScroll(list, 0, count, count);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static ActivityController<ProductListActivity> openList(String text, String id, ListType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("text", text).putExtra("id", id).putExtra("type", type);
        // The controller is returned so a test can pause and resume the same screen.
        return Robolectric.buildActivity(ProductListActivity.class, intent).setup();
    }

    /**
     * Only the colour number and model name are set; the screen loads everything else. Waiting for
     * the price shows the load finished, and so records the view.
     */
    private ProductActivity openProduct(String no, String name) throws Exception {
        Product product = new Product();
        product.setProductModelColorNo(no);
        ProductModel model = new ProductModel();
        model.setName(name);
        product.setModel(model);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("data", product);
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        waitFor("product info " + no, () -> ((TextView) activity.findViewById(R.id.text_price)).length() > 0);
        return activity;
    }

    @Test
    public void bannerTapOpensTheProductListOfItsCategory() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View top = home.findViewById(R.id.image_banner_top);
        // The banner's tag is set once banners are loaded, which makes it the signal to click on.
        waitFor("banners", () -> top.getTag() != null);
        top.performClick();
        Intent intent = next(home, ProductListActivity.class);
        assertList(intent, "Spring heels", "11", ListType.CATEGORY);

        // The list is built from the very intent the banner started.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.list_product);
        waitFor("products", () -> rows.getAdapter().getCount() == 2);
        assertEquals("Spring heels", ((TextView) list.findViewById(R.id.text_title)).getText().toString());
        assertEquals(List.of("P100-RD", "P100-BK"), shown(rows));
        Store.Request request = lastRequest("/product/listCategoryProduct");
        // A first category load asks for page 1 in update_time order.
        assertEquals("category", request.params.get("type"));
        assertEquals("1", request.params.get("page"));
        assertEquals("update_time", request.params.get("sort"));
    }

    @Test
    public void menuLeadsFromShopsThroughCategoriesAndSearchToTheList() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView shops = home.findViewById(R.id.list_shop);
        waitFor("shops", () -> shops.getAdapter().getCount() == 2);

        // Choosing a shop loads its main categories for shop_id 1.
        clickRow(shops, 0);
        ListView categories = home.findViewById(R.id.list_category);
        waitFor("categories", () -> categories.getAdapter().getCount() == 3);
        assertEquals("Grace Shoes", ((TextView) home.findViewById(R.id.text_category)).getText().toString());
        assertEquals("1", lastRequest("/product/listMainCategory").params.get("shop_id"));

        // Heels has sub-categories, so a sub list loads for category 10 instead of a product list
        // opening.
        clickRow(categories, 1); // Heels has sub-categories
        ListView subCategories = home.findViewById(R.id.list_sub_category);
        waitFor("sub-categories", () -> subCategories.getAdapter().getCount() == 3);
        assertEquals("10", lastRequest("/product/listSubCategory").params.get("category_id"));
        clickRow(subCategories, 2);
        assertList(next(home, ProductListActivity.class), "Sandals", "12", ListType.CATEGORY);
        // Row 0 of the sub list stands for the parent category itself, Heels with id 10.
        clickRow(subCategories, 0);
        assertList(next(home, ProductListActivity.class), "Heels", "10", ListType.CATEGORY);

        home.findViewById(R.id.image_sub_category_back).performClick();
        // A leaf category opens its product list directly.
        clickRow(categories, 2); // Flats is a leaf
        assertList(next(home, ProductListActivity.class), "Flats", "20", ListType.CATEGORY);
        // Row 0 of the category list opens the whole shop as a SHOP list.
        clickRow(categories, 0);
        assertList(next(home, ProductListActivity.class), "Grace Shoes", "1", ListType.SHOP);

        home.findViewById(R.id.image_category_back).performClick();
        ((EditText) home.findViewById(R.id.edit_search)).setText("bag");
        home.findViewById(R.id.button_search).performClick();
        // Waits for the name as well as the count, since the unfiltered list also has rows.
        waitFor("search hits", () -> shops.getAdapter().getCount() == 1
                && ((TextView) shops.getAdapter().getView(0, null, shops).findViewById(R.id.text_name)).getText().toString().equals("Grace Bags"));
        clickRow(shops, 0);
        assertList(next(home, ProductListActivity.class), "Grace Bags", "2", ListType.SHOP);
        // Clearing the search brings back both shops.
        home.findViewById(R.id.button_clear).performClick();
        assertEquals(2, shops.getAdapter().getCount());
    }

    @Test
    public void listPagesToTheEndSortsSwitchesViewsAndFilters() throws Exception {
        ActivityController<ProductListActivity> shown = openList("Grace Shoes", "1", ListType.SHOP);
        ProductListActivity list = shown.get();
        ListView large = list.findViewById(R.id.list_product_large);
        // The first page holds three products, and the second adds one.
        waitFor("first page", () -> large.getAdapter().getCount() == 3);
        scrollToEnd(large);
        waitFor("second page", () -> large.getAdapter().getCount() == 4);
        assertEquals("2", lastRequest("/product/listCategoryProduct").params.get("page"));
        // Pause and resume stand for a return from a product screen: the loaded pages stay and
        // page 1 is not asked again.
        shown.pause().resume(); // back from a product: the loaded pages stay
        waitFor("settled", () -> list.findViewById(R.id.progress_loading).getVisibility() == View.GONE);
        assertEquals(4, large.getAdapter().getCount());
        assertEquals("page 1 asked once", 1, backend.store.requestsTo("/product/listCategoryProduct").stream()
                .filter(request -> "1".equals(request.params.get("page"))).count());
        int requests = backend.store.requestsTo("/product/listCategoryProduct").size();
        scrollToEnd(large);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling to the end again sends nothing, once the last page reported by the reply is
        // loaded.
        assertEquals("no page past total_page", requests, backend.store.requestsTo("/product/listCategoryProduct").size());

        ((Spinner) list.findViewById(R.id.spinner_sort)).setSelection(2);
        // Spinner position 2 maps to the price_asc sort; only the request proves the mapping.
        waitFor("sorted by price", () -> "price_asc".equals(lastRequest("/product/listCategoryProduct").params.get("sort")));
        waitFor("cheapest first", () -> shown(large).get(0).equals("P300-BK"));
        assertEquals(List.of("P300-BK", "P200-BG", "P100-RD"), shown(large));

        // The grid button shows the grid, keeps the large list invisible, and marks itself
        // selected.
        list.findViewById(R.id.button_grid).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.grid_product).getVisibility());
        assertEquals(View.INVISIBLE, large.getVisibility());
        assertTrue(list.findViewById(R.id.button_grid).isSelected());

        list.findViewById(R.id.image_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The filter choices are requested for the list's id, 1.
        assertEquals("1", lastRequest("/product/listProductFilter").params.get("id"));
        checkFilter(list, R.id.layout_color, "black");
        checkFilter(list, R.id.layout_heel, "1cm");
        ((EditText) list.findViewById(R.id.edit_price_high)).setText("1000");
        list.findViewById(R.id.button_done).performClick();
        waitFor("filtered list", () -> "black".equals(lastRequest("/product/listCategoryProduct").params.get("color")));
        Store.Request filtered = lastRequest("/product/listCategoryProduct");
        assertEquals("1cm", filtered.params.get("heels"));
        assertEquals("1000", filtered.params.get("price_high"));
        // The filter request keeps the chosen sort, so filters and sort combine.
        assertEquals("price_asc", filtered.params.get("sort"));
        AbsListView grid = list.findViewById(R.id.grid_product);
        // The grid is the visible view now, so the filtered rows are read from it.
        waitFor("filtered rows", () -> grid.getAdapter().getCount() == 1);
        assertEquals(List.of("P300-BK"), shown(grid));

        list.findViewById(R.id.image_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) list.findViewById(R.id.edit_price_high)).setText("99999999999");
        list.findViewById(R.id.button_done).performClick();
        // 99999999999 does not fit in an int, so the upper price is sent as Integer.MAX_VALUE,
        // 2147483647.
        waitFor("no upper price", () -> "2147483647".equals(lastRequest("/product/listCategoryProduct").params.get("price_high")));
    }

    @Test
    public void keywordListSearchesProductsAndItsFilter() throws Exception {
        // A NAME list has a keyword extra instead of text and id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("keyword", "black").putExtra("type", ListType.NAME);
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.list_product);
        waitFor("search results", () -> rows.getAdapter().getCount() == 2);
        assertEquals(List.of("P100-BK", "P300-BK"), shown(rows));
        assertEquals("black", lastRequest("/product/searchProduct").params.get("word"));
        // The filter choices are requested separately, after the results.
        waitFor("filter choices", () -> !backend.store.requestsTo("/product/listProductFilter").isEmpty());
        Store.Request filter = lastRequest("/product/listProductFilter");
        assertEquals("name", filter.params.get("type"));
        assertEquals("black", filter.params.get("word"));
        // The filter reply for this search only offers the colour black.
        assertEquals("[\"black\"]", filter.reply.getJSONArray("color").toString());
    }

    /**
     * Finds the choice whose checkbox tag equals the label, so labels match tags rather than shown
     * text.
     */
    private static void checkFilter(Activity activity, int groupId, String label) {
        ViewGroup group = activity.findViewById(groupId);
        for (int i = 0; i < group.getChildCount(); i++) {
            CheckBox box = group.getChildAt(i).findViewById(R.id.checkbox_item);
            if (box != null && label.equals(box.getTag())) {
                box.setChecked(true);
                return;
            }
        }
        // Fails loudly when the filter group has no such choice.
        throw new AssertionError("no filter choice " + label);
    }

    @Test
    public void detailShowsPricesPagerShareInfoMatchAndTakesAnArriveNotice() throws Exception {
        logIn("1001", "amy@example.com");
        Currency hkd = new Currency();
        hkd.setId(3);
        hkd.setName("Hong Kong Dollar");
        hkd.setAbbreviation("HKD");
        // The saved currency drives both the currency parameter, 3, and the HKD label shown next
        // to prices.
        PrefsStore.saveCurrency(RuntimeEnvironment.getApplication(), hkd);

        ProductListActivity list = openList("Pumps", "11", ListType.CATEGORY).get();
        ListView rows = list.findViewById(R.id.list_product);
        waitFor("products", () -> rows.getAdapter().getCount() == 2);
        clickRow(rows, 0);
        Intent intent = next(list, ProductActivity.class);
        ProductActivity detail = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        TextView price = detail.findViewById(R.id.text_price);
        waitFor("product info", () -> price.length() > 0);
        assertEquals("320", price.getText().toString());
        assertEquals("HKD", ((TextView) detail.findViewById(R.id.text_price_currency)).getText().toString());
        // The original price is shown next to the current one.
        assertEquals("395", ((TextView) detail.findViewById(R.id.text_original_price)).getText().toString());
        assertEquals("3", lastRequest("/product/getProductInfo").params.get("currency"));

        ViewGroup indicator = detail.findViewById(R.id.page_indicator);
        assertEquals(3, indicator.getChildCount());
        ((ViewPager) detail.findViewById(R.id.pager_image)).setCurrentItem(2);
        // Moving the pager to page 2 moves the selection of the page dots with it.
        assertTrue(indicator.getChildAt(2).isSelected());
        assertTrue(!indicator.getChildAt(0).isSelected());

        detail.findViewById(R.id.image_share).performClick();
        // The share goes through a chooser, which carries the real share intent in EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text combines the model name, the colour and the price.
        assertEquals("Classic Pump (red) 320", share.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.button_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sizes = dialogOf(detail);
        // Item 1 is a size out of stock, labelled with the notify hint.
        assertEquals("24(Notify me)", sizes.getListView().getAdapter().getItem(1).toString());
        shadowOf(sizes).clickOnItem(1);
        // Choosing it swaps add-to-cart for the arrive notice button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button_arrive_notice).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.button_add_to_cart).getVisibility());

        detail.findViewById(R.id.button_arrive_notice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog email = dialogOf(detail);
        EditText input = email.findViewById(R.id.edit_input);
        // The email field is prefilled from the logged-in account, and the edited address is the
        // one sent.
        assertEquals("amy@example.com", input.getText().toString());
        input.setText("amy.new@example.com");
        email.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("arrive notice", () -> !backend.store.arriveNotices.isEmpty());
        JSONObject notice = backend.store.arriveNotices.get(0);
        // The notice identifies the exact item: colour number plus size.
        assertEquals("P100-RD-24", notice.getString("product_no"));
        assertEquals("amy.new@example.com", notice.getString("email"));
        assertEquals("1001", notice.getString("member_id"));
        waitFor("toast", () -> "We will let you know when it arrives.".equals(ShadowToast.getTextOfLatestToast()));

        // Menu items are fed straight to onMenuItemSelected with a RoboMenuItem.
        detail.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(R.id.menu_product_match));
        Intent match = next(detail, ProductListActivity.class);
        assertList(match, "Matching products", "P100-RD", ListType.MATCH);
        ProductListActivity matches = Robolectric.buildActivity(ProductListActivity.class, match).setup().get();
        ListView matchRows = matches.findViewById(R.id.list_product);
        waitFor("matching products", () -> matchRows.getAdapter().getCount() == 1);
        // The match list has its own endpoint and a type of match.
        assertEquals(List.of("P100-BK"), shown(matchRows));
        assertEquals("match", lastRequest("/product/productMatch").params.get("type"));

        detail.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(R.id.menu_product_spec));
        shadowOf(Looper.getMainLooper()).idle();
        // The spec page replaces the detail in the same activity, under its own title.
        assertEquals("Specification", ((TextView) detail.findViewById(R.id.text_title)).getText().toString());
        assertEquals("Classic Pump", ((TextView) detail.findViewById(R.id.text_name)).getText().toString());

        int infos = backend.store.requestsTo("/product/getProductInfo").size();
        // Popping back to the detail loads the product info again, and the pager returns with its
        // three images.
        detail.getSupportFragmentManager().popBackStackImmediate();
        waitFor("detail again", () -> backend.store.requestsTo("/product/getProductInfo").size() > infos
                && ((TextView) detail.findViewById(R.id.text_price)).length() > 0);
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.pager_image)).getAdapter().getCount());
    }

    @Test
    public void historyListsViewedProductsNewestFirstAndOpensThem() throws Exception {
        openProduct("P100-RD", "Classic Pump");
        // The short sleep separates the two views in time, so newest-first order is unambiguous.
        Thread.sleep(5);
        openProduct("P300-BK", "Ballet Flat");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView rows = history.findViewById(R.id.list_product);
        waitFor("history", () -> rows.getAdapter().getCount() == 2);
        assertEquals(List.of("P300-BK", "P100-RD"), shown(rows));
        // The history request sends the stored numbers comma-joined, newest first.
        assertEquals("P300-BK,P100-RD", lastRequest("/product/listProductHistory").params.get("no"));
        clickRow(rows, 1);
        Intent product = next(history, ProductActivity.class);
        assertEquals("P100-RD", ((Product) product.getSerializableExtra("data")).getProductModelColorNo());
    }

    @Test
    public void historyKeepsTheNewestTwentyAndAViewAgainMovesToTheTop() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Twenty-one views, each followed by the trim, so P1 is the one dropped.
        for (int i = 1; i <= 21; i++) {
            ViewHistoryDao.addViewHistory(context, "P" + i);
            ViewHistoryDao.keepRecentViewHistory(context);
            Thread.sleep(2);
        }
        // Re-adding P5 without trimming still leaves 20 entries, so a repeat view moves the
        // existing entry to the top rather than adding a row.
        ViewHistoryDao.addViewHistory(context, "P5");
        List<ViewHistory> kept = ViewHistoryDao.getViewHistory(context);
        assertEquals(20, kept.size());
        assertEquals("P5", kept.get(0).getProductModelColorNo());
        assertEquals("P21", kept.get(1).getProductModelColorNo());
        // P2 is now the oldest entry kept.
        assertEquals("P2", kept.get(19).getProductModelColorNo());
    }
}
