/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package app.animation.view.model;

public interface Item {
}
