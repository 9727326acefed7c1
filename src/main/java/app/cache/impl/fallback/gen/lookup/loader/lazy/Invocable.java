package app.cache.impl.fallback.gen.lookup.loader.lazy;

import app.cache.impl.fallback.gen.lookup.loader.type.JavaClass;
import app.cache.impl.fallback.gen.model.Resolution;

public interface Invocable {
    Resolution resolve(JavaClass javaClass);
}
