// Stand-in for Google Sign-In's GoogleSignIn: the sign-in screen's result carries the account in
// its extras.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_DISPLAY_NAME = "display_name";
    public static final String EXTRA_PHOTO_URL = "photo_url";
    /** GoogleSignInStatusCodes.SIGN_IN_FAILED */
    private static final int SIGN_IN_FAILED = 12500;

    private static GoogleSignInAccount s_lastAccount;

    /**
     * The options are ignored, while the SDK builds its client from them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * Kept only in memory, so it is lost when the process restarts, while the SDK restores the
     * saved account.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return s_lastAccount;
    }

    static void setLastSignedInAccount(GoogleSignInAccount account) {
        s_lastAccount = account;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null)
            return new Task<>(null, new ApiException(SIGN_IN_FAILED, "no account in the sign-in result"));
        String photo = data.getStringExtra(EXTRA_PHOTO_URL);
        s_lastAccount = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_DISPLAY_NAME), photo == null ? null : Uri.parse(photo));
        return new Task<>(s_lastAccount, null);
    }
}
