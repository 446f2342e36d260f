package com.elbenix.Casinobase;

import com.elbenix.Casinobase.sdk.CasinoBaseActivity;
import com.elbenix.Casinobase.sdk.CasinoBaseSdk;

/**
 * Holds the game's activity and its SDK. getInstance() is null until the first onCreate.
 */
public class CasinoProjectManager {
    /**
     * Every onCreate replaces it, so it holds the latest activity and SDK.
     */
    private static CasinoProjectManager s_instance = null;

    private final CasinoBaseActivity m_activity;
    private final CasinoBaseSdk m_sdk;

    private CasinoProjectManager(CasinoBaseActivity activity, CasinoBaseSdk sdk) {
        m_activity = activity;
        m_sdk = sdk;
    }

    public static CasinoProjectManager getInstance() {
        return s_instance;
    }

    /**
     * Keeps the activity, creates the SDK through its (CasinoBaseActivity) constructor and starts it.
     */
    public static void onCreate(CasinoBaseActivity activity, Class<? extends CasinoBaseSdk> sdkClass) {
        CasinoBaseSdk sdk;
        try {
            // The SDK class needs a public constructor taking exactly CasinoBaseActivity.
            // Otherwise the reflective error is wrapped below.
            sdk = sdkClass.getConstructor(CasinoBaseActivity.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + sdkClass.getName(), e);
        }
        // Published before sdk.onCreate, so the SDK can already reach the manager from its
        // onCreate.
        s_instance = new CasinoProjectManager(activity, sdk);
        sdk.onCreate();
    }

    public CasinoBaseActivity getProjectActivity() {
        return m_activity;
    }

    public CasinoBaseSdk getSDK() {
        return m_sdk;
    }
}
