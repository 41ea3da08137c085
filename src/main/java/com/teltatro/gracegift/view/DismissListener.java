/*
 * Callback that FloatMenuWindow invokes from hideWindow when it is dismissed.
 */
package com.teltatro.gracegift.view;

public interface DismissListener {

	void onDismiss();
}
