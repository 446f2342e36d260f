package com.velneza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbenix.CasinoNativeConnector;
import com.elbenix.Casinobase.CasinoProjectManager;
import com.elbenix.Casinobase.sdk.CasinoBaseSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Does the host's part that the game's Lua scripts play on a device: registers a receiver for the
 * SDK's callbacks, launches the game and calls a few of its jobs. Run it with
 * mvn -q test -Dtest=GameHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {
    @Test
    public void playsTheHost() {
        // Registered before the launch, so the callbacks sent at start-up are printed too.
        CasinoBaseSdk.setGameReceiver((name, value) -> System.out.println("callback " + name + ": " + value));
        Robolectric.setupActivity(RealActivity.class);
        CasinoBaseSdk sdk = CasinoProjectManager.getInstance().getSDK();

        System.out.println("getDeviceId(0): " + CasinoNativeConnector.getDeviceId(0));
        sdk.SDKExit("");
        sdk.tarckEvent("level_up", "level", "3");
        // The quotes make an empty login info visible.
        System.out.println("getLoginInfo: '" + sdk.getLoginInfo() + "'");
        // The attribution service answers a moment after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
