/*
 * Sets up the application process: initializes xUtils with debug off, registers an AppsFlyer
 * conversion listener, starts AppsFlyer, then fetches the advertising id and device id on a
 * background thread. Conversion data reaches the game layer as a JSON string through the SDK
 * callback on CasinoProjectManager; the other listener methods only log.
 */
package com.velneza;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.elbenix.CasinoNativeConnector;
import com.elbenix.Casinobase.AdvertisingIdClient;
import com.elbenix.Casinobase.CasinoProjectManager;
import com.elbenix.Casinobase.sdk.CasinoBaseApplication;
import com.elbenix.Casinobase.systools.CasinoCommonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.x;

public class CasinoApplication extends CasinoBaseApplication {
    public static final String TAG = "GameApplication";


    //----------------appsflyer---------------------

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";


    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        x.Ext.setDebug(false);
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Values are converted to strings and null values are dropped, so packJson
                // receives only non-null string entries.
                Map<String,String> map=new HashMap<>();
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
                    if( conversionData.get(attrName)!=null ){
                        String value = conversionData.get(attrName).toString();
                        map.put(attrName,value);
                    }
                }
                String jsonStr = CasinoCommonUtil.packJson(map);
                // Needs CasinoProjectManager to already have its SDK object when AppsFlyer
                // delivers conversion data.
                CasinoProjectManager.getInstance().getSDK().SDKCommonHandleCallback(jsonStr);
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d(TAG, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d(TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(TAG, "error onAttributionFailure : " + errorMessage);
            }
        };
        // The listener must be passed to init so conversion callbacks reach it once start runs
        // below.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, getApplicationContext());

        AppsFlyerLib.getInstance().setOutOfStore("shareit");
        AppsFlyerLib.getInstance().start(this);
        // A single background thread keeps the advertising-id lookup and the device-id work off
        // the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "adid:" + AdvertisingIdClient.getGoogleAdId(getApplicationContext()));
                    // Priority 1 prefers the advertising id; if no project activity exists yet,
                    // getDeviceId returns without caching, so a later call does the lookup.
                    CasinoNativeConnector.getDeviceId(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
