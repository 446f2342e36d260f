/*
 * Checks, under Robolectric, CasinoNativeConnector's device-id rules: which stored id wins, how
 * priority 0 and priority 1 choose a source and turn it into a name-based UUID, and where the
 * result is saved. It also checks the connector's file, UUID, store, install and storage helpers.
 * Each test runs start() first, which resets the cached id through reflection, mounts external
 * storage and launches RealActivity before any connector call. Helper methods set the Android id
 * and read back what the connector saved.
 */
package com.elbenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Environment;
import android.os.Parcel;
import android.provider.Settings;

import com.velneza.RealActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class CasinoNativeConnectorTest {
    private RealActivity m_activity;
    private File m_idFile;

    @Before
    public void start() throws Exception {
        // The found id is kept for the whole process; each test is a fresh install.
        Field deviceId = CasinoNativeConnector.class.getDeclaredField("DEVICEID");
        // Reflection can write the field whatever its declared access.
        deviceId.setAccessible(true);
        // The null target works because the field is static.
        deviceId.set(null, "");
        // External storage is mounted so the id file can be written, and sdCardAvailability relies
        // on this starting state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // setupActivity drives create, start and resume, so the activity is fully started before
        // any test step.
        m_activity = Robolectric.setupActivity(RealActivity.class);
        // The id file sits directly in the external storage root, under the connector's own file
        // name.
        m_idFile = new File(Environment.getExternalStorageDirectory(), CasinoNativeConnector.FILE_NAME);
    }

    private void setAndroidId(String androidId) {
        // The Robolectric settings provider stores the value, so later reads of ANDROID_ID see it.
        Settings.Secure.putString(m_activity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    /**
     * nameUUIDFromBytes builds a version 3 (MD5-based) UUID, so the same id always gives the same
     * string, and tests compare against it.
     */
    private static String nameUuid(String id) {
        return UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private String savedId() {
        // Mode 0 is MODE_PRIVATE, and a missing key reads back as an empty string.
        return m_activity.getSharedPreferences("app_main", 0).getString("INSTALLATION", "");
    }

    @Test
    public void storedIdWinsAndIsKept() throws Exception {
        setAndroidId("android-1");
        // The file is written before the first call, so the file id beats the Android id that was
        // also set.
        CasinoNativeConnector.writeInstallationFile(m_idFile, "file-id");
        assertEquals("file-id", CasinoNativeConnector.getDeviceId(0));

        m_activity.getSharedPreferences("app_main", 0).edit().putString("INSTALLATION", "pref-id").commit();
        // The value in preferences changed, but the first result is still returned because the id
        // is cached for the process.
        assertEquals("file-id", CasinoNativeConnector.getDeviceId(0));
        // Calling start() again clears the cache and relaunches while the file stays, so the next
        // lookup sees both the preferences value and the file and is expected to return the
        // preferences value.
        start();
        assertEquals("pref-id", CasinoNativeConnector.getDeviceId(0));
    }

    @Test
    public void priorityZeroSavesTheAndroidIdsUuid() throws Exception {
        setAndroidId("android-1");
        // With nothing stored, priority 0 is expected to hash the Android id and write the result
        // to both preferences and the id file.
        String id = CasinoNativeConnector.getDeviceId(0);

        assertEquals(nameUuid("android-1"), id);
        assertEquals(id, savedId());
        assertEquals(id, CasinoNativeConnector.readInstallationFile(m_idFile));
        assertEquals(id, CasinoNativeConnector.getLocalUdid(0));
        assertEquals(id, CasinoNativeConnector.GetSysID(m_activity));
    }

    @Test
    public void sharedAndroidIdFallsBackToTheSysId() {
        // With this Android id, GetDeviceID is expected to give an empty string, and
        // getDeviceId(0) is then expected to equal GetSysID.
        setAndroidId("9774d56d682e549c");
        assertEquals("", CasinoNativeConnector.GetDeviceID(m_activity));
        assertEquals(CasinoNativeConnector.GetSysID(m_activity), CasinoNativeConnector.getDeviceId(0));
    }

    @Test
    public void priorityOneAsksPlayServicesFirst() {
        setAndroidId("android-1");
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Registering the package lets the getPackageInfo check in AdvertisingIdClient pass.
        shadowOf(m_activity.getPackageManager()).installPackage(playServices);
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The fake service answers "ad-7" only to transaction code 1 with the right
                // descriptor, so the expected UUID shows the advertising id was used instead of
                // android-1.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                reply.writeString(code == 1 ? "ad-7" : null);
                return true;
            }
        };
        ShadowApplication app = shadowOf(m_activity.getApplication());
        // The intent must equal the one AdvertisingIdClient builds, action and package both, for
        // Robolectric to match it.
        app.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), service);
        // Otherwise the connection callback would be posted to the main looper, which this test
        // thread blocks while it polls, and the lookup would time out.
        app.setBindServiceCallsOnServiceConnectedDirectly(true);

        assertEquals(nameUuid("ad-7"), CasinoNativeConnector.getDeviceId(1));
    }

    @Test
    public void priorityOneWithoutPlayServicesUsesTheAndroidId() {
        setAndroidId("android-1");
        // Without the Play services package, GetADID is expected to be empty and priority 1 falls
        // back to the Android id.
        assertEquals("", CasinoNativeConnector.GetADID(m_activity));
        assertEquals(nameUuid("android-1"), CasinoNativeConnector.getDeviceId(1));
    }

    @Test
    public void filesAndFolders() throws Exception {
        File root = new File(m_activity.getCacheDir(), "game");
        CasinoNativeConnector.makeDir(new File(root, "a/b").getPath());
        assertTrue(new File(root, "a/b").isDirectory());

        File id = new File(root, "a/b/id.dt");
        // Writing into a folder that makeDir just created checks the round trip away from the
        // root.
        CasinoNativeConnector.writeInstallationFile(id, "id-1");
        assertEquals("id-1", CasinoNativeConnector.readInstallationFile(id));
        File top = new File(root, "top.dt");
        CasinoNativeConnector.writeInstallationFile(top, "x");
        CasinoNativeConnector.delFilesProcess(top.getPath());
        assertFalse(top.exists());

        // The root still held a/b/id.dt, so an empty list shows that subfolders are removed as
        // well, while the root itself is kept.
        CasinoNativeConnector.deleteFilesByDirectory(root.getPath());
        assertTrue(root.isDirectory());
        assertEquals(0, root.list().length);
    }

    @Test
    public void genUuidForms() {
        // Form 1 is expected as 32 lowercase hex digits without dashes, and form 0 as the usual
        // dashed 8-4-4-4-12 form.
        assertTrue(CasinoNativeConnector.genUUID(1).matches("[0-9a-f]{32}"));
        assertTrue(CasinoNativeConnector.genUUID(0).matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
    }

    @Test
    public void openAppInStoreShowsThisApp() {
        CasinoNativeConnector.openAppInStore();
        // The call takes no context, yet the intent is read from m_activity, so the connector is
        // expected to start it from the launched activity.
        Intent store = shadowOf(m_activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + m_activity.getPackageName(), store.getDataString());
    }

    @Test
    public void installState() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(m_activity.getPackageManager()).installPackage(whatsApp);
        // The result is an int: 1 for an installed package and 0 for a missing one.
        assertEquals(1, CasinoNativeConnector.getInstallState("com.whatsapp"));
        assertEquals(0, CasinoNativeConnector.getInstallState("com.example.missing"));
    }

    @Test
    public void sdCardAvailability() {
        assertTrue(CasinoNativeConnector.isSdCardAvailable());
        // Checks that the connector reads the storage state on each call and does not keep it from
        // the first call.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(CasinoNativeConnector.isSdCardAvailable());
    }
}
