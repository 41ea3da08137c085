/*
 * Combines an ArcLayout of items with a control view, both inflated from one layout resource. Each
 * item's click listener is wrapped in ArcMenuClickListener. On a tap, the tapped item grows and
 * fades while the others shrink. When the tapped item's animation ends, a posted MenuCollapseTask
 * calls close, which clears item animations and collapses the arc. open and close both go through
 * ArcLayout.setExpanded, which flips the state on each call.
 */
package com.teltatro.gracegift.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.Styleable;

/**
 * Menu made of an ArcLayout of items and a control view.
 */
public class ArcMenu extends RelativeLayout {
	/**
	 * Package-private so the click listener can walk and invalidate the items.
	 */
	ArcLayout itemLayout;
	private ViewGroup controlLayout;

	public ArcMenu(Context context) {
		super(context);
		initViews(context);
	}

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		applyAttributes(attrs);
	}

	private View.OnClickListener wrapClickListener(final View.OnClickListener onClickListener) {
		return new ArcMenuClickListener(this, onClickListener);
	}

	/**
	 * Must run before applyAttributes, which uses itemLayout.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.arc_menu, this);
		itemLayout = (ArcLayout) findViewById(R.id.item_layout);

		controlLayout = (ViewGroup) findViewById(R.id.control_layout);
		controlLayout.setClickable(true);
		// That touch listener returns false, so touches still reach the click listener set through
		// setOnControllerClickListener.
		controlLayout.setOnTouchListener(new ArcMenuTouchListener(this));
	}

	private void applyAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.ArcLayout, 0, 0);
			float startAngle = a.getFloat(Styleable.ArcLayout_fromDegrees, 270);
			float endAngle = a.getFloat(Styleable.ArcLayout_toDegrees, 360);

			itemLayout.setArcAngles(startAngle, endAngle);

			int defaultChildSize = itemLayout.getChildSize();
			// Defaults to the item layout's current size, so without this attribute the size stays
			// as the inflated layout set it.
			int childSize = a.getDimensionPixelSize(Styleable.ArcLayout_childSize, defaultChildSize);

			itemLayout.setChildSize(childSize);

			a.recycle();
		}
	}

	private static Animation createMenuAnimation(long duration, boolean isAdding) {
		AnimationSet menuAnimation = new AnimationSet(true);
		// Relative to self at 0.5 scales about the item centre. The tapped item grows to
		// 2x, others shrink to 0, and both fade out.
		menuAnimation.addAnimation(new ScaleAnimation(1.0F, isAdding ? 2.0F : 0.0F, 1.0F, isAdding ? 2.0F : 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
		menuAnimation.addAnimation(new AlphaAnimation(1.0f, 0f));
		menuAnimation.setDuration(duration);
		menuAnimation.setInterpolator(new DecelerateInterpolator());
		menuAnimation.setFillAfter(true);
		return menuAnimation;
	}

	final Animation animateItem(View view, boolean isAdding, long duration) {
		Animation anim = createMenuAnimation(duration, isAdding);
		// setAnimation only attaches the animation, which starts when the view is next drawn; this
		// is why the click listener invalidates the item layout afterwards.
		view.setAnimation(anim);
		return anim;
	}

	final void close() {
		int itemCount = itemLayout.getChildCount();
		// Clears the grow and shrink animations before collapsing, so the items are drawn again at
		// their laid-out spots.
		for (int i = 0; i < itemCount; i++) {
			itemLayout.getChildAt(i).clearAnimation();
		}
		itemLayout.setExpanded(false);
	}

	public void open() {
		itemLayout.setExpanded(true);
	}

	/**
	 * The item is added to the arc. A click on it first starts the menu animation and then calls
	 * onClickListener, which may be null.
	 */
	public void addItem(View itemAddingView, View.OnClickListener onClickListener) {
		itemLayout.addView(itemAddingView);
		itemAddingView.setOnClickListener(wrapClickListener(onClickListener));
	}

	public void setOnControllerClickListener(View.OnClickListener onClickListener) {
		controlLayout.setOnClickListener(onClickListener);
	}
}
