/*
 * Receives the trimmed field text when InputTextDialog's confirm button is pressed.
 */
package com.teltatro.gracegift.dialog;

/**
 * @Description 输入框回调接口
 */
public interface InputCallback {
	public void onInput(String input);
}
