/*
 * Animation that rotates a view about its center while moving it by absolute pixel deltas, with
 * both interpolated linearly. The constructor stores the deltas and angles. initialize resolves
 * them to pixels against the view size, and applyTransformation builds the matrix for each frame:
 * rotation first, then translation.
 */
package com.teltatro.gracegift.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotateTranslateAnimation extends Animation {
    private float mPivotXValue;
    private float mPivotYValue;
    private float mPivotXRelative;
    private float mPivotYRelative;
    private float mFromX;
    private float mToX;
    private float mFromY;
    private float mToY;

    /**
     * All translation values are ABSOLUTE, so resolveSize returns the deltas unchanged as pixels.
     */
    private int mFromXType = ABSOLUTE;
    private int mToXType = ABSOLUTE;
    private int mFromYType = ABSOLUTE;
    private int mToYType = ABSOLUTE;

    private float mFromXValue = 0.0f;
    private float mToXValue = 0.0f;
    private float mFromYValue = 0.0f;
    private float mToYValue = 0.0f;

    private int mPivotXType = ABSOLUTE;
    private int mPivotYType = ABSOLUTE;

    private float mFromDegrees;
    private float mToDegrees;

    public RotateTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, float fromDegrees, float toDegrees) {
        mFromXValue = fromXDelta;
        mToXValue = toXDelta;
        mFromYValue = fromYDelta;
        mToYValue = toYDelta;
        mFromXType = ABSOLUTE;
        mToXType = ABSOLUTE;
        mFromYType = ABSOLUTE;
        mToYType = ABSOLUTE;

        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;

        // A pivot of 0.5 relative to self resolves to the view's center, e.g. an 80-pixel-wide
        // view gives pivot x 40.
        mPivotXRelative = 0.5f;
        mPivotXType = Animation.RELATIVE_TO_SELF;
        mPivotYRelative = 0.5f;
        mPivotYType = Animation.RELATIVE_TO_SELF;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        // The resolved pivot is 0,0 only when the view has zero size, in which case rotation is
        // about the origin.
        if (mPivotXValue == 0.0f && mPivotYValue == 0.0f) {
            t.getMatrix().setRotate(degrees);
        } else {
            t.getMatrix().setRotate(degrees, mPivotXValue, mPivotYValue);
        }

        // Each axis is interpolated only when its endpoints differ, e.g. from 0 to 100 at time
        // 0.25 gives dx = 25.
        float dx = mFromX;
        float dy = mFromY;
        if (mFromX != mToX) {
            dx = mFromX + ((mToX - mFromX) * interpolatedTime);
        }
        if (mFromY != mToY) {
            dy = mFromY + ((mToY - mFromY) * interpolatedTime);
        }

        // postTranslate applies after the rotation, so the offset moves the view in screen axes
        // and is not itself rotated.
        t.getMatrix().postTranslate(dx, dy);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mFromX = resolveSize(mFromXType, mFromXValue, width, parentWidth);
        mToX = resolveSize(mToXType, mToXValue, width, parentWidth);
        mFromY = resolveSize(mFromYType, mFromYValue, height, parentHeight);
        mToY = resolveSize(mToYType, mToYValue, height, parentHeight);
        mPivotXValue = resolveSize(mPivotXType, mPivotXRelative, width, parentWidth);
        mPivotYValue = resolveSize(mPivotYType, mPivotYRelative, height, parentHeight);
    }

}
