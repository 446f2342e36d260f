// Stand-in for Firebase Analytics: each event is logged here instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics s_instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (s_instance == null)
            s_instance = new FirebaseAnalytics();
        return s_instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
    }
}
