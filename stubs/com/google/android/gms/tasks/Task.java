// Stand-in for Google Play services' Task: it is complete when made, with a result or a failure.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
    private final TResult m_result;
    private final Exception m_exception;

    public Task(TResult result, Exception exception) {
        m_result = result;
        m_exception = exception;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(m_exception))
            throw exceptionType.cast(m_exception);
        if (m_exception != null)
            throw new IllegalStateException(m_exception);
        return m_result;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
