/*
 * Callback that ShakeDetector invokes once for each detected shake.
 */
package com.teltatro.gracegift.view;

public interface ShakeListener {
	public void onShake();
}
