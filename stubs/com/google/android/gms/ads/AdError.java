// Stand-in for AdMob's AdError.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's message, domain and cause getters.
 */
public class AdError {
    private final int m_code;
    private final String m_message;

    public AdError(int code, String message) {
        m_code = code;
        m_message = message;
    }

    public int getCode() {
        return m_code;
    }

    @Override
    public String toString() {
        return "AdError(" + m_code + ", " + m_message + ")";
    }
}
