// Stand-in for the Facebook SDK, which needs its service and an app id: only what the project calls.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private static Context s_context;

    public static void sdkInitialize(Context context) {
        s_context = context.getApplicationContext();
        Log.i("FacebookSdk", "initialized for " + s_context.getPackageName());
    }
}
