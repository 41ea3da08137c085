/*
 * Contract for two-button alerts; the click listeners call these methods before dismissing the
 * dialog.
 */
package com.teltatro.gracegift.dialog;

/**
 * @Description 弹窗回调接口
 */
public interface DialogCallback {
	public void onPositive();

	public void onNegative();
}
