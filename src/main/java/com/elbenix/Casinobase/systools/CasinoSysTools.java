package com.elbenix.Casinobase.systools;

import android.content.Context;
import android.content.pm.PackageManager;

public class CasinoSysTools {
    /**
     * Returns whether the package manager knows the package of that name.
     */
    public static boolean isAppInstall(Context context, String packageName) {
        try {
            // From Android 11, other packages are found only if the manifest declares them
            // visible. Otherwise this gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
