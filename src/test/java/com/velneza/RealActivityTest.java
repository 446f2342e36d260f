/*
 * Launches RealActivity once and checks the state it must leave behind: the application class, the
 * keep-screen-on flag, sensor landscape orientation, and a CasinoProjectManager holding this
 * activity with a CasinoSdk.
 */
package com.velneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.elbenix.CasinoSdk;
import com.elbenix.Casinobase.CasinoProjectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealActivityTest {
    @Test
    public void startsTheGameWithItsSdk() {
        // setupActivity drives create, start and resume, so everything onCreate sets up is in
        // place before the checks.
        RealActivity activity = Robolectric.setupActivity(RealActivity.class);

        assertTrue(activity.getApplication() instanceof CasinoApplication);
        int flags = activity.getWindow().getAttributes().flags;
        // The window flags form a bit field, so masking isolates FLAG_KEEP_SCREEN_ON, and any
        // non-zero result means it is set.
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // assertSame checks identity, so the static manager must hold this launch's activity and
        // not one from an earlier launch.
        assertSame(activity, CasinoProjectManager.getInstance().getProjectActivity());
        assertTrue(CasinoProjectManager.getInstance().getSDK() instanceof CasinoSdk);
    }
}
