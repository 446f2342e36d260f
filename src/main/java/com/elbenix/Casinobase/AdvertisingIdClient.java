/*
 * Binds to the advertising-id service in Play services and waits on a one-slot queue for the
 * binder that onServiceConnected hands over from the service connection. It then makes one raw
 * Binder transaction and reads the reply string. The queue is the only state the callback and the
 * waiting caller share. After a successful bind, the finally block unbinds and recycles both
 * parcels on every exit path, including a timeout.
 */
package com.elbenix.Casinobase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Asks Google Play services for the device's advertising id over their bound service. It blocks,
 * so callers run it off the main thread.
 */
public class AdvertisingIdClient {
    /**
     * The package, action and descriptor must all match what the service publishes, or the bind or
     * the interface check fails.
     */
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    /**
     * Upper bound on how long the caller blocks waiting for the connection.
     */
    private static final long TIMEOUT_SECONDS = 10;

    /**
     * Throws when Play services are missing or don't answer in time.
     */
    public static String getGoogleAdId(Context context) throws Exception {
        // getPackageInfo throws NameNotFoundException when the package is absent, which is how
        // missing Play services reach the caller as an exception.
        context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
        // With capacity one, only the first binder is kept, and offer on a full queue returns
        // false instead of blocking the callback.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A null binder is dropped, so the caller ends in the timeout branch.
                if (service != null)
                    binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // Setting the package makes the intent explicit, which newer Android versions require for
        // bindService.
        Intent intent = new Intent(ACTION).setPackage(GMS_PACKAGE);
        // A false result means nothing was bound, so the code throws before any parcel is taken
        // and there is nothing to unbind.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE))
            throw new IllegalStateException("Google Play services can't be bound");
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // onServiceConnected is delivered through the main thread, so waiting here on the main
            // thread would always run out the full timeout.
            IBinder binder = binders.poll(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (binder == null)
                throw new IllegalStateException("Google Play services did not answer");
            // The service checks this token against its descriptor before reading the call.
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(1, data, reply, 0);
            // Rethrows any exception the service wrote into the reply, before the string is read.
            reply.readException();
            return reply.readString();
        } finally {
            // Parcels from Parcel.obtain come from a pool, and recycle hands them back.
            data.recycle();
            reply.recycle();
            context.unbindService(connection);
        }
    }
}
