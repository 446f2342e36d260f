/*
 * Main game activity: keeps the screen on, fixes orientation to sensor landscape, then passes
 * itself and the CasinoSdk class to CasinoProjectManager.onCreate. The two static native methods
 * are declared here and implemented in native code.
 */
package com.velneza;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.elbenix.CasinoSdk;
import com.elbenix.Casinobase.CasinoProjectManager;
import com.elbenix.Casinobase.sdk.CasinoBaseActivity;

public class RealActivity extends CasinoBaseActivity {
    private static native boolean nativeIsLandScape();
    private static native boolean nativeIsDebug();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Sensor landscape allows either landscape direction, following the device sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        CasinoProjectManager.onCreate(this, CasinoSdk.class);
    }



}
