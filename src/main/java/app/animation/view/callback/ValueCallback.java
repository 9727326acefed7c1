/*
 * Declares an empty generic interface; no member uses its type parameter T.
 */
package app.animation.view.callback;

public interface ValueCallback<T> {
}
