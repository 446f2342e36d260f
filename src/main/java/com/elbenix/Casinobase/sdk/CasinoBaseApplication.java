package com.elbenix.Casinobase.sdk;

import android.app.Application;

/**
 * The Application that the game's own Application extends.
 */
public class CasinoBaseApplication extends Application {
}
