package com.teltatro.gracegift.ui;

import android.view.View;

/**
 * 對控制選單設定監聽器
 */
public interface MenuClickListener {
    
    /**
     * 設定控制選單監聽器
     */
    void onSetMenuClickListener(View menuView);
}
