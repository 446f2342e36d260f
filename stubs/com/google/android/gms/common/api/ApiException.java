// Stand-in for Google Play services' ApiException.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int m_statusCode;

    /**
     * The SDK's constructor takes a Status instead.
     */
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        m_statusCode = statusCode;
    }

    public int getStatusCode() {
        return m_statusCode;
    }
}
