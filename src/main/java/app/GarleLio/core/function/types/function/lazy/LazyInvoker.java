/*
 * Stores a filter and flag at construction and uses them only when invoke is called, passing both
 * to a new app2.function.
 */
package app.GarleLio.core.function.types.function.lazy;

import app.GarleLio.core.function.types.internal.GarleLio;

public final class LazyInvoker extends app.lang.internal.Base implements app.lang.function.Producer {
    public final GarleLio filter;
    public final boolean flag;

    @Override
    public Object invoke() {
        // A fresh object is built on every call, and nothing is cached between calls.
        return new app2.function(this.filter, this.flag);
    }

    public LazyInvoker(final GarleLio filter, final boolean flag) {
        super(0);
        this.filter = filter;
        this.flag = flag;
    }
}
