/*
 * Forwards resolution to a Resolver assigned after construction through the public field, so a
 * resolve call must come after that assignment.
 */
package app.cache.impl.fallback.gen.lookup.loader.lazy;

import app.cache.impl.fallback.gen.lookup.loader.type.JavaClass;
import app.cache.impl.fallback.gen.model.Resolution;
import app.cache.impl.fallback.gen.resolve.spi.Resolver;
import core.util.app.ParamChecks;

public final class LazyInvoker implements Resolver {

    public Resolver resolver;

    @Override
    public Resolution resolve(JavaClass javaClass) {
        ParamChecks.checkNotNull(javaClass, "javaClass");
        // Reading the field once makes the null check and the call use the same delegate even if
        // it is reassigned meanwhile.
        Resolver resolver = this.resolver;
        if (resolver == null) {
            // the resolver is assigned late; reading it before that fails
            ParamChecks.throwUninitialized("resolver");
            // Ends the branch for Java's flow rules; if reached, it throws a NullPointerException.
            throw null;
        }
        return resolver.resolve(javaClass);
    }

}
