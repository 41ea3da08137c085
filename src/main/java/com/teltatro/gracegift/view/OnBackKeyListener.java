/*
 * Callback that FloatView invokes when the back key is released.
 */
package com.teltatro.gracegift.view;

public interface OnBackKeyListener {
	void onBackKey();
}
