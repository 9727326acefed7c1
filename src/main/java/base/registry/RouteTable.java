/*
 * One static map from route path to class, filled by load. load registers only the interceptor
 * service, and a repeat call overwrites the same entry.
 */
package base.registry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The app's routes: path to the class that serves it.
 */
public final class RouteTable {
    public static final Map<String, Class<?>> routes = new HashMap<>();

    public static void load(Context context, Executor executor) {
        routes.put("/arouter/service/interceptor", InterceptorServiceImpl.class);
    }
}
