// Stand-in for the Facebook SDK's CallbackManager: routes activity results by request code to the
// login or share callback registered with it.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final int SHARE_REQUEST_CODE = 64207;
    /** The extra of a result that failed, holding its message. */
    public static final String EXTRA_ERROR = "error";

    /** Reads what a successful result carries. */
    public interface ResultReader<RESULT> {
        RESULT read(Intent data);
    }

    private final Map<Integer, FacebookCallback<Object>> m_callbacks = new HashMap<>();
    private final Map<Integer, ResultReader<?>> m_readers = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /**
     * The SDK's public CallbackManager has no such method; LoginManager and ShareDialog register
     * their readers through it here.
     */
    @SuppressWarnings("unchecked")
    public <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback, ResultReader<RESULT> reader) {
        m_callbacks.put(requestCode, (FacebookCallback<Object>) callback);
        m_readers.put(requestCode, reader);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<Object> callback = m_callbacks.get(requestCode);
        if (callback == null)
            return false;
        if (resultCode == Activity.RESULT_CANCELED || data == null)
            callback.onCancel();
        else if (data.hasExtra(EXTRA_ERROR))
            callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
        else
            callback.onSuccess(m_readers.get(requestCode).read(data));
        return true;
    }
}
