// Stand-in for Google Sign-In's GoogleSignInOptions.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * This default starts without the profile here, while the SDK's default already requests the
     * id and profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    private final boolean m_profile;

    private GoogleSignInOptions(boolean profile) {
        m_profile = profile;
    }

    public static final class Builder {
        private boolean m_profile;

        public Builder(GoogleSignInOptions options) {
            m_profile = options.m_profile;
        }

        public Builder requestProfile() {
            m_profile = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(m_profile);
        }
    }
}
