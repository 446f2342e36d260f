/*
 * Drives the project's SDK through its public jobs under Robolectric and checks what reaches the
 * game. Every callback the receiver gets is kept as "name value" in m_callbacks, and JSON results
 * are parsed back from that string. Screens the SDK starts for a result are answered through the
 * activity's shadow, so the result travels through CasinoBaseActivity.onActivityResult to the SDK.
 * start() signs out of Facebook and Google and sets the static receiver before launching
 * RealActivity, whose launch provides the SDK taken from the manager.
 */
package com.elbenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.elbenix.Casinobase.CasinoProjectManager;
import com.elbenix.Casinobase.sdk.CasinoBaseSdk;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.velneza.RealActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CasinoSdkTest {
    /**
     * Entries stay in arrival order, and lastCallback reads only the final one.
     */
    private final List<String> m_callbacks = new ArrayList<>();
    private RealActivity m_activity;
    private CasinoBaseSdk m_sdk;

    @Before
    public void start() {
        // Nobody is signed in when the game starts.
        LoginManager.getInstance().logOut();
        GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        // Set before the launch, so callbacks sent during startup, such as attribution, are
        // recorded too.
        CasinoBaseSdk.setGameReceiver((name, value) -> m_callbacks.add(name + " " + value));
        m_activity = Robolectric.setupActivity(RealActivity.class);
        // This is the SDK instance the launched activity created, not a new one.
        m_sdk = CasinoProjectManager.getInstance().getSDK();
    }

    /** Answers the screen the SDK started last with that result, as Android does. */
    private Intent answer(int resultCode, Intent data) {
        // Takes one started-for-result screen off the shadow's list, so every answer needs a job
        // that started a screen, or started is null.
        ShadowActivity.IntentForResult started = shadowOf(m_activity).getNextStartedActivityForResult();
        // receiveResult delivers the result with that intent's request code, as Android would.
        shadowOf(m_activity).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    private JSONObject lastCallback(String name) throws Exception {
        // For example, "SDKExitCallback {...}" passes the prefix check, and the text after the
        // name and its space is parsed as the JSON.
        String last = m_callbacks.get(m_callbacks.size() - 1);
        assertTrue(last, last.startsWith(name + " "));
        return new JSONObject(last.substring(name.length() + 1));
    }

    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        // The SDK's services log their events under these tags, and the tests search the joined
        // text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            text.append(item.msg).append('\n');
        return text.toString();
    }

    @Test
    public void facebookLoginGivesTheProfile() throws Exception {
        m_sdk.FBLogin("");
        // The result carries a token and a profile, and the login is expected to turn these into
        // the account JSON.
        Intent screen = answer(Activity.RESULT_OK, new Intent().putExtra("access_token", "token")
                .putExtra("profile_id", "42").putExtra("profile_name", "Asha"));

        assertEquals("com.facebook.FacebookActivity", screen.getComponent().getClassName());
        JSONObject account = lastCallback("SDKLoginCallback");
        assertEquals("Asha", account.getString("dname"));
        assertEquals("42", account.getString("id"));
        // The photo URL is built from profile id 42 with a fixed 100 by 100 size.
        assertEquals("https://graph.facebook.com/42/picture?width=100&height=100", account.getString("photo"));
        assertEquals("0", account.getString("state"));
        assertEquals("facebook", account.getString("log_type"));
        // getLoginInfo is expected to return the same account JSON that was sent to the game.
        assertEquals(account.toString(), new JSONObject(m_sdk.getLoginInfo()).toString());
    }

    @Test
    public void facebookLoginCancelAndError() throws Exception {
        m_sdk.FBLogin("");
        // A cancel is expected to send state 1001 and show a toast.
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("1001", lastCallback("SDKLoginCallback").getString("state"));
        assertEquals("You canceled FaceBook login", ShadowToast.getTextOfLatestToast());

        m_sdk.FBLogin("");
        // RESULT_OK with an error extra still counts as a failure, with state 1002.
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "no network"));
        assertEquals("1002", lastCallback("SDKLoginCallback").getString("state"));
        // No login succeeded since start() logged out, so the login info stays empty.
        assertEquals("", m_sdk.getLoginInfo());
    }

    @Test
    public void facebookLogoutClearsTheToken() {
        // A current token is set first so that logout has one to clear.
        AccessToken.setCurrentAccessToken(new AccessToken("token", Long.MAX_VALUE));
        m_sdk.FBLogout("");
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals("FaceBook Logout Successful.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSharesReportTheirResult() throws Exception {
        m_sdk.FBShare("https://example.com/table");
        // A post_id with RESULT_OK counts as a successful link share.
        Intent link = answer(Activity.RESULT_OK, new Intent().putExtra("post_id", "7"));
        assertEquals("https://example.com/table", link.getParcelableExtra("link").toString());
        assertEquals("FaceBook Share successful.", ShadowToast.getTextOfLatestToast());

        File image = new File(m_activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 3 by 2 PNG gives FBImgShare a real image, and the width check shows the file was
            // decoded into the shared photo.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        m_sdk.FBImgShare(image.getPath());
        Intent photo = answer(Activity.RESULT_CANCELED, null);
        ArrayList<Bitmap> photos = photo.getParcelableArrayListExtra("photos");
        assertEquals(3, photos.get(0).getWidth());
        assertEquals("Sharing cancelled.", ShadowToast.getTextOfLatestToast());

        m_sdk.FBImgShare(image.getPath());
        // As with login, an error extra with RESULT_OK is treated as a failure.
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "offline"));
        assertEquals("Sharing error occurred.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleLoginFailsThenGivesTheAccount() throws Exception {
        m_sdk.GoogleLogin("");
        // Google sign-in is expected to use request code 0.
        assertEquals(0, shadowOf(m_activity).peekNextStartedActivityForResult().requestCode);
        answer(Activity.RESULT_CANCELED, null);
        // A failed Google login sends an empty value, so the entry ends in a bare space and
        // lastCallback cannot parse it.
        assertEquals("SDKLoginCallback ", m_callbacks.get(m_callbacks.size() - 1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Google login Fail"));

        m_sdk.GoogleLogin("");
        Intent screen = answer(Activity.RESULT_OK, new Intent().putExtra("id", "g-9").putExtra("display_name", "Ravi"));
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", screen.getAction());
        JSONObject account = lastCallback("SDKLoginCallback");
        assertEquals("Ravi", account.getString("dname"));
        assertEquals("g-9", account.getString("id"));
        // No photo was given, so photo is expected as an empty string and not left out.
        assertEquals("", account.getString("photo"));
        assertEquals("0", account.getString("state"));
        assertEquals("google", account.getString("log_type"));
        assertEquals(account.toString(), new JSONObject(m_sdk.getLoginInfo()).toString());
    }

    @Test
    public void googleLogoutForgetsTheAccount() {
        // Logs in first so that there is an account for logout to forget.
        m_sdk.GoogleLogin("");
        answer(Activity.RESULT_OK, new Intent().putExtra("id", "g-9"));
        assertNotNull(GoogleSignIn.getLastSignedInAccount(m_activity));
        m_sdk.GoogleLogout("");
        assertNull(GoogleSignIn.getLastSignedInAccount(m_activity));
    }

    @Test
    public void rewardedAdNeedsALoadedAd() {
        m_sdk.GoogleAd("");
        // With no ad loaded, the job reports only close and shows a failure toast.
        assertEquals("[adModCallBack close]", m_callbacks.toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to request Google ads"));

        // Still loading: no reward, and the load starts again.
        m_sdk.GoogleAd("");
        assertEquals("[adModCallBack close, adModCallBack close]", m_callbacks.toString());

        // Running the main looper's queued tasks lets the ad load finish, so the third call gets
        // earned and then close.
        shadowOf(Looper.getMainLooper()).idle();
        m_sdk.GoogleAd("");
        assertEquals("[adModCallBack close, adModCallBack close, adModCallBack earned, adModCallBack close]",
                m_callbacks.toString());
    }

    @Test
    public void systemAndWhatsAppShares() {
        m_sdk.SysShare("Join my table");
        Intent chooser = shadowOf(m_activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent sits inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Join my table", send.getStringExtra(Intent.EXTRA_TEXT));

        m_sdk.WhatsShare("Join my table");
        Intent whatsApp = shadowOf(m_activity).getNextStartedActivity();
        // The WhatsApp share targets the package directly, with no chooser.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("Join my table", whatsApp.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitAnswersTheGame() throws Exception {
        m_sdk.SDKExit("");
        // The exit answer comes back at once, and all three fields are strings.
        JSONObject exit = lastCallback("SDKExitCallback");
        assertEquals("0", exit.getString("code"));
        assertEquals("sdk", exit.getString("plat"));
        assertEquals("false", exit.getString("support"));
    }

    @Test
    public void eventsReachEveryService() {
        m_sdk.tarckEvent("level_up", "level", "3");
        // Each service maps the three arguments differently: AppsFlyer uses the key "level" as the
        // event name with {level_up=3}, Facebook logs level_up with value 0.0 and the key and
        // value as currency and content type, and Firebase logs level_up with the key and value as
        // content_type and content.
        assertTrue(logs("AppsFlyerLib").contains("logEvent level {level_up=3}"));
        String facebook = logs("AppEventsLogger");
        assertTrue(facebook.contains("logEvent level_up 0.0"));
        assertTrue(facebook.contains("fb_currency=level") && facebook.contains("fb_content_type=3"));
        String firebase = logs("FirebaseAnalytics");
        assertTrue(firebase.contains("logEvent level_up"));
        assertTrue(firebase.contains("content_type=level") && firebase.contains("content=3"));

        // 2 items for 199.50 rupees, given in paise.
        m_sdk.purchaseEvent(19950, 2, "chips_1", "order-5", "receipt-5");
        String appsFlyer = logs("AppsFlyerLib");
        assertTrue(appsFlyer.contains("logEvent af_purchase"));
        assertTrue(appsFlyer.contains("af_revenue=199.5") && appsFlyer.contains("af_quantity=2"));
        assertTrue(appsFlyer.contains("af_content_id=chips_1") && appsFlyer.contains("af_receipt_id=receipt-5"));
        facebook = logs("AppEventsLogger");
        assertTrue(facebook.contains("logEvent purchaseEvent 199.5"));
        assertTrue(facebook.contains("logPurchase 199.50 INR"));
        firebase = logs("FirebaseAnalytics");
        // The order id is expected in Firebase's item_variant, and the receipt id in AppsFlyer's
        // af_receipt_id.
        assertTrue(firebase.contains("logEvent purchase ") && firebase.contains("item_variant=order-5"));
        assertTrue(firebase.contains("value=199.5"));
    }

    @Test
    public void restartRebornsIntoTheGame() {
        m_sdk.DoRestartGame("");
        assertEquals("Ready Restart Game...", ShadowToast.getTextOfLatestToast());
        // The restart is expected to start the ProcessPhoenix activity from the library.
        Intent phoenix = shadowOf(m_activity).getNextStartedActivity();
        assertEquals("com.jakewharton.processphoenix.ProcessPhoenix", phoenix.getComponent().getClassName());
        // The library carries the next intents in this extra, and the first one must reopen
        // RealActivity.
        ArrayList<Intent> next = phoenix.getParcelableArrayListExtra("phoenix_restart_intents");
        assertEquals("com.velneza.RealActivity", next.get(0).getComponent().getClassName());
    }

    @Test
    public void attributionReachesTheGame() throws Exception {
        // The attribution answer is posted with a delay after startup (AppsFlyerLib posts it 100
        // ms after start), so one second on the main looper is enough to deliver it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JSONObject attribution = lastCallback("SDKCommonHandleCallback");
        assertEquals("Organic", attribution.getString("af_status"));
        // The channel is expected to come through as shareit from the SDK's setup.
        assertEquals("shareit", attribution.getString("af_channel"));
        // AppsFlyerLib puts media_source with a null value, and the game's JSON is expected to
        // leave the key out.
        assertFalse(attribution.has("media_source"));
    }
}
