/*
 * Gives the application context of the instance BaseApplication stores. Calling it before
 * attachBaseContext has run throws a NullPointerException.
 */
package app.utils.core;

import android.content.Context;

import base.support.BaseApplication;

public final class AppContext {
    public static Context get() {
        return BaseApplication.instance.getApplicationContext();
    }
}
