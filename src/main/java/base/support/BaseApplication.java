/*
 * attachBaseContext runs before onCreate, so instance is set before any component asks AppContext
 * for a context.
 */
package base.support;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: keeps the running instance for AppContext and AppHelper.
 */
public class BaseApplication extends Application {
    public static Application instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}
