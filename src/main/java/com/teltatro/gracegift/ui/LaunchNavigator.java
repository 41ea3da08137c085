/*
 * Actions the launch screen asks its hosting activity to take once connectivity is known.
 */
package com.teltatro.gracegift.ui;

public interface LaunchNavigator {

    void startApp();
    
    void showNetworkError();
}
