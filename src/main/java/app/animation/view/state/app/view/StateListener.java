/*
 * Declares a one-method callback, onStateChanged, that takes no arguments and returns nothing.
 */
package app.animation.view.state.app.view;

public interface StateListener {
    void onStateChanged();
}
