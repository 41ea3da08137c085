/*
 * Shows one product's details and its actions. onCreate reads the product argument and builds the
 * dialog helper and image adapter. onCreateView binds the views, fills the first texts, wires
 * listeners and starts the product info loader. bindProduct fills the views from productInfo, and
 * updateButtons chooses the visible action from selectedSize and its stock. Clicks go through
 * onClick to cart, favorite, share, size, info and arrival-notice actions. The info button's
 * context menu passes product texts to the host activity.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.ProductListActivity;
import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.ImagePagerAdapter;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.bean.ProductInfo;
import com.teltatro.gracegift.constant.ListType;
import com.teltatro.gracegift.constant.YesNo;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFragment;
import com.teltatro.gracegift.ui2.ListenerAttachable;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.TaggedLogger;
import com.teltatro.gracegift.util.ViewUtils;
import com.teltatro.gracegift.view.PageIndicator;

import java.util.List;

/**
 * This fragment shows detailed information of a product.
 */
public class ProductDetailFragment extends BaseFragment implements View.OnClickListener, ListenerAttachable {

    /**
     * The product passed in the arguments; init shows its model name, and the match menu item uses
     * its model color number.
     */
    Product product;
    /**
     * Full product details read by bindProduct, updateButtons, share and the info menu; share and
     * the info items skip their work while it is null.
     */
    ProductInfo productInfo;

    private TextView nameText;
    private ViewPager imagePager;
    /**
     * Helper that shows the confirm, success, cart-limit, size-picker and arrival-notice dialogs.
     */
    DetailViewHelper cartActions;
    PageIndicator pageIndicator;

    ProgressBar loadingBar;
    private ImageButton shareButton;
    Button sizeButton;
    /**
     * Null until a size is picked; while null, add-to-cart and favorite show the confirm dialog
     * instead of acting.
     */
    ProductInfo.Size selectedSize;
    Button addToCartButton;
    Button arriveNoticeButton;
    private TextView soldOutText;

    private TextView priceText;
    private TextView priceCurrencyText;
    private TextView originalPriceText;
    private TextView originalPriceCurrencyText;
    private View detailLayout;
    private View originalPriceLayout;
    private TextView marketingText;
    private TextView preOrderShippingText;
    private Button infoButton;
    ImageButton favoriteButton;
    View bottomLayout;

    /**
     * The host activity, cast in onAttach; receives the title, name and text chosen from the info
     * context menu.
     */
    private ProductInfoListener listener;
    TaggedLogger logger = TaggedLogger.forClass(ProductDetailFragment.class);

    /*
     * API Loaders.
     */
    private ApiLoaderCallbacks<String> favoriteCallback = new FavoriteCallback(this);
    private ApiLoaderCallbacks<ProductInfo> productCallback = new ProductInfoCallback(this);
    ApiLoaderCallbacks<Boolean> arriveNoticeCallback = new ArriveNoticeCallback(this);
    /**
     * Used only when a member with a token adds to cart; guests go through PrefsStore instead.
     */
    private ApiLoaderCallbacks<List<CartCount>> cartCountCallback = new ProductAddToCartCallback(this);

    /**
     * Currency abbreviation read in init and shown beside both the price and the original price.
     */
    private String currency;
    String noticeEmail;
    String soldOutLabel;
    String arriveNoticeLabel;
    /**
     * Created in onCreate, so it outlives each view; init attaches it to the new pager.
     */
    private ImagePagerAdapter imageAdapter;

    private void loadArguments() {
        // Reads the product passed under "data" in the fragment arguments.
        product = (Product) getArguments().get("data");
    }

    private void initHelpers() {

// Initialize controllers, helpers and adapters.
        cartActions = new DetailViewHelper(this);
        imageAdapter = new ImagePagerAdapter(getActivity(), getImageLoader());
    }

    /**
     * Assigns and updates views so that the binding product view is shown on screen.
     */
    final void bindProduct() {

        // Replaces the model name that init put in nameText.
        nameText.setText(productInfo.getName());
// For product description status.
        detailLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(productInfo.getMarketingText())) {
            marketingText.setVisibility(View.GONE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
            marketingText.setVisibility(View.VISIBLE);
            marketingText.setText(productInfo.getMarketingText());
        }
        if (TextUtils.isEmpty(productInfo.getPreOrderShippingDate())) {
            preOrderShippingText.setVisibility(View.GONE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
            preOrderShippingText.setVisibility(View.VISIBLE);
            preOrderShippingText.setText(productInfo.getPreOrderShippingDate());
        }

        priceText.setText(productInfo.getPrice());
        priceCurrencyText.setText(currency);
        // Compares the price strings. When they match, for example both "1200", the original price
        // row is hidden. Otherwise the row shows the original price and its currency struck
        // through.
        if (productInfo.getPrice().equals(productInfo.getOriginalPrice())) {
            originalPriceLayout.setVisibility(View.GONE);
        } else {
            originalPriceLayout.setVisibility(View.VISIBLE);
            originalPriceText.setText(productInfo.getOriginalPrice());
            originalPriceCurrencyText.setText(currency);

            ViewUtils.applyStrikeThrough(originalPriceText);
            ViewUtils.applyStrikeThrough(originalPriceCurrencyText);
        }

// Put URLs to image adapter and notify it of the data change. The adapter outlives the view, so
// the URLs of an earlier bind are dropped first.
        imageAdapter.clear();
        imageAdapter.addUrls(productInfo.getImagesList());
        imageAdapter.notifyDataSetChanged();
// Show the total pages of product images.
        pageIndicator.setCount(productInfo.getImagesList().size());
        pageIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Updates action button's appearance based on condition.
     */
    final void updateButtons() {

// Re-decide what actions are shown based on selected size.
        if (selectedSize == null) {
            // With no size chosen, add-to-cart stays visible, so a tap leads to the confirm
            // dialog. INVISIBLE keeps each hidden view's space in the layout.
            addToCartButton.setVisibility(View.VISIBLE);
            arriveNoticeButton.setVisibility(View.INVISIBLE);
            soldOutText.setVisibility(View.INVISIBLE);

        } else {
            // Puts the chosen size into the size button's text.
            sizeButton.setText(getString(R.string.text_selected_size, selectedSize.getSize()));

// When stock is available.
            if (selectedSize.getStock() > 0) {
                addToCartButton.setVisibility(View.VISIBLE);
                arriveNoticeButton.setVisibility(View.INVISIBLE);
                soldOutText.setVisibility(View.INVISIBLE);

            } else {
                if (YesNo.YES.getValue().equals(productInfo.getProductArrivedNotice())) {
                    addToCartButton.setVisibility(View.INVISIBLE);
                    arriveNoticeButton.setVisibility(View.VISIBLE);
                    soldOutText.setVisibility(View.INVISIBLE);
                } else {
                    addToCartButton.setVisibility(View.INVISIBLE);
                    arriveNoticeButton.setVisibility(View.INVISIBLE);
                    soldOutText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The same layout that onCreateView inflates directly.
        return R.layout.product;
    }

    @Override
    public void bind(View viewRoot) {

        // Only looks up views. init and attachListeners use these fields, so this must run first.
        favoriteButton = (ImageButton) viewRoot.findViewById(R.id.image_favorite);
        shareButton = (ImageButton) viewRoot.findViewById(R.id.image_share);
        nameText = (TextView) viewRoot.findViewById(R.id.text_name);
        infoButton = (Button) viewRoot.findViewById(R.id.button_info);
        detailLayout = viewRoot.findViewById(R.id.layout_text);
        marketingText = (TextView) viewRoot.findViewById(R.id.text_marketing);
        preOrderShippingText = (TextView) viewRoot.findViewById(R.id.text_pre_order_shipping_date);
        imagePager = (ViewPager) viewRoot.findViewById(R.id.pager_image);
        pageIndicator = (PageIndicator) viewRoot.findViewById(R.id.page_indicator);
        priceText = (TextView) viewRoot.findViewById(R.id.text_price);
        priceCurrencyText = (TextView) viewRoot.findViewById(R.id.text_price_currency);
        originalPriceLayout = viewRoot.findViewById(R.id.layout_original_price);
        originalPriceText = (TextView) viewRoot.findViewById(R.id.text_original_price);
        originalPriceCurrencyText = (TextView) viewRoot.findViewById(R.id.text_original_price_currency);
        addToCartButton = (Button) viewRoot.findViewById(R.id.button_add_to_cart);
        arriveNoticeButton = (Button) viewRoot.findViewById(R.id.button_arrive_notice);
        sizeButton = (Button) viewRoot.findViewById(R.id.button_size);
        soldOutText = (TextView) viewRoot.findViewById(R.id.text_sold_out);
        bottomLayout = viewRoot.findViewById(R.id.layout_bottom);
        loadingBar = (ProgressBar) viewRoot.findViewById(R.id.progress_loading);
    }

    @Override
    public void init() {

        currency = PrefsStore.getCurrencyAbbreviation(getActivity());

        // Both labels wrap a string in the text_brackets format.
        soldOutLabel = getString(R.string.text_brackets, getString(R.string.text_sold_out));
        arriveNoticeLabel = getString(R.string.text_brackets, getString(R.string.action_arrive_notice));
        // Shows the name from the argument until bindProduct overwrites it with productInfo's
        // name.
        nameText.setText(product.getModel().getName());
// Setup image pager.
        imagePager.setAdapter(imageAdapter);
// Add context menu to product information button.
        registerForContextMenu(infoButton);
// Re-decide what actions are shown based on selected size.
        updateButtons();
    }

    @Override
    public void attachListeners() {

// Listener for 'View Detailed Product Information'.
        infoButton.setOnClickListener(this);
// Listener for action 'favorite'.
        favoriteButton.setOnClickListener(this);
// Listener for action 'share'.
        shareButton.setOnClickListener(this);
// Listener for action 'add to cart'.
        addToCartButton.setOnClickListener(this);
// Listener for action 'arrival notice'.
        arriveNoticeButton.setOnClickListener(this);
// Listener for action 'size' picker.
        sizeButton.setOnClickListener(this);
        imagePager.setOnPageChangeListener(new DetailPageChangeListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ProductInfoListener; otherwise this cast throws
        // ClassCastException.
        listener = (ProductInfoListener) activity;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the clicked view's id; unknown ids do nothing.
        switch (v.getId()) {

            case R.id.button_add_to_cart:

                if (selectedSize == null) {
                    cartActions.showConfirmDialog();
                } else {
                    final MemberToken token = PrefsStore.getMemberToken(getActivity());
// Guest without token.
                    if (token == null) {
                        // Guests keep the cart in preferences. True starts the session and shows
                        // the success dialog, and false shows the cart limit dialog.
                        boolean status = PrefsStore.addToCart(getActivity(), selectedSize.getProductNo());
// Product had been added into shopping cart successfully.
                        if (status) {
                            FragmentNavigator.startSession(this);
                            cartActions.showSuccessDialog();

                        } else {
                            cartActions.showCartLimitDialog();
                        }
                    } else {
                        // Members with a token add through the cart count loader instead of
                        // preferences.
                        ApiLoaderCallbacks.load(getActivity(), cartCountCallback);
                    }
                }
                break;

            case R.id.button_size:
                cartActions.showSizePicker(productInfo);
                break;

            case R.id.image_share:
                // Before details load there is nothing to share, so the click does nothing. The
                // product name is the subject and chooser title, and getFavor is the body.
                if (productInfo != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra(Intent.EXTRA_SUBJECT, productInfo.getName());
                    intent.putExtra(Intent.EXTRA_TEXT, productInfo.getFavor());
                    startActivity(Intent.createChooser(intent, productInfo.getName()));
                }
                break;

            case R.id.image_favorite:

                final MemberToken token = PrefsStore.getMemberToken(getActivity());
                if (token == null) {
                    // Favorite first requires login, then a chosen size, and only then starts the
                    // favorite loader.
                    FragmentNavigator.requireLoginForFragment(getActivity(), this, false, true);

                } else if (selectedSize == null) {
                    cartActions.showConfirmDialog();

                } else {
                    ApiLoaderCallbacks.load(getActivity(), favoriteCallback);
                }
                break;

            case R.id.button_info:
                // init registered the info button for a context menu, so this opens the
                // product_info menu.
                getActivity().openContextMenu(v);
                break;

            case R.id.button_arrive_notice:
                cartActions.showArriveNoticeDialog();
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Stays true for the handled items even when productInfo is null and nothing is sent.
        boolean result = true;
        switch (item.getItemId()) {

            case R.id.menu_product_intro:
                if (productInfo != null) {
                    // Each info item sends the menu title, the product name and one text from
                    // productInfo to the host activity.
                    listener.onProductInfoSelected(getString(R.string.menu_product_intro), productInfo.getName(), productInfo.getProductDescription());
                }
                break;
            case R.id.menu_product_size_info:
                if (productInfo != null) {
                    listener.onProductInfoSelected(getString(R.string.menu_product_size_info), productInfo.getName(), productInfo.getSizeInfomation());
                }
                break;
            case R.id.menu_product_spec:
                if (productInfo != null) {
                    listener.onProductInfoSelected(getString(R.string.menu_product_spec), productInfo.getName(), productInfo.getProductSpecification());
                }
                break;
            case R.id.menu_product_pattern:
                if (productInfo != null) {
                    listener.onProductInfoSelected(getString(R.string.menu_product_pattern), productInfo.getName(), productInfo.getPatternIntroduction());
                }
                break;

            case R.id.menu_product_match:
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                // Uses the argument product rather than productInfo, so this item works before
                // details load; it opens a MATCH list for the model color number.
                intent.putExtra("id", product.getProductModelColorNo());
                intent.putExtra("type", ListType.MATCH);
                intent.putExtra("text", getString(R.string.menu_product_match));
                startActivity(intent);
                break;

            default:
                // Items not listed here are left to the superclass.
                result = super.onContextItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs once per fragment instance, before any view exists; onCreateView relies on product
        // and imageAdapter being set here.
        loadArguments();
        initHelpers();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Fills the info button's context menu from the product_info menu resource.
        getActivity().getMenuInflater().inflate(R.menu.product_info, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: bind finds the views, init fills them, and attachListeners wires listeners.
        // The product details are requested last.
        View viewRoot = inflater.inflate(R.layout.product, null);
        bind(viewRoot);
        init();
        attachListeners();
        // Starts the product info request; the view is returned without waiting for its result.
        ApiLoaderCallbacks.load(getActivity(), productCallback);
        return viewRoot;
    }
}
