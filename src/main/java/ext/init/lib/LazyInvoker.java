package ext.init.lib;

import android.content.Context;

/**
 * Keeps the application context and the name it was started under.
 */
public final class LazyInvoker {
    public static Context context;
    public static String name;

    public static void init(Context context, String name) {
        LazyInvoker.context = context.getApplicationContext();
        LazyInvoker.name = name;
    }
}
