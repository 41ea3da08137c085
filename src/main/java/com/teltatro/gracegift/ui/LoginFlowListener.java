package com.teltatro.gracegift.ui;

/**
 * 登入狀態改變監聽器
 */
public interface LoginFlowListener {

    /**
     * 使用者嘗試以原有會員登入綁定的狀況
     */
    void onLoginRequested(String id);

    /**
     * 啟動Facebook登入，反應此事件的組件必須要實作Facebook登入流程並且賦予結果
     */
    void onFacebookLogin();
}
