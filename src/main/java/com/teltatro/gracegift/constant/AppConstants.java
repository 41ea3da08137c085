/*
 * Holds app-wide settings as public static strings: the version, service identifiers, site URLs,
 * deep-link schemes and store links. AppUpdateController reads marketUrl and playStoreUrl to pick
 * a store link.
 */
package com.teltatro.gracegift.constant;

public class AppConstants {

    /**
     * None of these fields is final, so any code can reassign them at runtime.
     */
    public static String appVersion = "1.0.7";
    public static String facebookAppId = "YOUR_FACEBOOK_APP_ID";
    public static String gcmSenderId = "YOUR_GCM_SENDER_ID";
    public static String webUrl = "https://www.store.example";
    public static String mobileWebUrl = "https://www.store.example/mobile";
    public static String registerRuleUrl = "https://www.store.example/index/registerrule?platform=android";

    // deep-linking scheme
    public static String noScheme = "gg://no";
    public static String yesScheme = "gg://yes";

    // market-url: deep-linking to Google Play Store
    public static String marketUrl = "market://details?id=com.example.store";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.store";
}
