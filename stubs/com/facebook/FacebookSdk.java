// Stand-in for the Facebook SDK, which needs its service and an app id: only what the project calls.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
        // Only logs; the SDK reads its app id and sets itself up here.
        Log.i("FacebookSdk", "initialized for " + context.getPackageName());
    }
}
