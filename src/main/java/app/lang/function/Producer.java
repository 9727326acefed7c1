/*
 * A callback that takes no arguments and returns an Object.
 */
package app.lang.function;

public interface Producer {
    Object invoke();
}
