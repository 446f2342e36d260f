/*
 * Connects a game to Android services: Facebook and Google sign-in, Facebook, system and WhatsApp
 * sharing, AdMob rewarded ads, and AppsFlyer, Facebook and Firebase event reporting. SDKInit, run
 * from onCreate, must finish before the other methods are used, because it builds the Facebook
 * event logger, the Google sign-in client and the Firebase instance that they dereference. Each
 * login path packs a map with dname, id, state, photo and log_type through
 * CasinoCommonUtil.packJson and hands it to SDKLoginCallback on the project manager's SDK;
 * successful results are also kept for getLoginInfo. Facebook login and share results and the
 * Google sign-in result reach their callbacks only through onActivityResult. Rewarded ad outcomes
 * go back to the game through adModCallBack as "close", "earned" or an error string.
 */
package com.elbenix;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elbenix.Casinobase.CasinoProjectManager;
import com.elbenix.Casinobase.sdk.CasinoBaseActivity;
import com.elbenix.Casinobase.sdk.CasinoBaseSdk;
import com.elbenix.Casinobase.sdk.ProcessPhoenix;
import com.elbenix.Casinobase.systools.CasinoCommonUtil;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-instance state is the Facebook callback manager shared by login and both share dialogs, the
 * cached Google account, the current rewarded ad and the last successful login string.
 */
public class CasinoSdk extends CasinoBaseSdk
{
    private static final String TAG = "SDK";
    /**
     * Read only by invokeFaceBookHash, which looks up this package's signing certificates.
     */
    private static final String PACK_NAME = "com.realtp.teenpatti";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Null until SDKInit runs; tarckEvent and purchaseEvent call it without a null check.
     */
    private  AppEventsLogger m_logger = null;
    private CallbackManager m_callbackManager = null;
    /**
     * Starts empty, so getLoginInfo returns an empty string until some login path succeeds.
     */
    private String m_login_account = "";
    private FirebaseAnalytics m_firebaseAnalytics;

    private GoogleSignInClient m_googleSignInClient = null;
    /**
     * The same code launches the Google sign-in activity and is matched in onActivityResult.
     */
    private static final int RC_SIGN_IN = 0;
    /**
     * Assigned only in SDKInit from the device's last signed-in account, and GoogleLogin branches
     * on it. onActivityResult does not update it, so after an interactive sign-in a later
     * GoogleLogin call still sees the value read at init.
     */
    private GoogleSignInAccount m_google_account = null;

    /**
     * Stays null until the first createAndLoadRewardedAd call, and is replaced by a fresh, not yet
     * loaded ad each time that method runs.
     */
    private RewardedAd m_rewardedAd = null;


    public CasinoSdk(CasinoBaseActivity activity) {
        super(activity);
        // Created in the constructor so it exists before SDKInit registers the login callback and
        // before the share dialogs register theirs.
        m_callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void onCreate() {
        Log.i(TAG,"==============sdk onCreate begin=================");
        SDKInit();
    }

    @Override
    public void SDKInit()
    {
        Log.i(TAG,"==============SDKInit begin=================");

        // The Facebook SDK is initialised before activateApp and newLogger, which both depend on
        // it.
        FacebookSdk.sdkInitialize(GetActivity());
        AppEventsLogger.activateApp(GetActivity().getApplication());
        m_logger = AppEventsLogger.newLogger(GetActivity());


        /* LoginManager - fb */
        LoginManager.getInstance().registerCallback(m_callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Login counts as successful only when there is both an access token and a current
                // profile.
                boolean enableButtons = loginResult.getAccessToken() != null;
                Log.i(TAG, "enableButtons is: " + enableButtons);
                Profile profile = Profile.getCurrentProfile();
                if (enableButtons && profile != null) {
                    String id = profile.getId();
                    String name = profile.getName();
                    // Requests a 100 by 100 pixel profile picture URI, which is sent to the game
                    // as "photo".
                    String photo = profile.getProfilePictureUri(100, 100).toString();
                    Map<String, String> param_map = new HashMap<String, String>();
                    param_map.put("dname", name);
                    param_map.put("id", id);
                    param_map.put("state", "0");
                    param_map.put("log_type", "facebook");
                    if (photo!=null){
                        Log.i("facebook", "getPhotoUrl === "+photo);
                        param_map.put("photo", photo);
                    }
                    else {
                        param_map.put("photo", "");
                    }
                    Log.i("facebook", "getId------------------" + profile.getId());
                    Log.i("facebook", "getName------------------" + profile.getName());
                    Log.i("facebook", "getLinkUri string------------------" + profile.getLinkUri().toString());
                    Log.i("facebook", "simage(100, 100)------------------" + photo);

                    // The packed string becomes the stored login and is passed to the game, so
                    // getLoginInfo returns this exact value until another login succeeds.
                    String account = CasinoCommonUtil.packJson(param_map);
                    m_login_account = account;
                    CasinoProjectManager.getInstance().getSDK().SDKLoginCallback(account);
                    Toast.makeText(GetActivity(),"FaceBook login Success, Begin Loading Game...", Toast.LENGTH_LONG).show();

                } else {
                    // With no token or no profile, the same login flow as FBLogin starts again and
                    // the game gets no callback until a later outcome.
                    LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
                    LoginManager.getInstance().logInWithReadPermissions(GetActivity(), Arrays.asList("public_profile"));
                }
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "facebook login cancel");
                Map<String, String> param_map = new HashMap<String, String>();
                param_map.put("dname", "");
                param_map.put("id", "");
                // State 1001 marks a cancelled Facebook login. The identity fields are empty and
                // the stored login is left unchanged.
                param_map.put("state", "1001");
                param_map.put("photo", "");
                param_map.put("log_type", "facebook");
                String account = CasinoCommonUtil.packJson(param_map);
                CasinoProjectManager.getInstance().getSDK().SDKLoginCallback(account);
                Toast.makeText(GetActivity(),"You canceled FaceBook login", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onError(FacebookException exception) {
                Log.e(TAG,"login error");
                exception.printStackTrace();
                Map<String, String> param_map = new HashMap<String, String>();
                param_map.put("dname", "");
                param_map.put("id", "");
                // State 1002 marks a Facebook login error, with the same empty identity fields as
                // a cancel.
                param_map.put("state", "1002");
                param_map.put("photo", "");
                param_map.put("log_type", "facebook");
                String account = CasinoCommonUtil.packJson(param_map);
                CasinoProjectManager.getInstance().getSDK().SDKLoginCallback(account);
                Toast.makeText(GetActivity(),"Failed to request FaceBook login " + exception.getMessage(), Toast.LENGTH_LONG).show();
            }

        });


        /* Google Loginmanager*/
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestProfile()
                .build();
        // This client is used by GoogleLogin to build the sign-in intent, by GoogleLogout to sign
        // out and by revokeAccess.
        m_googleSignInClient = GoogleSignIn.getClient(GetActivity(), gso);
        // Returns null when no account has signed in to this app on the device, which makes
        // GoogleLogin start the interactive flow.
        m_google_account = GoogleSignIn.getLastSignedInAccount(GetActivity());

         /* Google Admob*/
        MobileAds.initialize(GetActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Initialisation completes asynchronously; the result is only logged, and ads are
                // loaded later, on demand, by GoogleAd.
                Log.i("google", "=== google mobile ad init success ===");
            }
        });

         // Assigned last, so a failure earlier in SDKInit leaves tarckFireBaseEvent and
         // purchaseEvent with a null instance.
         m_firebaseAnalytics = FirebaseAnalytics.getInstance(this.GetActivity());

    }


      /**
          创建rewardedAd对象并加载广告
     */
     private  void createAndLoadRewardedAd()
    {
        try {
            // A new ad object on every call discards the previous one, so isLoaded reports false
            // until onRewardedAdLoaded fires for the new ad.
            m_rewardedAd = new RewardedAd(GetActivity(), AD_UNIT_ID);
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                    Log.d("google admod", "onRewardedAdLoaded successfully!");
                }

                @Override
                public void onRewardedAdFailedToLoad(LoadAdError adError) {
                    // Ad failed to load.
                    Log.d("google admod", "onRewardedAdFailedToLoad failed!" + adError.toString() + adError.getCode());
                }
            };
            // Loading is asynchronous. Neither load callback notifies the game, so it learns that
            // an ad is ready only by calling GoogleAd again.
            m_rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }
        catch (Exception e)
        {
            // A construction or load failure is only logged, and m_rewardedAd may then hold an ad
            // that never loads.
            Log.e("SDK", e.getMessage());
        }
    }

    private void revokeAccess() {
        // Revoking removes the access the account granted to this app, beyond the local sign-out
        // done in GoogleLogout.
        m_googleSignInClient.revokeAccess()
                .addOnCompleteListener(GetActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Log.i("google", "===revokeAccess === ok");
                    }
                });
    }

    /**
     * Logs the Base64 of a SHA-1 digest of each signing certificate of PACK_NAME. A missing
     * package or algorithm is silently ignored.
     */
    private void invokeFaceBookHash() {
        PackageInfo info;
        try {
            info = GetActivity().getPackageManager().getPackageInfo(PACK_NAME, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", keyHash);
            }
        } catch (PackageManager.NameNotFoundException e1) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /* Admod:  Show RewardedAd  */
    @Override
    public void GoogleAd(String param)
    {
        // SDKInit starts no load, so the first call always takes this branch. It starts a load,
        // reports "close" at once with a failure toast, and a later call can show the ad once it
        // has loaded.
        if (m_rewardedAd==null || !m_rewardedAd.isLoaded())
        {
            createAndLoadRewardedAd();
            // "close" is reported even though no ad was shown, so the game treats a missing ad as
            // a closed one without a reward.
            CasinoProjectManager.getInstance().getSDK().adModCallBack("close");
            Toast.makeText(GetActivity(),"Failed to request Google ads, Please Retry Again", Toast.LENGTH_LONG).show();
        }
        else
        {
            Log.d("google admod", "show Admod~~~~~~~~~~~");
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    Log.i("google admod", "onRewardedAdOpened!!");
                }

                @Override
                public void onRewardedAdClosed() {
                    Log.i("google admod", "onRewardedAdClosed!!");
                    // Loading the next ad before reporting close lets the following GoogleAd call
                    // show an ad once that load completes.
                    createAndLoadRewardedAd();
                    CasinoProjectManager.getInstance().getSDK().adModCallBack("close");
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    Log.i("google admod", "onUserEarnedReward!!" + reward.getType());
                    // A reward is reported separately from closing, so a completed view produces
                    // both "earned" and "close" messages.
                    CasinoProjectManager.getInstance().getSDK().adModCallBack("earned");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to display.
                    Log.i("google admod", "onRewardedAdFailedToShow!!" + adError.toString());
                    // The raw error text goes to the game as the outcome, so it matches neither
                    // "close" nor "earned".
                    CasinoProjectManager.getInstance().getSDK().adModCallBack(adError.toString());
                    Toast.makeText(GetActivity(),"Failed to request Google ads, Please Retry Again", Toast.LENGTH_LONG).show();
                }
            };
            m_rewardedAd.show(GetActivity(), adCallback);
        }
    }


    /* FaceBook:  Share  */
    @Override
    public void FBShare(String param) {
        Log.i(TAG, "======FBShare====="+param);
        try {
            // Each call builds a new dialog bound to the current activity.
            ShareDialog shareDialog = new ShareDialog(GetActivity());

            // When link sharing cannot be shown, nothing is displayed and the game gets no notice.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(param))
                        .build();
                shareDialog.show(linkContent);
            }

            // The result callback is attached to the shared callback manager, so it fires only
            // when onActivityResult forwards the dialog's result.
            shareDialog.registerCallback(m_callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.d("SocialSharePlugin", "Sharing successfully done.");
                    Toast.makeText(GetActivity(),"FaceBook Share successful.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel() {
                    Log.d("SocialSharePlugin", "Sharing cancelled.");
                    Toast.makeText(GetActivity(),"FaceBook Share cancelled.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(FacebookException error) {
                    Log.d("SocialSharePlugin", "Sharing error occurred.");
                    Toast.makeText(GetActivity(),"FaceBook Sharing error occurred.", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Any exception is only printed; the game receives no result.
            e.printStackTrace();
        }
    }

    /* FaceBook:  Image Share  */
    @Override
    public void FBImgShare(String param) {
        Log.i(TAG, "======FBImgShare====="+param);
        try {
            ShareDialog shareDialog = new ShareDialog(GetActivity());

            if (ShareDialog.canShow(SharePhotoContent.class)) {
                // The parameter is read as a local file path. decodeFile returns null for an
                // unreadable or non-image file.
                Bitmap image = BitmapFactory.decodeFile(param);
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(image)
                        .build();
                SharePhotoContent photoContent = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();
                shareDialog.show(photoContent);
            }

            shareDialog.registerCallback(m_callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.d("SocialSharePlugin", "Sharing successfully done.");
                    Toast.makeText(GetActivity(),"Sharing successfully done.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel() {
                    Log.d("SocialSharePlugin", "Sharing cancelled.");
                    Toast.makeText(GetActivity(),"Sharing cancelled.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(FacebookException error) {
                    Log.d("SocialSharePlugin", "Sharing error occurred.");
                    Toast.makeText(GetActivity(),"Sharing error occurred.", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* FaceBook: Login*/
    @Override
    public void FBLogin( String param ) {
        // isLoggedIn is only logged. The login flow starts even with a valid token, and its
        // outcome arrives in the callback registered in SDKInit.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        Log.i("SDK", "FBLogin isLoggedIn Facebook " + isLoggedIn);
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        LoginManager.getInstance().logInWithReadPermissions(GetActivity(), Arrays.asList("public_profile"));
    }

    /* FaceBook: Logout*/
    @Override
    public void FBLogout(String param) {
        // Logging out does not notify the game and does not clear the stored login, so
        // getLoginInfo still returns the last account.
        if (LoginManager.getInstance()!=null) {
            Log.i("facebook", "-------------fb logout --------");
            LoginManager.getInstance().logOut();
            Toast.makeText(GetActivity(),"FaceBook Logout Successful.", Toast.LENGTH_SHORT).show();
        }
    }

    /*Google: Login */
    @Override
    public void GoogleLogin(String param) {
        Toast.makeText(GetActivity(),"Connect Google Account...", Toast.LENGTH_LONG).show();
        // With no cached account the sign-in activity is launched and its result is handled in
        // onActivityResult under RC_SIGN_IN.
        if (m_google_account==null)
        {
            Log.i("google", "=== google account null ===");
            Intent signInIntent =  m_googleSignInClient.getSignInIntent();
            GetActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
        }
        else
        {
            // A cached account is reported at once with the same keys as a Facebook login, with
            // log_type "google" and state "0".
            Log.i("google", "===dname  "+m_google_account.getDisplayName());
            Log.i("google", "===id " +m_google_account.getId());
            Map<String, String> param_map = new HashMap<String, String>();
            param_map.put("dname",m_google_account.getDisplayName());
            param_map.put("id", m_google_account.getId());
            param_map.put("state", "0");
            param_map.put("log_type", "google");

            // A missing photo URL is sent as an empty string so the "photo" key is always present.
            if (m_google_account.getPhotoUrl()!=null){
                Log.i("google", "getPhotoUrl === "+m_google_account.getPhotoUrl().toString());
                param_map.put("photo", m_google_account.getPhotoUrl().toString());
            }
            else
            {
                param_map.put("photo", "");
            }
            String account = CasinoCommonUtil.packJson(param_map);
            m_login_account = account;
            CasinoProjectManager.getInstance().getSDK().SDKLoginCallback(account);
            Toast.makeText(GetActivity(),"Google login Success, Begin Loading Game...", Toast.LENGTH_LONG).show();
        }
    }

    /* Google: Logout*/
    @Override
    public void GoogleLogout(String param) {
        // revokeAccess runs from the completion listener whether or not sign-out succeeded.
        // Neither step notifies the game or clears the stored login.
        m_googleSignInClient.signOut()
                .addOnCompleteListener(GetActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Log.i("google", "signOut === ok");
                        revokeAccess();
                    }
                });
    }


    /**
     * Permission results are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)  {

        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG,"onActivityResult requestCode is: " + requestCode);
        Log.i(TAG,"onActivityResult resultCode is: " +resultCode);

        // Every result goes to the Facebook callback manager first; this is what fires the
        // Facebook login and share callbacks.
        m_callbackManager.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked, so any result with code 0 is parsed as a Google
        // sign-in.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which sends
                // control to the catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Signed in successfully.
                Log.i(TAG, "=== dname "+account.getDisplayName());
                Log.i(TAG, "=== id " +account.getId());
                Map<String, String> param_map = new HashMap<String, String>();
                param_map.put("dname",account.getDisplayName());
                param_map.put("id", account.getId());
                param_map.put("log_type", "google");
                param_map.put("state", "0");
                if (account.getPhotoUrl()!=null){
                    Log.i("google", "getPhotoUrl === "+account.getPhotoUrl().toString());
                    param_map.put("photo", account.getPhotoUrl().toString());
                }
                else {
                    param_map.put("photo", "");
                }
                String accountJson = CasinoCommonUtil.packJson(param_map);
                m_login_account = accountJson;
                // Same map as GoogleLogin's cached-account branch. The cached account field is not
                // updated here.
                CasinoProjectManager.getInstance().getSDK().SDKLoginCallback(accountJson);
                Toast.makeText(GetActivity(),"Google login Success, Begin Loading Game...", Toast.LENGTH_LONG).show();
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
                e.printStackTrace();
                // A Google failure sends an empty string, while Facebook failures send a packed
                // map with state 1001 or 1002, so the game must handle both forms.
                CasinoProjectManager.getInstance().getSDK().SDKLoginCallback("");
                Toast.makeText(GetActivity(),"Google login Fail, code= " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /* SysShare*/
    @Override
    public void SysShare(String param)  {
        // Opens the system chooser with the parameter as plain text; any failure is only printed.
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, param);
            shareIntent.setType("text/plain");
            GetActivity().startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* WhatsApp Share*/
    @Override
    public void WhatsShare(String param)  {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, param);
            shareIntent.setType("text/plain");
            // Limiting the intent to the WhatsApp package means startActivity throws when that app
            // is absent. The throw is caught and printed, with no message to the user.
            shareIntent.setPackage("com.whatsapp");
            GetActivity().startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payment is not handled by this class.
     */
    @Override
    public void SDKPay(String param) {
    }

    @Override
    public void SDKLogin(String param) {
        // Only logs; Facebook and Google login start from FBLogin and GoogleLogin.
        Log.i(TAG,"==============SDKLogin=================");
    }

    @Override
    public void SDKExit(String param) {
        // Always replies with code "0", plat "sdk" and support "false" through the inherited
        // SDKExitCallback.
        Map<String, String> param_map = new HashMap<String, String>();
        param_map.put("code", "0");
        param_map.put("plat", "sdk");
        param_map.put("support", "false");
        String params = CasinoCommonUtil.packJson(param_map);
        SDKExitCallback(params);
    }

    @Override
    public void SDKCommonHandle(String param) {
    }


    @Override
    public String getLoginInfo()
    {
        // Holds the last successful login from any provider, or an empty string before one. Logout
        // does not clear it.
        return m_login_account;
    }


    /**
     * Sends one event to three services with different mappings. For example, tarckEvent("level",
     * "reward", "5") logs AppsFlyer event "reward" with {"level": "5"}, Facebook event "level"
     * with fb_currency "reward" and fb_content_type "5", and Firebase event "level" with
     * content_type "reward" and content "5".
     */
    @Override
    public void tarckEvent(String eventname, String key, String value) {
        Log.i("tarckEvent", "aftrackEvent  mode = "+eventname+", type = "+key+", flag = "+value);

        Map<String, Object> eventValues = new HashMap<String, Object>();// 事件参数, eventValues
        eventValues.put(eventname, value);
        // The AppsFlyer result is only logged and is not reported to the game.
        AppsFlyerLib.getInstance().logEvent(GetActivity(), key, eventValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.i("tarckEvent", "Event sent successfully");
            }
            @Override
            public void onError(int errorCode, String errorDesc) {
                Log.i("tarckEvent", "Event failed to be sent: Error code: "+errorCode+" Error description: "+errorDesc);
            }
        });

        Bundle facebook_params = new Bundle();
        facebook_params.putString("fb_currency", key);
        facebook_params.putString("fb_content_type", value);
        // A value of 0 is passed to sum, so the Facebook event carries only its parameters.
        m_logger.logEvent(eventname, 0, facebook_params );

        // The same three arguments are sent on to Firebase, so callers of tarckEvent need not call
        // tarckFireBaseEvent themselves.
        tarckFireBaseEvent(eventname, key, value);

    }

    @Override
    public void tarckFireBaseEvent(String eventname, String key, String value)
    {
        Log.i("firebase", "tarckFireBaseEvent mode = "+eventname+", type = "+key+", flag = "+value);
        Bundle bundle = new Bundle();
        bundle.putString("content_type", key);//事件自带参数
        bundle.putString("content", value );//事件自带参数
        // Throws if SDKInit has not assigned the Firebase instance.
        m_firebaseAnalytics.logEvent(eventname, bundle);

    }


    @Override
    public void purchaseEvent(int revenue, int num, String itemid, String orderid, String receiptid)
    {
        Log.i("purchaseEvent", "purchaseEvent  revenue = "+revenue+", num = "+num+", itemid = "+itemid+", orderid = "+orderid+", receiptid = "+receiptid);
        // Revenue arrives in hundredths of the currency unit. Casting before dividing keeps the
        // fraction: 4999 becomes 49.99f, whereas integer division would give 49.
        float amount = (float)revenue/100;
        Log.i("purchaseEvent", "purchaseEvent  amount = "+amount);

        //AppsFlyer收入报表
        Map<String, Object> eventValues = new HashMap<String, Object>();// 事件参数
            /*
            af_revenue 	收入 	可以是直接输入金额，或者是这次收入的计算公式（收入-成本）
            af_currency 	货币 	货币的使用货币代码缩写，如USD、CNY
            af_quantity 	数量 	可以表示商品个数或服务次数
            af_content_id 	商品ID 	可以是商品编码、SKU或者其他产品ID
            af_receipt_id 	收据ID 	订单编号、发票或其他收据
             */
        eventValues.put("af_revenue", amount);
        // All three purchase reports use the fixed currency code INR.
        eventValues.put("af_currency", "INR");
        eventValues.put("af_quantity", num);
        eventValues.put("af_content_id", itemid);
        // The order id is sent under "order_id" next to the af_ keys.
        eventValues.put("order_id", orderid);
        eventValues.put("af_receipt_id", receiptid);
        AppsFlyerLib.getInstance().logEvent(GetActivity(), "af_purchase", eventValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.i("purchaseEvent", "Event sent successfully");
            }
            @Override
            public void onError(int errorCode, String errorDesc) {
                Log.i("purchaseEvent", "Event failed to be sent: Error code: "+errorCode+" Error description: "+errorDesc);
            }
        });

        //Facebook收入报表
        Bundle facebook_params = new Bundle();
        facebook_params.putString("fb_currency", "INR");
        facebook_params.putString("fb_content_type", "product");// 事件自带参数
        facebook_params.putString("fb_content", "[{\"id\": \"num\", \"quantity\": " + num +"}]"); // 事件自带参数
        // The purchase is logged twice to Facebook: once as a custom event named purchaseEvent
        // that sums the float amount, and once as a standard purchase.
        m_logger.logEvent("purchaseEvent", amount, facebook_params);
        // BigDecimal.valueOf(4999, 2) is exactly 49.99, so this report avoids the float rounding
        // of amount.
        m_logger.logPurchase(BigDecimal.valueOf(revenue, 2), Currency.getInstance("INR"),facebook_params);

        // 使用Firebase提供的类型进行上报，上面字段以及代表含义如下：
        //item_id 	商品ID 	字符串
        //item_name 	商品名 	字符串
        //item_category 	商品类目 	字符串或数字
        //item_variant 	商品变量 	字符串，例如商品颜色
        //value 	收入 	数字类型，单位是货币，不需要转换
        //currency 	货币 	字母标记法，例如美元是"USD"
        //price 	商品单价 	字母标记
        //quantity 	商品个数 	字母标记
        //order_id 	订单号 	字母标记
        //content_type 	产品类型 	字母标记
        //content 	产品描述 	字母表示
        Bundle bundle = new Bundle();
        bundle.putString("currency", "INR");
        bundle.putString("item_id", itemid); // 商品ID
        bundle.putString("price", String.valueOf(num)); // 商品单价
        // The revenue is stored as a string from the float amount; 4999 gives "49.99".
        bundle.putString("value", String.valueOf(amount)); // 收入
        bundle.putString("item_variant", orderid); // 订单编号、发票或其他收据
        bundle.putString("content_type", "product"); // 事件自带参数
        bundle.putString("content", "[{\"id\": \"num\", \"quantity\": " + num +"}]"); // 事件自带参数
        // Firebase gets the event name "purchase", unlike the Facebook custom name purchaseEvent.
        m_firebaseAnalytics.logEvent("purchase", bundle);

    }

    @Override
    public void DoRestartGame(String param)
    {
        Toast.makeText(GetActivity(),"Ready Restart Game...", Toast.LENGTH_LONG).show();
        // Restarts the app through ProcessPhoenix, passing the activity and a class name string.
        ProcessPhoenix.triggerRebirth(GetActivity(), "com.velneza.RealActivity");
    }

    /* UnityAd:  load  */
    @Override
    public void UnityAd(String param)
    {
    }

    /**
     * The lifecycle hooks below only delegate to CasinoBaseSdk, logging before super on start and
     * resume and after super on stop, pause and destroy.
     */
    @Override
    public void onStart()
    {
        Log.i(TAG,"==============onStart=================");
        super.onStart();
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume()
    {
        Log.i(TAG,"==============onResume=================");
        super.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Log.i(TAG,"==============onStop=================");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Log.i(TAG,"==============onPause=================");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.i(TAG,"==============onDestroy=================");
    }

    /**
     * Configuration changes are passed to the base class unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
