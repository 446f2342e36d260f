/*
 * Serves as the base class whose public methods the game calls. Its four callback methods each log
 * a fixed name with the value under one tag, then pass both to a single static GameReceiver. The
 * receiver is static, so it can be set before any activity or SDK exists, and it is shared by
 * every instance. The activity is fixed at construction, and the lifecycle hooks are called by
 * CasinoBaseActivity after its super call.
 */
package com.elbenix.Casinobase.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

/**
 * The SDK bridge the game's scripts call. Each job does nothing here; a project's SDK overrides
 * the ones it offers. The callbacks hand their string on to the game's receiver.
 */
public class CasinoBaseSdk {
    /**
     * Log tag shared by every callback, so all traffic to the game can be filtered in one place.
     */
    private static final String TAG = "CasinoBaseSdk";

    /** The game side's receiver of every callback: its name and its string. */
    public interface GameReceiver {
        /**
         * Runs synchronously on whatever thread called the callback method.
         */
        void onCallback(String name, String value);
    }

    /**
     * Holds the last receiver set, and null means callbacks are only logged.
     */
    private static GameReceiver s_receiver = null;

    private final CasinoBaseActivity m_activity;

    /**
     * CasinoProjectManager.onCreate finds subclasses through
     * getConstructor(CasinoBaseActivity.class), so each subclass needs a public constructor with
     * exactly this parameter.
     */
    public CasinoBaseSdk(CasinoBaseActivity activity) {
        m_activity = activity;
    }

    /**
     * Replaces any earlier receiver, and passing null stops forwarding.
     */
    public static void setGameReceiver(GameReceiver receiver) {
        s_receiver = receiver;
    }

    public CasinoBaseActivity GetActivity() {
        return m_activity;
    }

    /**
     * Logs before the null check, so callbacks still appear in the log when no receiver is set.
     */
    private void toGame(String name, String value) {
        Log.i(TAG, name + ": " + value);
        if (s_receiver != null)
            s_receiver.onCallback(name, value);
    }

    /**
     * The names passed on match the method names, which is how a receiver tells the four callbacks
     * apart.
     */
    public void SDKLoginCallback(String param) {
        toGame("SDKLoginCallback", param);
    }

    public void adModCallBack(String param) {
        toGame("adModCallBack", param);
    }

    public void SDKExitCallback(String param) {
        toGame("SDKExitCallback", param);
    }

    public void SDKCommonHandleCallback(String param) {
        toGame("SDKCommonHandleCallback", param);
    }

    /**
     * Called once by CasinoProjectManager.onCreate, after the manager instance has been stored, so
     * getInstance already works inside it.
     */
    public void onCreate() {}
    public void SDKInit() {}
    public void SDKPay(String param) {}
    public void SDKLogin(String param) {}
    public void SDKExit(String param) {}
    public void SDKCommonHandle(String param) {}
    /**
     * An empty string is what CasinoSdkTest expects before any successful login.
     */
    public String getLoginInfo() { return ""; }
    public void FBLogin(String param) {}
    public void FBLogout(String param) {}
    public void FBShare(String param) {}
    public void FBImgShare(String param) {}
    public void GoogleLogin(String param) {}
    public void GoogleLogout(String param) {}
    public void GoogleAd(String param) {}
    public void UnityAd(String param) {}
    public void SysShare(String param) {}
    public void WhatsShare(String param) {}
    public void DoRestartGame(String param) {}
    public void tarckEvent(String eventname, String key, String value) {}
    public void tarckFireBaseEvent(String eventname, String key, String value) {}
    /**
     * Revenue is an int, and CasinoSdkTest passes 19950 for 2 items costing 199.50 rupees.
     */
    public void purchaseEvent(int revenue, int num, String itemid, String orderid, String receiptid) {}

    /**
     * Each hook runs after the matching Activity super call in CasinoBaseActivity.
     */
    public void onStart() {}
    public void onRestart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onNewIntent(Intent intent) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    public void onConfigurationChanged(Configuration newConfig) {}
}
