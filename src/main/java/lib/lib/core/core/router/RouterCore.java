/*
 * Static state shared by the router: the context providers get, a logger that starts as a plain
 * Logger, a cached thread pool, a handler and the interceptor service. The volatile fields are
 * seen by every thread.
 */
package lib.lib.core.core.router;

import android.content.Context;
import android.os.Handler;

import com.alibaba.android.arouter.facade.service.InterceptorService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import lib.lib.core.core.api.router.Logger;

public final class RouterCore {
    public static Logger logger = new Logger();
    public static volatile Context context;
    public static final Executor executor = Executors.newCachedThreadPool();
    public static volatile boolean initialized;
    public static Handler handler;
    public static InterceptorService interceptorService;
}
