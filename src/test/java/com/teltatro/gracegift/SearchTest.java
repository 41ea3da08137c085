/*
 * Exercises the search screen against the backend store: hot keywords load into chips at start,
 * typing fetches suggestions from /product/queryKeyword, and a chip, a suggestion or the search
 * button starts ProductListActivity with ListType.NAME and the keyword. A shake, fed through a
 * shadow accelerometer added before each test, fetches /product/listHotKeyword again. The tests
 * count recorded requests per path to tell fresh fetches from cached or ignored ones.
 */
package com.teltatro.gracegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.teltatro.gracegift.activities.SearchActivity;
import com.teltatro.gracegift.constant.ListType;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** J10 search: suggestions, hot keyword chips, shake. */
public class SearchTest extends AppTestBase {

    /**
     * Registered anew before each test; tilt sends every sample through this sensor.
     */
    private Sensor accelerometer;

    @Before
    public void addAccelerometer() {
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added before any activity is built, so the sensor is present when the screen starts
        // listening for shakes.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
    }

    private static ViewGroup chips(SearchActivity search) {
        // The chips sit in the first child of layout_keyword, not in layout_keyword itself.
        return (ViewGroup) ((ViewGroup) search.findViewById(R.id.layout_keyword)).getChildAt(0);
    }

    private static Set<String> chipTexts(SearchActivity search) {
        // A set drops duplicate texts, so a size of 10 also proves the ten chips all differ.
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < chips(search).getChildCount(); i++) {
            texts.add(((TextView) chips(search).getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static void assertOpensList(SearchActivity search, String keyword) {
        // getNextStartedActivity removes the launch it returns, so each call checks one new start.
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(ListType.NAME, list.getSerializableExtra("type"));
        assertEquals(keyword, list.getStringExtra("keyword"));
    }

    /** One accelerometer sample, 150 ms after the last one. */
    private void tilt(SearchActivity search, float x) throws InterruptedException {
        // Both the real clock and the looper clock move 150 ms, so the shake check sees the same
        // gap whichever clock it reads.
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // Gravity stays on z at 9.8 and only x changes, so the difference between samples comes
        // from x alone.
        shadowOf((SensorManager) search.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
    }

    @Test
    public void hotKeywordsSuggestionsAndSearchOpenTheProductList() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Ten chips appear although twelve keywords are seeded, so the screen shows at most ten.
        waitFor("hot keyword chips", () -> chips(search).getChildCount() == 10);
        Set<String> seeded = new HashSet<>(List.of("pump", "sandal", "red", "black", "leather", "flat", "tote", "suede",
                "heel", "strap", "summer", "classic"));
        assertTrue(seeded.containsAll(chipTexts(search)));
        assertEquals(10, chipTexts(search).size());
        TextView chip = (TextView) chips(search).getChildAt(3);
        chip.performClick();
        assertOpensList(search, chip.getText().toString());

        AutoCompleteTextView edit = search.findViewById(R.id.edit_search);
        // The search button stays disabled while the field is empty.
        assertTrue(!search.findViewById(R.id.button_search).isEnabled());
        edit.setText("pu");
        // Typing starts a /product/queryKeyword request with the typed word, and its reply gives
        // two suggestions.
        waitFor("suggestions", () -> edit.getAdapter().getCount() == 2);
        assertEquals("pu", backend.store.requestsTo("/product/queryKeyword").get(0).params.get("word"));
        assertEquals("Classic Pump", edit.getAdapter().getItem(0));
        // A tap on the drop-down (which Robolectric does not show) puts the suggestion into the
        // field, then calls the item listener.
        edit.setText((CharSequence) edit.getAdapter().getItem(0));
        edit.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertOpensList(search, "Classic Pump");

        // Typed back to a keyword shown from the cache, then on again: each keyword keeps its own list.
        edit.setText("t");
        waitFor("suggestions for t", () -> edit.getAdapter().getCount() > 2);
        edit.setText("ta");
        waitFor("suggestions for ta", () -> edit.getAdapter().getCount() == 1);
        edit.setText("t");
        // No wait here: the list for "t" has to come at once from the cache kept for that keyword,
        // not from a new request.
        assertTrue(edit.getAdapter().getCount() > 2);
        edit.setText("ta");
        assertEquals(1, edit.getAdapter().getCount());
        assertEquals("tan", edit.getAdapter().getItem(0));

        // Spaces around the keyword are trimmed before the list is opened.
        edit.setText(" sandal ");
        search.findViewById(R.id.button_search).performClick();
        assertOpensList(search, "sandal");
    }

    @Test
    public void onlyAQuickShakeFetchesNewKeywords() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor("hot keyword chips", () -> chips(search).getChildCount() == 10);

        // Five samples rising by 0.2 each make no fast move.
        for (float x : new float[] {0, 0.2f, 0.4f, 0.6f, 0.8f}) {
            tilt(search, x); // slow tilting stays under the speed threshold
        }
        tilt(search, 10);
        tilt(search, 0); // two fast moves are not yet a shake
        shadowOf(Looper.getMainLooper()).idle();
        // Only the request made at start exists, so two fast moves did not count as a shake.
        assertEquals(1, backend.store.requestsTo("/product/listHotKeyword").size());

        tilt(search, 10); // the third
        // The third fast move fetches hot keywords again, and the chips are rebuilt back to ten.
        waitFor("keywords fetched again", () -> backend.store.requestsTo("/product/listHotKeyword").size() == 2);
        waitFor("new chips", () -> chips(search).getChildCount() == 10);
    }

    @Test
    public void fewerThanTenHotKeywordsAllShowAsChips() throws Exception {
        // Three keywords are seeded before the screen starts, to show that fewer than ten all
        // appear as chips.
        backend.store.seed("catalog").put("hot_keywords", new JSONArray(List.of("pump", "flat", "tote")));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor("hot keyword chips", () -> chips(search).getChildCount() == 3);
        assertEquals(Set.of("pump", "flat", "tote"), chipTexts(search));
    }
}
