package app.utils.core;

import android.content.Context;

import base.support.FallbackLoader;

public final class AppContext {
    public static Context get() {
        return FallbackLoader.instance.getApplicationContext();
    }
}
