/*
 * Search screen with a keyword box, autocomplete suggestions and a cloud of randomly chosen hot
 * keywords. onCreate builds the state that outlives the view: the hot-keyword list, a suggestion
 * cache keyed by typed text, the adapter and the shake detector. onCreateView wires the listener
 * classes, which reach back into these package-private fields, and either loads hot keywords or
 * redraws the ones already held. onResume and onPause start and stop shake detection, and a device
 * without it switches for good to the shake button.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.ProductListActivity;
import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.KeywordAdapter;
import com.teltatro.gracegift.constant.ListType;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.TaggedLogger;
import com.teltatro.gracegift.util.ViewUtils;
import com.teltatro.gracegift.view.KeywordFlowLayout;
import com.teltatro.gracegift.view.ShakeDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SearchFragment extends Fragment {

    AutoCompleteTextView searchEdit;
    ImageButton searchButton;
    ImageView shakeImage;
    Button shakeButton;
    ProgressBar loadingBar;

    /**
     * Hot keywords from the last successful load; HotKeywordCallback replaces its contents, and
     * showKeywords samples from it.
     */
    List<String> hotKeywords;
    /**
     * Suggestion lists keyed by the trimmed query they were fetched for; KeywordsCallback fills it
     * and SearchTextWatcher reads it.
     */
    Map<String, List<String>> keywordCache;

    /**
     * The query most recently sent for suggestions or served from the cache; KeywordsCallback uses
     * it both as request text and as cache key.
     */
    String lastKeyword;
    LinearLayout keywordLayout;

    private KeywordFlowLayout keywordFlow;
    TaggedLogger log = TaggedLogger.forClass(SearchFragment.class);

    /**
     * Ten chip backgrounds; showKeywords gives each chip one at random, so chips may share a
     * background.
     */
    private static final int[] keywordBackgrounds = {
            R.drawable.bg_keyword_01,
            R.drawable.bg_keyword_02,
            R.drawable.bg_keyword_03,
            R.drawable.bg_keyword_04,
            R.drawable.bg_keyword_05,
            R.drawable.bg_keyword_06,
            R.drawable.bg_keyword_07,
            R.drawable.bg_keyword_08,
            R.drawable.bg_keyword_09,
            R.drawable.bg_keyword_10
    };

    private ShakeDetector shakeDetector;
    private ViewGroup.LayoutParams keywordParams;

    /**
     * Starts true and becomes false for good once ShakeDetector.start throws
     * UnsupportedOperationException in onResume; after that the button replaces the shake image.
     */
    boolean shakeSupported = true;
    /**
     * True while a hot-keyword load runs; HotKeywordCallback sets and clears it, and both shake
     * triggers check it so loads do not overlap.
     */
    boolean hotLoading;

    KeywordAdapter suggestionAdapter;

    ApiLoaderCallbacks<List<String>> suggestionCallback = new KeywordsCallback(this);
    ApiLoaderCallbacks<List<String>> hotKeywordCallback = new HotKeywordCallback(this);

    private TextView createKeywordView(String keyword, int backgroundResourceId) {
        TextView keywordView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.keyword_text, null);
        keywordView.setTag(keyword);
        keywordView.setText(keyword);
        keywordView.setClickable(true);
        keywordView.setFocusable(true);
        keywordView.setBackgroundResource(backgroundResourceId);
        keywordView.setGravity(Gravity.CENTER_VERTICAL);
        keywordView.setOnClickListener(new KeywordClickListener(this));

        return keywordView;
    }

    /**
     * Does nothing while ViewUtils.areAllFilled reports the field empty; otherwise it hides the
     * keyboard and opens the product list, passing the trimmed query as both the search keyword
     * and the screen title.
     */
    final void search() {
        if (ViewUtils.areAllFilled(searchEdit)) {
            ViewUtils.hideKeyboard(getActivity());

            Intent intent = new Intent(getActivity(), ProductListActivity.class);
            intent.putExtra("type", ListType.NAME);
            intent.putExtra("keyword", ViewUtils.getTrimmedText(searchEdit));
            intent.putExtra("text", ViewUtils.getTrimmedText(searchEdit));
            startActivity(intent);
        }
    }

    /**
     * Fills the flow layout with up to 10 distinct hot keywords in random order.
     */
    final void showKeywords() {
        // Old chips are removed first, so each call redraws the cloud from scratch.
        this.keywordFlow.removeAllViews();

        List<String> pickedKeywords = new ArrayList<String>();

        // get 10 keywords, or all of them when there are fewer
        while (pickedKeywords.size() < Math.min(10, this.hotKeywords.size())) {
            // Draws random indexes and keeps only keywords not yet picked, until min(10, size) are
            // chosen. For example, 25 hot keywords give 10, 4 give all 4 in random order, and an
            // empty list leaves the cloud empty.
            int position = new Random().nextInt(this.hotKeywords.size());
            if (!pickedKeywords.contains(this.hotKeywords.get(position))) {
                pickedKeywords.add(this.hotKeywords.get(position));
            }
        }

        for (String k : pickedKeywords) {
            // Picks a background index in 0..9. For example, nextInt(1000) returning 437 gives 437
            // % 10 = 7, the eighth drawable, and the second modulo leaves it unchanged.
            int index = new Random().nextInt(keywordBackgrounds.length * 100) % keywordBackgrounds.length;
            int id = keywordBackgrounds[index % keywordBackgrounds.length];

            TextView keywordView = createKeywordView(k, id);

            keywordFlow.addView(keywordView, keywordParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotKeywords = new ArrayList<String>();
        keywordCache = new HashMap<String, List<String>>();
        keywordParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shakeDetector = new ShakeDetector(getActivity());
        suggestionAdapter = new KeywordAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View searchView = inflater.inflate(R.layout.search, null);
        searchEdit = (AutoCompleteTextView) searchView.findViewById(R.id.edit_search);
        searchButton = (ImageButton) searchView.findViewById(R.id.button_search);
        shakeImage = (ImageView) searchView.findViewById(R.id.image_shake);
        shakeButton = (Button) searchView.findViewById(R.id.button_shake);
        loadingBar = (ProgressBar) searchView.findViewById(R.id.progress_loading);
        keywordLayout = (LinearLayout) searchView.findViewById(R.id.layout_keyword);

        // The flow layout takes the normal_length dimension, in pixels, for both size arguments;
        // it is rebuilt with each view, which is why the chips are redrawn below.
        keywordFlow = new KeywordFlowLayout(getActivity(),
                getResources().getDimensionPixelSize(R.dimen.normal_length),
                getResources().getDimensionPixelSize(R.dimen.normal_length));
        keywordLayout.addView(keywordFlow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The button starts disabled; SearchTextWatcher enables it once the field has text.
        searchButton.setEnabled(false);
        searchEdit.setAdapter(suggestionAdapter);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnItemClickListener(new SuggestionClickListener(this));
        searchEdit.setOnEditorActionListener(new KeywordSearchActionListener(this));

        searchButton.setOnClickListener(new SearchButtonClickListener(this));

        // An empty list means no hot keywords have loaded yet, so the section stays hidden until
        // HotKeywordCallback shows it; otherwise the retained list is redrawn without a new
        // request.
        if (hotKeywords.isEmpty()) {
            keywordLayout.setVisibility(View.GONE);
            ApiLoaderCallbacks.load(getActivity(), hotKeywordCallback);
        } else {
            keywordLayout.setVisibility(View.VISIBLE);
            showKeywords();
        }

        shakeButton.setOnClickListener(new ShakeButtonClickListener(this));
        shakeDetector.setListener(new HotKeywordShakeListener(this));

        return searchView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shakeSupported) {
            shakeDetector.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shakeSupported) {
            try {
                shakeDetector.start();
                shakeSupported = true;

            } catch (UnsupportedOperationException e) {
                shakeSupported = false;
                shakeImage.setVisibility(View.GONE);
                shakeButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
