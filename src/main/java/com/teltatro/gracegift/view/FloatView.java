/*
 * LinearLayout that hands each back-key release to an optional listener and reports it as handled.
 * All other key events go through normal dispatch.
 */
package com.teltatro.gracegift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class FloatView extends LinearLayout {
	private OnBackKeyListener backKeyListener;

	public FloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;

		int keyCode = event.getKeyCode();
		int action = event.getAction();
		// The back key's press is not intercepted and still reaches children. Only the release is
		// swallowed, even when no listener is set.
		if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			if (backKeyListener != null) {
				backKeyListener.onBackKey();
			}
		} else {
			result = super.dispatchKeyEvent(event);
		}

		return result;
	}
	
	public void setOnBackKeyListener(OnBackKeyListener listener) {
		this.backKeyListener = listener;
	}
}
