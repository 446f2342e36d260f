// Stand-in for the AppsFlyer SDK, whose attribution service can't be reached here: start reports
// an organic install, and events are logged here instead of being sent.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    /** How long the service takes to answer. */
    public static final long ANSWER_DELAY_MS = 100;

    private static final AppsFlyerLib s_instance = new AppsFlyerLib();

    private AppsFlyerConversionListener m_listener;
    private String m_channel;

    public static AppsFlyerLib getInstance() {
        return s_instance;
    }

    /**
     * This stub ignores the dev key and context. The real SDK needs the key to reach its service.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        m_listener = listener;
        return this;
    }

    public void setOutOfStore(String channel) {
        m_channel = channel;
    }

    public void start(Context context) {
        final AppsFlyerConversionListener listener = m_listener;
        final Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("af_channel", m_channel);
        data.put("media_source", null);
        if (listener != null)
            new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onConversionDataSuccess(data), ANSWER_DELAY_MS);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener listener) {
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
        listener.onSuccess();
    }
}
