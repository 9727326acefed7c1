/*
 * Throws the exceptions Kotlin null and lateinit checks use. checkNotNull only delegates, so both
 * null checks give one NullPointerException naming the value, and throwUninitialized always
 * throws, naming the property.
 */
package core.util.app;

import kotlin.UninitializedPropertyAccessException;

public final class ParamChecks {
    public static void checkParameterIsNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(Object value, String name) {
        checkParameterIsNotNull(value, name);
    }

    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
