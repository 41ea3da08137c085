/*
 * Static helpers for views: reading trimmed EditText input and checking that every field is
 * filled, hiding the soft keyboard, showing toasts, formatting dates and setting paint styles on
 * TextViews, and tinting the platform overscroll drawables.
 */
package com.teltatro.gracegift.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class ViewUtils {
	private static final TaggedLogger log = TaggedLogger.forClass(ViewUtils.class);

	/**
	 * Trim String
	 */
	public static String getTrimmedText(EditText text) {
		return text.getText().toString().trim();
	}

	/**
	 * Each drawable has its own try, so a missing "overscroll_glow" still lets "overscroll_edge"
	 * be tinted. getIdentifier returns 0 for an unknown name, and the failing getDrawable is only
	 * logged.
	 */
	public static void tintOverscrollEffect(Context ctx, int color) {
		try {
			int glowDrawableId = ctx.getResources().getIdentifier("overscroll_glow", "drawable", "android");
			Drawable androidGlow = ctx.getResources().getDrawable(glowDrawableId);
			androidGlow.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		} catch (Exception ex) {
			log.warn(ex.getMessage(), ex);
		}
		try {
			int edgeDrawableId = ctx.getResources().getIdentifier("overscroll_edge", "drawable", "android");
			Drawable androidEdge = ctx.getResources().getDrawable(edgeDrawableId);
			androidEdge.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		} catch (Exception ex) {
			log.warn(ex.getMessage(), ex);
		}
	}

	/**
	 * 隱藏鍵盤
	 */
	public static void hideKeyboard(FragmentActivity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Does nothing unless the input method is active and some view in the activity holds
		// focus, because the window token comes from that view.
		if (inputMethodManager.isActive()) {
			View v = activity.getCurrentFocus();
			if (v != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public static void watchTextChanges(View button, EditText... texts) {
		// All the given fields share one watcher instance.
		FormTextWatcher watcher = new FormTextWatcher(button, texts);
		for (EditText et : texts) {
			et.addTextChangedListener(watcher);
		}
	}

	public static void applyStrikeThrough(TextView textView) {
		Paint p = textView.getPaint();
		// setFlags replaces every paint flag, clearing anti-aliasing and any underline, so
		// anti-aliasing is switched back on right after.
		p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		p.setAntiAlias(true);
	}

	public static void setDateText(TextView tv, Calendar c) {
		tv.setText(DateFormat.format("yyyy/MM/dd", c));
	}


	/**
	 * A field holding only whitespace counts as empty. With no fields at all the loop is skipped
	 * and the result is true.
	 */
	public static boolean areAllFilled(EditText... txts) {
		boolean result = false;
		
		for(EditText txt : txts) {
			if(TextUtils.isEmpty(getTrimmedText(txt))) {
				return result;
			}
		}
		result = true;
		return result;
	}

	public static void showToast(Context ctx, int messageId) {
		Toast failToast = Toast.makeText(ctx, messageId, Toast.LENGTH_LONG);
		failToast.show();
	}

	public static void applyUnderline(TextView txt) {
		TextPaint paint = txt.getPaint();
		paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
		paint.setAntiAlias(true);
	}
}
