/*
 * Overrides each lifecycle, intent and result callback of the game's activity so that it calls the
 * Activity super method first and then the same-named hook on the SDK that CasinoProjectManager
 * holds. onCreate is not overridden here, so the SDK's onCreate runs from
 * CasinoProjectManager.onCreate instead.
 */
package com.elbenix.Casinobase.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.elbenix.Casinobase.CasinoProjectManager;

/**
 * The game's activity: hands each lifecycle call on to the manager's SDK once there is one.
 */
public class CasinoBaseActivity extends Activity {

    /**
     * Gives null both before the manager exists and if it holds no SDK, so every forward is
     * skipped until setup has run.
     */
    private static CasinoBaseSdk sdk() {
        CasinoProjectManager manager = CasinoProjectManager.getInstance();
        return manager == null ? null : manager.getSDK();
    }

    @Override
    protected void onStart() {
        // Android requires the super call in lifecycle methods and throws if it is missing, so it
        // comes before the SDK hook.
        super.onStart();
        if (sdk() != null) sdk().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (sdk() != null) sdk().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sdk() != null) sdk().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sdk() != null) sdk().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sdk() != null) sdk().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager keeps its static instance here, so the SDK stays reachable through
        // getInstance after the activity is destroyed.
        if (sdk() != null) sdk().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (sdk() != null) sdk().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of screens the SDK starts, such as login and share screens, come back to the SDK
        // only through this forward.
        if (sdk() != null) sdk().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The arrays are passed on as received, so the SDK sees the same entries that Android
        // delivered.
        if (sdk() != null) sdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (sdk() != null) sdk().onConfigurationChanged(newConfig);
    }
}
