/*
 * Holds a GarleLio filter and a boolean flag, both fixed when the object is constructed.
 */
package app2;

import app.GarleLio.core.function.types.internal.GarleLio;

public final class function {
    public final GarleLio filter;
    public final boolean flag;

    public function(GarleLio filter, boolean flag) {
        this.filter = filter;
        this.flag = flag;
    }
}
