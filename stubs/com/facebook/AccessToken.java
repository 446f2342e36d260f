// Stand-in for the Facebook SDK's AccessToken: the token the login screen gave back.
package com.facebook;

public final class AccessToken {
    /**
     * The SDK also saves the current token to its cache; here it lives only in memory.
     */
    private static AccessToken s_current;

    private final String m_token;
    private final long m_expires;

    public AccessToken(String token, long expires) {
        m_token = token;
        m_expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return s_current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        s_current = token;
    }

    public String getToken() {
        return m_token;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= m_expires;
    }
}
