/*
 * Receives model events: a typed item with its value callback, and child changes under a parent
 * item.
 */
package app.animation.view.model;

import java.util.List;

import app.animation.view.callback.ValueCallback;

public interface ModelListener {
    <T> void onEvent(T item, ValueCallback<T> callback);

    void onChildChanged(Item parentItem, int changeType, List<Item> changes, Item me);
}
