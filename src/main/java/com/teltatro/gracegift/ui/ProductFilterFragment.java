package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.ProductCriteria;
import com.teltatro.gracegift.bean.ProductFilter;
import com.teltatro.gracegift.util.ViewUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Filter screen for price range and size, color, heel and material options. The ProductFilter
 * comes from argument "data", and preselection from ProductCriteria "option".
 */
public class ProductFilterFragment extends Fragment {

    /** Typed prices beyond int range are clamped to this. */
    private static final BigInteger MAX_PRICE = BigInteger.valueOf(Integer.MAX_VALUE);

    private Button doneButton;
    private Button clearButton;

    private ProductFilter filter;
    private ProductCriteria criteria;

    List<CheckBox> allCheckBoxes;
    private List<CheckBox> sizeBoxes;
    private List<CheckBox> colorBoxes;
    private List<CheckBox> heelBoxes;
    private List<CheckBox> materialBoxes;

    EditText highPriceInput;
    EditText lowPriceInput;
    private ViewGroup sizeLayout;
    private ViewGroup colorLayout;
    private ViewGroup heelLayout;
    private ViewGroup materialLayout;

    OnFilterSelectedListener listener;

    /**
     * Builds fresh criteria from the current inputs. A price is set only for non-empty,
     * digits-only text: "1200" gives 1200, while "12.5" or "-3" are skipped. Digits beyond int
     * range, e.g. "99999999999", give Integer.MAX_VALUE.
     */
    final ProductCriteria buildCriteria() {

        ProductCriteria criteria = new ProductCriteria();
        final String priceHigh = ViewUtils.getTrimmedText(highPriceInput);
        final String priceLow = ViewUtils.getTrimmedText(lowPriceInput);
// Set price in criteria first.
        if (!TextUtils.isEmpty(priceHigh) && TextUtils.isDigitsOnly(priceHigh)) {
            criteria.setPriceHigh(new BigInteger(priceHigh).min(MAX_PRICE).intValue());
        }
        if (!TextUtils.isEmpty(priceLow) && TextUtils.isDigitsOnly(priceLow)) {
            criteria.setPriceLow(new BigInteger(priceLow).min(MAX_PRICE).intValue());
        }

// Add checked criteria into ProductCriteria for each group.
        collectChecked(sizeBoxes, criteria.getSizeSet());
        collectChecked(colorBoxes, criteria.getColorSet());
        collectChecked(heelBoxes, criteria.getHeelSet());
        collectChecked(materialBoxes, criteria.getMaterialSet());
        return criteria;
    }

    /**
     * Populates each candidate item to its related ViewGroup.
     *
     * @param candidates - candidates of items.
     * @param container  - candidate container of view.
     */
    private void populateGroup(List<CheckBox> holder, ViewGroup container, List<String> candidates, Set<String> criteria) {

        // Only the holder is reset here. Views already in container are not removed.
        holder.clear();
        // A group with no candidates is hidden entirely.
        if (candidates.isEmpty()) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (String text : candidates) {
                // A box starts checked when its text is in the saved criteria set.
                container.addView(addFilterItem(holder, inflater, text, criteria.contains(text)));
            }
        }
    }

    /**
     * Inflates item layout to a {@code CheckBox}.
     *
     * @param holder   - the list holds all currently added {@code CheckBox}.
     * @param inflater - the layout inflater.
     * @param text     - the text showing on item name.
     */
    private View addFilterItem(List<CheckBox> holder, LayoutInflater inflater, String text, boolean isChecked) {

        View view = inflater.inflate(R.layout.list_item_filter, null);
        TextView content = (TextView) view.findViewById(R.id.text_item);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_item);

        content.setText(text);
        checkBox.setChecked(isChecked);
        // The tag is the label text, and collectChecked reads it back as the criterion value, so
        // the two must stay the same string.
        checkBox.setTag(text);

// Add CheckBox to holder for further operation.
        holder.add(checkBox);
        // allCheckBoxes spans every group so Clear can uncheck them all at once.
        allCheckBoxes.add(checkBox);
        return view;
    }

    /**
     * Collects checked information.
     *
     * @param holder   - holder list which contains all the {@link CheckBox CheckBoxes}.
     * @param criteria - output criteria list of checked state.
     */
    private static void collectChecked(List<CheckBox> holder, Set<String> criteria) {

        // Adds into the given set, so duplicate labels collapse into one entry.
        for (CheckBox checkBox : holder) {
            if (checkBox.isChecked()) {
                criteria.add((String) checkBox.getTag());
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnFilterSelectedListener; otherwise this cast throws
        // ClassCastException.
        listener = (OnFilterSelectedListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "data" must hold a ProductFilter because onCreateView dereferences filter. "option" may
        // be absent, and then empty criteria are used.
        filter = (ProductFilter) getArguments().getSerializable("data");
        criteria = (ProductCriteria) getArguments().getSerializable("option");
        allCheckBoxes = new ArrayList<>();
        sizeBoxes = new ArrayList<>();
        colorBoxes = new ArrayList<>();
        heelBoxes = new ArrayList<>();
        materialBoxes = new ArrayList<>();

        if (criteria == null) {
            criteria = new ProductCriteria();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.product_filter, null);
        doneButton = (Button) view.findViewById(R.id.button_done);
        clearButton = (Button) view.findViewById(R.id.button_clear);
        highPriceInput = (EditText) view.findViewById(R.id.edit_price_high);
        lowPriceInput = (EditText) view.findViewById(R.id.edit_price_low);
        sizeLayout = (ViewGroup) view.findViewById(R.id.layout_size);
        colorLayout = (ViewGroup) view.findViewById(R.id.layout_color);
        heelLayout = (ViewGroup) view.findViewById(R.id.layout_heel);
        materialLayout = (ViewGroup) view.findViewById(R.id.layout_material);

        doneButton.setOnClickListener(new ApplyFilterClickListener(this));
        clearButton.setOnClickListener(new ClearFilterClickListener(this));

// Set saved price range first (inside criteria).
        if (criteria.getPriceHigh() > 0) {
            highPriceInput.setText(String.valueOf(criteria.getPriceHigh()));
        }
        if (criteria.getPriceLow() > 0) {
            lowPriceInput.setText(String.valueOf(criteria.getPriceLow()));
        }

// Collect all CheckBoxes and show on ViewGroup correspondingly.
        allCheckBoxes.clear();
// Show size group.
        populateGroup(sizeBoxes, sizeLayout, filter.getSizeList(), criteria.getSizeSet());
// Show color group.
        populateGroup(colorBoxes, colorLayout, filter.getColorList(), criteria.getColorSet());
// Show heel group.
        populateGroup(heelBoxes, heelLayout, filter.getHeelList(), criteria.getHeelSet());
// Show material group.
        populateGroup(materialBoxes, materialLayout, filter.getMaterialList(), criteria.getMaterialSet());
        return view;
    }
}
