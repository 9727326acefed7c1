/*
 * Resolves a path string to an object. build only wraps the path, and navigation looks it up in
 * RouteTable.routes and creates the class. For an IProvider, it then calls init with
 * RouterCore.context, which must already be set.
 */
package lib.lib.core.core.router;

import com.alibaba.android.arouter.facade.template.IProvider;

import base.registry.RouteTable;
import lib.lib.core.core.api.router.Logger;

public final class Router {
    public static volatile boolean initialized;
    public static Logger logger;

    private static final Router INSTANCE = new Router();

    public static Router getInstance() {
        return INSTANCE;
    }

    public Route build(String path) {
        return new Route(path);
    }

    public static final class Route {
        public final String path;

        Route(String path) {
            this.path = path;
        }

        /**
         * An instance of the class registered for the path, a provider initialised with the
         * router's context; null, with a warning, when no route has the path.
         */
        public Object navigation() {
            // A miss logs through this class's own static logger, not RouterCore's, and returns
            // null. Every hit builds a new instance.
            Class<?> type = RouteTable.routes.get(path);
            if (type == null) {
                logger.warning("Router", "No route for " + path);
                return null;
            }
            try {
                Object instance = type.getDeclaredConstructor().newInstance();
                if (instance instanceof IProvider) {
                    ((IProvider) instance).init(RouterCore.context);
                }
                return instance;
            } catch (ReflectiveOperationException e) {
                // Covers a missing no-argument constructor, an abstract class, no access or a
                // throwing constructor, each rethrown unchecked with the class name.
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        }
    }
}
