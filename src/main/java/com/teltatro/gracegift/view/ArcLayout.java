/*
 * Places child views on an arc around the centre of a fixed square and animates them between the
 * centre and the arc. The expanded flag picks the layout: onLayout puts children at the radius
 * when expanded and at radius 0 otherwise. To expand, animateChild runs on every child while the
 * flag still holds its old value, and only then is the flag flipped. The animations fill after;
 * when the last one ends, ArcLayoutResetTask clears them and requests layout, so onLayout settles
 * the children at their new positions. Angles are in degrees, with y growing downward.
 */
package com.teltatro.gracegift.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.teltatro.gracegift.Styleable;

/**
 * ViewGroup that arranges its children along an arc.
 */
public class ArcLayout extends ViewGroup {
	private float startAngle = 270;
	private float endAngle = 360;

	/**
	 * Set in onMeasure from screen density, so it is 0 until the first measure.
	 */
	private int radius;

	private boolean expanded = false;

	private int childSize;

	public ArcLayout(Context context) {
		super(context);
	}

	public ArcLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (attrs != null) {
			// A negative size is clamped to 0.
			TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.ArcLayout, 0, 0);

			startAngle = a.getFloat(Styleable.ArcLayout_fromDegrees, 270);
			endAngle = a.getFloat(Styleable.ArcLayout_toDegrees, 360);
			childSize = Math.max(a.getDimensionPixelSize(Styleable.ArcLayout_childSize, 0), 0);

			a.recycle();
		}
	}

	/**
	 * When the layout is expanded, so the children are collapsing, index order is reversed: with 4
	 * children, index 3 maps to 0 and index 0 maps to 3.
	 */
	private static int mirroredIndex(boolean expanded, int childCount, int childIndex) {
		return expanded ? (childCount - 1 - childIndex) : childIndex;
	}

	/**
	 * Each child gets an even slot of duration times delayPercent, and the interpolator then
	 * reshapes that slot's fraction of the total. Example: duration 300, percent 0.1, 4 children,
	 * expanded, index 1 gives a slot of 30 and mirrored index 2, so a delay of 60 out of 120. That
	 * fraction of 0.5 becomes 0.25 under AccelerateInterpolator, so the delay is 30 ms.
	 */
	private static long computeStartDelay(int childCount, boolean expanded, int childIndex, float delayPercent,
			long duration, Interpolator interpolator) {
		float delayAfter = duration * delayPercent;
		long delayBefore = (long) (delayAfter * mirroredIndex(expanded, childCount, childIndex));
		float totalDelay = delayAfter * childCount;

		float delayInterpolation = delayBefore / totalDelay;
		delayInterpolation = interpolator.getInterpolation(delayInterpolation);

		return (long) (delayInterpolation * totalDelay);
	}

	/**
	 * Returns a square of side size centred on the point at the given angle and distance radius
	 * from x, y. Example: centre 140, 140, radius 98, angle 0 and size 40 give a centre of 238,
	 * 140 and bounds 218, 120, 258, 160.
	 */
	private static Rect getItemBounds(int x, int y, int radius, float angle, int size) {
		double centerX = x + radius * Math.cos(Math.toRadians(angle));
		double centerY = y + radius * Math.sin(Math.toRadians(angle));
		int left = (int) (centerX - size / 2);
		int top = (int) (centerY - size / 2);
		int right = (int) (centerX + size / 2);
		int bottom = (int) (centerY + size / 2);
		return new Rect(left, top, right, bottom);
	}

	private static Animation createOpenAnimation(float x, float toXDelta, float y, float toYDelta, long startOffset,
			long duration, Interpolator interpolator) {
		// Fill-after keeps the child drawn at its end position until clearChildAnimations removes
		// the animation and a fresh layout takes over.
		Animation a = new RotateTranslateAnimation(0, toXDelta, 0, toYDelta, 0, 0);
		a.setStartOffset(startOffset);
		a.setDuration(duration);
		a.setInterpolator(interpolator);
		a.setFillAfter(true);
		return a;
	}

	final void clearChildAnimations() {
		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			getChildAt(i).clearAnimation();
		}

		// Once animations are cleared, the new layout pass puts children where the updated
		// expanded flag says.
		requestLayout();
	}

	private void animateChild(final View child, final int childIndex, long duration) {
		// Read before setExpanded flips the flag, so true here means the children are moving in to
		// the centre and false means they are moving out to the radius.
		final boolean isExpanded = this.expanded;
		int x = getWidth() / 2;
		int y = getHeight() / 2;
		int r = isExpanded ? 0 : radius;
		int childCount = getChildCount();
		// Same angle step as onLayout: the span from start to end angle, split over childCount - 1
		// gaps. A single child has no gap and sits at the start angle.
		float childAngle = (childCount > 1 ? (this.endAngle - this.startAngle) / (childCount - 1) * childIndex : 0) + this.startAngle;
		Rect toBounds = getItemBounds(x, y, r, childAngle, childSize);
		// Deltas run from the child's current laid-out spot to its target, since an animation only
		// shifts drawing and leaves the layout bounds unchanged.
		int toXDelta = toBounds.left - child.getLeft();
		int toYDelta = toBounds.top - child.getTop();

		float delayPercent = 0.1f;
		Interpolator interpolator = isExpanded ? new AccelerateInterpolator() : new OvershootInterpolator(1.5f);
		long startDelay = computeStartDelay(childCount, isExpanded, childIndex, delayPercent, duration, interpolator);

		Animation animation;
		if (this.expanded) {
			animation = createCloseAnimation(0, toXDelta, 0, toYDelta, startDelay, duration, interpolator);
		} else {
			animation = createOpenAnimation(0, toXDelta, 0, toYDelta, startDelay, duration, interpolator);
		}

		// The child with the highest mirrored index has the last delay slot, and only its listener
		// triggers the reset.
		boolean isLastItem = mirroredIndex(isExpanded, childCount, childIndex) == childCount - 1;
		animation.setAnimationListener(new ArcChildAnimationListener(this, isLastItem));

		child.setAnimation(animation);
	}


	private static Animation createCloseAnimation(float x, float toXDelta, float y, float toYDelta, long startOffset,
			long duration, Interpolator interpolator) {
		Animation a = new RotateTranslateAnimation(0, toXDelta, 0, toYDelta, 0, 0);
		a.setStartOffset(startOffset);
		// Closing runs in half the time: 150 ms for the 300 passed by setExpanded.
		a.setDuration(duration / 2);
		a.setInterpolator(interpolator);
		a.setFillAfter(true);
		return a;
	}

	public void setArcAngles(float startAngle, float endAngle) {
		if (this.startAngle != startAngle || this.endAngle != endAngle) {
			this.startAngle = startAngle;
			this.endAngle = endAngle;

			requestLayout();
		}
	}

	/**
	 * The stored flag flips on every call, whatever the argument. The argument only decides
	 * whether children are animated first (true) or a layout is requested (false).
	 */
	public void setExpanded(boolean expanded) {
		if (expanded) {
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				animateChild(getChildAt(i), i, 300);
			}
		}

		this.expanded = !this.expanded;
		if (!expanded) {
			requestLayout();
		}
		invalidate();
	}

	public int getChildSize() {
		return childSize;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int x = getWidth() / 2;
		int y = getHeight() / 2;
		// When collapsed, all children sit stacked at the centre.
		int currentRadius = this.expanded ? radius : 0;
		int childCount = getChildCount();
		// Example: start 270, end 360, 4 children give a step of 30, so angles 270, 300, 330 and
		// 360.
		float angleStep = (this.endAngle - this.startAngle) / (childCount - 1);
		float childAngle = this.startAngle;
		for (int i = 0; i < childCount; i++, childAngle += angleStep) {
			View child = getChildAt(i);
			Rect bounds = getItemBounds(x, y, currentRadius, childAngle, childSize);
			child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Converts dp to pixels with rounding, so at density 2 the radius is 196 and the side is
		// 560. The given measure specs are not consulted.
		radius = (int) (98.0F * density + 0.5F);
		int size = (int) (280.0F * density + 0.5F);
		setMeasuredDimension(size, size);

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// Every child is measured to exactly childSize in both directions.
			child.measure(MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
		}
	}

	public void setChildSize(int childSize) {
		if (this.childSize == childSize) {
			return;
		}

		// Negative sizes are ignored, which matches the clamp in the XML constructor.
		if (childSize < 0) {
			return;
		}

		this.childSize = childSize;
		requestLayout();
	}
}
