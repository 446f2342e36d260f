// Stand-in for the Facebook SDK's LoginManager: starts the Facebook login screen for a result; a
// result carrying a token and a profile signs that user in.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String LOGIN_ACTIVITY = "com.facebook.FacebookActivity";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_EXPIRES = "expires";
    public static final String EXTRA_PROFILE_ID = "profile_id";
    public static final String EXTRA_PROFILE_NAME = "profile_name";

    private static final LoginManager s_instance = new LoginManager();

    private LoginBehavior m_loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

    public static LoginManager getInstance() {
        return s_instance;
    }

    /**
     * The behavior only travels as an intent extra here, while the SDK uses it to choose between
     * the Facebook app and a web login.
     */
    public void setLoginBehavior(LoginBehavior loginBehavior) {
        m_loginBehavior = loginBehavior;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(CallbackManager.LOGIN_REQUEST_CODE, callback, data -> {
            String token = data.getStringExtra(EXTRA_TOKEN);
            AccessToken.setCurrentAccessToken(token == null ? null
                    : new AccessToken(token, data.getLongExtra(EXTRA_EXPIRES, Long.MAX_VALUE)));
            String id = data.getStringExtra(EXTRA_PROFILE_ID);
            Profile.setCurrentProfile(id == null ? null : new Profile(id, data.getStringExtra(EXTRA_PROFILE_NAME)));
            return new LoginResult(AccessToken.getCurrentAccessToken());
        });
    }

    /**
     * The permissions are passed on unchecked, while the SDK throws a FacebookException when a
     * publish permission is asked for here.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent().setClassName(activity, LOGIN_ACTIVITY)
                .putExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions))
                .putExtra("login_behavior", m_loginBehavior.name());
        activity.startActivityForResult(intent, CallbackManager.LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
