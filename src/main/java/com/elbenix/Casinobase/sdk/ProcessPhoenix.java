package com.elbenix.Casinobase.sdk;

import android.content.Context;
import android.content.Intent;

public class ProcessPhoenix {
    /**
     * Restarts the app's process into the activity of that class name.
     */
    public static void triggerRebirth(Context context, String activityClassName) {
        // The name is taken as a full class name inside this app's package, which comes from the
        // context.
        Intent intent = new Intent();
        intent.setClassName(context, activityClassName);
        com.jakewharton.processphoenix.ProcessPhoenix.triggerRebirth(context, intent);
    }
}
