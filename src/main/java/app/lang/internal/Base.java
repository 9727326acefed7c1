/*
 * The arity is set once at construction and never changes.
 */
package app.lang.internal;

/**
 * Base of the function objects; arity is the number of arguments invoke takes.
 */
public abstract class Base {
    public final int arity;

    public Base(int arity) {
        this.arity = arity;
    }
}
